/*
 * Holds an immutable pair of strings, both fixed when the object is built.
 */
package com.syrania.choli.buy.rent.Model;

public final class KeyValue {
    public final String key;
    public final String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
