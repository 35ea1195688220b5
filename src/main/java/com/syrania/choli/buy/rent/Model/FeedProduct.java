package com.syrania.choli.buy.rent.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Product of the saved-items feed. As in Product, JSON "isLike" is the saved flag (isSave) and
 * "isLikes" the liked flag (isLike). likeCount is the "totalLikes" string; the like and save
 * handlers update isLike, isSave and likeCount in place.
 */
public final class FeedProduct {
    @SerializedName("_id")
    public String id;
    @SerializedName("images")
    public ArrayList<String> images;
    @SerializedName("thumbnail")
    public String thumbnail;
    @SerializedName("name")
    public String name;
    @SerializedName("suitableFor")
    public String suitableFor;
    @SerializedName("materialAge")
    public String materialAge;
    @SerializedName("mrp")
    public String mrp;
    @SerializedName("discount")
    public String discount;
    @SerializedName("price")
    public String price;
    @SerializedName("offset")
    public String offset;
    @SerializedName("isSell")
    public boolean isSell;
    @SerializedName("description")
    public String description;
    @SerializedName("isActive")
    public boolean isActive;
    @SerializedName("materialOffset")
    public String materialOffset;
    @SerializedName("userId")
    public String userId;
    @SerializedName("viewCount")
    public int viewCount;
    @SerializedName("categoryId")
    public ArrayList<String> categoryId;
    @SerializedName("sellerData")
    public ArrayList<Seller> sellers;
    @SerializedName("isLike")
    public boolean isSave;
    @SerializedName("isLikes")
    public boolean isLike;
    @SerializedName("totalLikes")
    public String likeCount;
    /**
     * How many users saved the product; the product JSON has no such key, so it stays 0 unless
     * the server adds "saveCount".
     */
    @SerializedName("saveCount")
    public int saveCount;

    public FeedProduct(String id, ArrayList<String> images, String thumbnail, String name, String suitableFor, String materialAge, String mrp, String discount, String price, String offset, boolean isSell, String description, boolean isActive, String materialOffset, String userId, int viewCount, ArrayList<String> categoryId, ArrayList<Seller> sellers, boolean isSave, boolean isLike, String likeCount) {
        this.id = id;
        this.images = images;
        this.thumbnail = thumbnail;
        this.name = name;
        this.suitableFor = suitableFor;
        this.materialAge = materialAge;
        this.mrp = mrp;
        this.discount = discount;
        this.price = price;
        this.offset = offset;
        this.isSell = isSell;
        this.description = description;
        this.isActive = isActive;
        this.materialOffset = materialOffset;
        this.userId = userId;
        this.viewCount = viewCount;
        this.categoryId = categoryId;
        this.sellers = sellers;
        this.isSave = isSave;
        this.isLike = isLike;
        this.likeCount = likeCount;
    }
}
