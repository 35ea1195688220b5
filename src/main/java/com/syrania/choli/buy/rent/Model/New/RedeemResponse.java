/*
 * Parsed redemption reply: a flag and message, then a DataWrapper with an acknowledgement and a
 * RedeemData record. The record holds an id, user id, points redeemed, status and creation time.
 * Getters are read-only, and unlike MainRedeemResponse, the record sits one level deeper, inside
 * the wrapper.
 */
package com.syrania.choli.buy.rent.Model.New;

public class RedeemResponse {
    private boolean issuccess;
    private String message;
    private DataWrapper data;

    public boolean isIssuccess() {
        return issuccess;
    }

    public String getMessage() {
        return message;
    }

    public DataWrapper getData() {
        return data;
    }

    public static class DataWrapper {
        private RedeemData data;
        private boolean acknowledgement;

        public RedeemData getData() {
            return data;
        }

        public boolean isAcknowledgement() {
            return acknowledgement;
        }
    }

    /**
     * The getters keep the snake_case field names, such as getPoints_redeemed(). Each value is 0
     * or null when its key is missing.
     */
    public static class RedeemData {
        private String _id;
        private String user_id;
        private int points_redeemed;
        private String status;
        private String createdAt;

        public String get_id() {
            return _id;
        }

        public String getUser_id() {
            return user_id;
        }

        public int getPoints_redeemed() {
            return points_redeemed;
        }

        public String getStatus() {
            return status;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }
}
