/*
 * Gson maps the user-search reply onto the envelope, its Data block and one SearchUserData per
 * match. A caller checks isIssuccess and then reads getData().getData(); both data levels stay
 * null when omitted. Every field of SearchUserData is only read after parsing and may be null,
 * since nothing here fills defaults.
 */
package com.syrania.choli.buy.rent.Model.New;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Envelope of POST product/user (user search): the matching users sit in data.data.
 */
public class SearchApiResponse {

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

        @SerializedName("data")
        private List<SearchUserData> data;

        public boolean isAcknowledgement() {
            return acknowledgement;
        }

        public List<SearchUserData> getData() {
            return data;
        }
    }

    /**
     * One user found by the search.
     */
    public static class SearchUserData {

        /**
         * The getter keeps the field's underscore form, get_id, rather than a getId name.
         */
        @SerializedName("_id")
        private String _id;

        @SerializedName("name")
        private String name;

        /**
         * Kept as a String, so the number is shown as sent, with no numeric parsing or formatting.
         */
        @SerializedName("whatsappMobileNo")
        private String whatsappMobileNo;

        @SerializedName("city")
        private String city;

        @SerializedName("state")
        private String state;

        /**
         * Image reference exactly as the server sends it; no URL is built here.
         */
        @SerializedName("image")
        private String image;

        public String get_id() {
            return _id;
        }

        public String getName() {
            return name;
        }

        public String getWhatsappMobileNo() {
            return whatsappMobileNo;
        }

        public String getCity() {
            return city;
        }

        public String getState() {
            return state;
        }

        public String getImage() {
            return image;
        }
    }
}
