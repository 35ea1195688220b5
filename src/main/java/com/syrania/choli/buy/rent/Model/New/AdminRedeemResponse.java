/*
 * Reads an admin list of redeem records as an envelope of message, success flag and data, where
 * data holds an acknowledgement and the list of RedeemItem entries. Every field is private and
 * exposed only through getters, so the object is filled by deserialization and read afterwards.
 */
package com.syrania.choli.buy.rent.Model.New;

import java.util.List;

public class AdminRedeemResponse {
    private String message;
    private Data data;
    private boolean issuccess;

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public boolean isIssuccess() {
        return issuccess;
    }

    public class Data {
        private List<RedeemItem> data;
        private boolean acknowledgement;

        public List<RedeemItem> getData() {
            return data;
        }

        public boolean isAcknowledgement() {
            return acknowledgement;
        }
    }

    public class RedeemItem {
        private String _id;
        private String user_id;
        /**
         * points_redeemed is a primitive int, so a missing key reads as 0.
         */
        private int points_redeemed;
        private String status;
        private String createdAt;

        public String getCreatedAt() {
            return createdAt;
        }

        public int getPoints_redeemed() {
            return points_redeemed;
        }

        public String getStatus() {
            return status;
        }

        public String getUser_id() {
            return user_id;
        }

        public String get_id() {
            return _id;
        }
    }
}
