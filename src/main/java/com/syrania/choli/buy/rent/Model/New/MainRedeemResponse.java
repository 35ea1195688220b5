/*
 * Mutable model of a redemption reply: a flag, a message and a MainRedeemData record with an id,
 * user id, points redeemed, status and creation time. Unlike RedeemResponse, data here is the
 * record itself, with no acknowledgement wrapper in between. With no annotations, a field-name
 * mapper reads the keys exactly as the fields are spelled, snake_case included.
 */
package com.syrania.choli.buy.rent.Model.New;

public class MainRedeemResponse {
    private boolean issuccess;
    private String message;
    /**
     * Null when the reply has no data. setData replaces the record reference without copying it.
     */
    private MainRedeemData data;

    public boolean isIssuccess() {
        return issuccess;
    }

    public void setIssuccess(boolean issuccess) {
        this.issuccess = issuccess;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public MainRedeemData getData() {
        return data;
    }

    public void setData(MainRedeemData data) {
        this.data = data;
    }

    public static class MainRedeemData {
        private String _id;
        private String user_id;
        /**
         * 0 when the key is missing. Renaming this field would change the key it maps to.
         */
        private int points_redeemed;
        private String status;
        private String createdAt;

        // Getters and setters
        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public int getPoints_redeemed() {
            return points_redeemed;
        }

        public void setPoints_redeemed(int points_redeemed) {
            this.points_redeemed = points_redeemed;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }
    }
}
