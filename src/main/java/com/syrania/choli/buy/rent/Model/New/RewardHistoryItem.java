/*
 * Gson maps the reward history reply onto three nested classes: the outer envelope, its Data block
 * and one RewardHistoryDataItem per movement. A caller checks isIssuccess, then walks
 * getData().getData(); data and its inner list are null whenever the server omits them, and the
 * list keeps the order of the JSON array.
 */
package com.syrania.choli.buy.rent.Model.New;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Envelope of GET ref/history: the point movements sit in data.data.
 */
public class RewardHistoryItem {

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
        private List<RewardHistoryDataItem> data;

        public boolean isAcknowledgement() {
            return acknowledgement;
        }

        public List<RewardHistoryDataItem> getData() {
            return data;
        }
    }

    /**
     * One earned or spent amount; createdAt is the raw server timestamp.
     */
    public static class RewardHistoryDataItem {

        /**
         * Stays 0 when the key is missing, so an absent amount reads the same as a zero one.
         */
        @SerializedName("points")
        private int points;

        @SerializedName("createdAt")
        private String createdAt;

        @SerializedName("description")
        private String description;

        /**
         * Passed through as the raw string; nothing here checks or interprets its value.
         */
        @SerializedName("action")
        private String action;

        public int getPoints() {
            return points;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getDescription() {
            return description;
        }

        public String getAction() {
            return action;
        }
    }
}
