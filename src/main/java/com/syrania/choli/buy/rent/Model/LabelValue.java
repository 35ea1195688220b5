/*
 * Holds an immutable label and value pair of strings, both set once at construction.
 */
package com.syrania.choli.buy.rent.Model;

public final class LabelValue {
    public final String label;
    public final String value;

    public LabelValue(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
