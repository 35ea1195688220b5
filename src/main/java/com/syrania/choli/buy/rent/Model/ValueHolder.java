/*
 * Keeps only the value argument; the other three constructor arguments are not stored.
 */
package com.syrania.choli.buy.rent.Model;

public final class ValueHolder {

    public final String value;
    public ValueHolder(String first, String second, String value, String third) {
       this.value = value;
    }


}
