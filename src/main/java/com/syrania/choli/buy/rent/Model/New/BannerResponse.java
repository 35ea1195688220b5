/*
 * Reads a single banner reply: envelope, then an acknowledgement wrapper, then one banner with id,
 * name, image, active flag and timestamps, all public with no accessors.
 */
package com.syrania.choli.buy.rent.Model.New;

public class BannerResponse {


    public String message;
    public boolean issuccess;
    public DataWrapper data;

    public class DataWrapper {
        public boolean acknowledgement;
        public BannerData data;
    }

    public class BannerData {
        public String _id;
        public String name;
        public String image;
        public boolean isActive;
        public String createdAt;
        public String updatedAt;

    }
}
