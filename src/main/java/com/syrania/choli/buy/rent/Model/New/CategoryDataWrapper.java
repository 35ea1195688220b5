/*
 * Holds the acknowledgement flag and the list of CategoriesModel items found under the reply's
 * "data" key; getData returns that same list reference.
 */
package com.syrania.choli.buy.rent.Model.New;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryDataWrapper {

    @SerializedName("data")
    private List<CategoriesModel> data;

    @SerializedName("acknowledgement")
    private boolean acknowledgement;

    public List<CategoriesModel> getData() {
        return data;
    }

    public boolean isAcknowledgement() {
        return acknowledgement;
    }
}
