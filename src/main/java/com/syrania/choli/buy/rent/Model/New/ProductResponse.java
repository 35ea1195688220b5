/*
 * Gson maps the getproducts reply onto this envelope; a caller checks isIssuccess, then reaches
 * the list through getData().getData(). Either level can come back null when the server leaves the
 * key out, so both need checking before use.
 */
package com.syrania.choli.buy.rent.Model.New;

import com.google.gson.annotations.SerializedName;
import com.syrania.choli.buy.rent.Model.Product;

import java.util.List;

/**
 * Envelope of POST product/getproducts: the products sit in data.data.
 */
public class ProductResponse {

    /**
     * Reads false when the key is absent, as Gson leaves the primitive at its default.
     */
    @SerializedName("issuccess")
    private boolean issuccess;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private Data data;

    public boolean isIssuccess() {
        return issuccess;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * data.data stays null when the server omits it.
     */
    public static class Data {

        @SerializedName("acknowledgement")
        private boolean acknowledgement;

        @SerializedName("data")
        private List<Product> data;

        public boolean isAcknowledgement() {
            return acknowledgement;
        }

        public List<Product> getData() {
            return data;
        }
    }
}
