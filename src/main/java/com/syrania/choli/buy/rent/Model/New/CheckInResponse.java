/*
 * Holds the parsed reply of a check-in request in three layers: a success flag and message at the
 * top, a DataWrapper with an acknowledgement flag, and an InnerData record with a user's reward
 * flags and point total. Gson fills every field through its SerializedName key. The classes expose
 * getters only, so values come solely from parsing.
 */
package com.syrania.choli.buy.rent.Model.New;

import com.google.gson.annotations.SerializedName;

public class CheckInResponse {

    @SerializedName("issuccess")
    private boolean issuccess;

    @SerializedName("data")
    private DataWrapper data;

    @SerializedName("message")
    private String message;

    // Getters
    public DataWrapper getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isIssuccess() {
        return issuccess;
    }

    /**
     * Field order inside the class does not matter to Gson; data is null when the reply lacks it.
     */
    public static class DataWrapper {
        @SerializedName("data")
        private InnerData data;

        public InnerData getData() {
            return data;
        }

        @SerializedName("acknowledgement")
        private boolean acknowledgement;

        public boolean isAcknowledgement() {
            return acknowledgement;
        }
    }

    public static class InnerData {
        @SerializedName("_id")
        private String id;

        @SerializedName("userId")
        private String userId;

        /**
         * The snake_case keys map onto camelCase fields only through these annotations, and a
         * missing key leaves its flag false.
         */
        @SerializedName("daily_check_in")
        private boolean dailyCheckIn;

        @SerializedName("signed_up")
        private boolean signedUp;

        @SerializedName("signed_up_with_referral")
        private boolean signedUpWithReferral;

        @SerializedName("first_product_uploaded")
        private boolean firstProductUploaded;

        /**
         * Point total as an int; 0 when the key is missing.
         */
        @SerializedName("points")
        private int points;

        // Getters
        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public boolean isDailyCheckIn() {
            return dailyCheckIn;
        }

        public boolean isSignedUp() {
            return signedUp;
        }

        public boolean isSignedUpWithReferral() {
            return signedUpWithReferral;
        }

        public boolean isFirstProductUploaded() {
            return firstProductUploaded;
        }

        public int getPoints() {
            return points;
        }
    }

}
