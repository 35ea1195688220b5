/*
 * Keeps three strings, first, second and third; the key and label constructor arguments are not
 * stored.
 */
package com.syrania.choli.buy.rent.Model;

public final class TextTriple {

    public final String first;
    public final String second;
    public final String third;

    public TextTriple(String key, String first, String label, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }


}
