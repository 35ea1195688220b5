/*
 * Describes one product listing as parsed from JSON: images and thumbnail, pricing fields kept as
 * strings, a sell flag, description, owner id, view count, category ids, embedded seller records
 * and like state. The constructor sets every one of the twenty-one fields, so code can also build
 * a Product by hand.
 */
package com.syrania.choli.buy.rent.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class Product {
    @SerializedName("images")
    public ArrayList<String> images;
    @SerializedName("thumbnail")
    public String thumbnail;
    @SerializedName("suitableFor")
    public String suitableFor;
    @SerializedName("materialAge")
    public String materialAge;
    /**
     * mrp, discount, price and offset are strings, so any arithmetic on them needs parsing first.
     */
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
    @SerializedName("sellerData")
    public ArrayList<Seller> sellerData;
    @SerializedName("categoryId")
    public ArrayList<String> categoryId;
    @SerializedName("_id")
    public String _id;
    /**
     * The JSON key "isLike" fills isSave while "isLikes" fills isLike; the annotations, not the
     * field names, decide which key goes where.
     */
    @SerializedName("isLike")
    public boolean isSave;
    @SerializedName("isLikes")
    public boolean isLike;
    /**
     * totalLikes is a string, not a number, so changing it locally means parsing it and writing it
     * back.
     */
    @SerializedName("totalLikes")
    public String totalLikes;

    @SerializedName("name")
    public String name;


    /**
     * The argument order differs from the field order: _id and name come early, and categoryId
     * comes before sellerData, so positional calls must follow this list.
     */
    public Product(String _id, ArrayList<String> images, String thumbnail, String name, String suitableFor, String materialAge, String mrp, String discount, String price, String offset, boolean isSell, String description, boolean isActive, String materialOffset, String userId, int viewCount, ArrayList<String> categoryId, ArrayList<Seller> sellerData, boolean isSave, boolean isLike, String totalLikes) {
        this._id = _id;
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
        this.sellerData = sellerData;
        this.isSave = isSave;
        this.isLike = isLike;
        this.totalLikes = totalLikes;
    }

}
