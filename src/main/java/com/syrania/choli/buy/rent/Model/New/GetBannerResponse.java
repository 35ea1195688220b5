/*
 * Parsed reply listing banners: a flag and message, then GetBannerData with an acknowledgement and
 * a list of GetBannerItem entries, each holding an id, name, image and active flag.
 */
package com.syrania.choli.buy.rent.Model.New;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetBannerResponse {
    @SerializedName("issuccess")
    public boolean issuccess;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public GetBannerData data;

    /**
     * Inner, not static, so code can only create one through an enclosing instance, as in
     * reply.new GetBannerData().
     */
    public class GetBannerData {
        @SerializedName("data")
        public List<GetBannerItem> data;

        @SerializedName("acknowledgement")
        public boolean acknowledgement;
    }

    public class GetBannerItem {
        @SerializedName("_id")
        public String id;

        @SerializedName("name")
        public String name;

        @SerializedName("image")
        public String image;

        @SerializedName("isActive")
        public boolean isActive;
    }
}
