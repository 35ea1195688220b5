package com.syrania.choli.buy.rent.Model.New;

import com.google.gson.annotations.SerializedName;

/**
 * One category of GET category ({_id, name}). selected is local UI state for the filter and
 * category pickers; the server never sends it.
 */
public class CategoriesModel {

    @SerializedName("_id")
    private String id;

    @SerializedName("name")
    private String name;

    private transient boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
