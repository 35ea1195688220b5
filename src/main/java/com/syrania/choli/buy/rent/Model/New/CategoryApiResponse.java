/*
 * Reads the category list reply as a private envelope of message, success flag and a
 * CategoryDataWrapper, exposed only through getters.
 */
package com.syrania.choli.buy.rent.Model.New;

import com.google.gson.annotations.SerializedName;

public class CategoryApiResponse {

    @SerializedName("message")
    private String message;

    @SerializedName("issuccess")
    private boolean issuccess;

    @SerializedName("data")
    private CategoryDataWrapper data;

    public CategoryDataWrapper getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isIssuccess() {
        return issuccess;
    }
}
