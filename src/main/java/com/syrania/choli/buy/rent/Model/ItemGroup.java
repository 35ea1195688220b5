package com.syrania.choli.buy.rent.Model;

import java.util.ArrayList;

/**
 * items is a raw ArrayList, so callers must cast its elements back to TextTriple.
 */
public final class ItemGroup {
    public final String title;
    public final String subtitle;
    public final ArrayList items;


    public ItemGroup(String title, String title1, String title2, String description, boolean isExpandable, ArrayList<TextTriple> items) {
        this.title = title2;
        this.subtitle = description;
        this.items = items;
    }


}
