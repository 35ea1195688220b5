/*
 * Gson maps the viewCount reply; after isIssuccess is checked, getData().getData() gives the new
 * count as an int.
 */
package com.syrania.choli.buy.rent.Model.New;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of POST product/viewCount: data.data is the product's new view count.
 */
public class ViewCountResponse {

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

    public static class Data {

        @SerializedName("acknowledgement")
        private boolean acknowledgement;

        /**
         * Reads 0 when absent, so a missing count and a real zero look alike; check
         * acknowledgement or isIssuccess first.
         */
        @SerializedName("data")
        private int data;

        public boolean isAcknowledgement() {
            return acknowledgement;
        }

        public int getData() {
            return data;
        }
    }
}
