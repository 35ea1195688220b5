/*
 * Public-field model of a banner deletion reply: a flag and message, then Data with an
 * acknowledgement and the affected banner's record. Without annotations, JSON keys must match the
 * field names exactly as spelled.
 */
package com.syrania.choli.buy.rent.Model.New;

public class DeleteBannerResponse {



        public boolean issuccess;
        public String message;
        public Data data;

        public static class Data {
            public boolean acknowledgement;
            public BannerData data;

            public static class BannerData {
                public String _id;
                public String name;
                public String image;
                public boolean isActive;
                public String createdAt;
                public String updatedAt;
            }
        }

}
