package com.syrania.choli.buy.rent.Model.New;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST product/user: the text typed in the search box.
 */
public class SearchRequest {

    @SerializedName("search")
    private final String search;

    public SearchRequest(String search) {
        this.search = search;
    }

    public String getSearch() {
        return search;
    }
}
