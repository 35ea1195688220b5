/*
 * Parsed reply of a profile request: a flag and message, then ProfileData with an acknowledgement
 * and a UserData record. UserData holds the user's name, contact numbers, email, image,
 * description, city, state, active flag and seller ratings. Fields are public and also have
 * getters, and without annotations the keys must match the field names as spelled.
 */
package com.syrania.choli.buy.rent.Model.New;

import java.util.List;

public class ProfileResponse {
    public boolean issuccess;
    public String message;
    public ProfileData data;

    public boolean isIssuccess() {
        return issuccess;
    }

    public String getMessage() {
        return message;
    }

    public ProfileData getData() {
        return data;
    }

    /**
     * Inner, not static, so instances are tied to an enclosing ProfileResponse; the same holds for
     * UserData.
     */
    public class ProfileData {


        public UserData getData() {
            return data;
        }

        public boolean isAcknowledgement() {
            return acknowledgement;
        }

        public UserData data;
        public boolean acknowledgement;
    }

    public class UserData {
        /**
         * Ratings are kept as strings; null when the key is missing.
         */
        public List<String> sellerRating;
        public String _id;
        public String name;
        public String email;
        public String image;
        public String description;
        public String mobileNo;
        public String whatsappMobileNo;
        public String city;
        public boolean isActive;
        public String state;

        public List<String> getSellerRating() {
            return sellerRating;
        }

        public String getCity() {
            return city;
        }

        public String getDescription() {
            return description;
        }

        public String getEmail() {
            return email;
        }

        public String getImage() {
            return image;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getName() {
            return name;
        }

        public String getState() {
            return state;
        }

        public String getWhatsappMobileNo() {
            return whatsappMobileNo;
        }

        public String get_id() {
            return _id;
        }

        public boolean isActive() {
            return isActive;
        }


    }
}
