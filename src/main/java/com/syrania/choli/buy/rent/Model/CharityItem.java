package com.syrania.choli.buy.rent.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Charity item as the API sends it ({_id, images, thumbnail, name, description, isActive, userId,
 * sellerData}). image is the thumbnail the lists show. isActive is flipped in place when the
 * owner or an admin hides or shows the item.
 */
public final class CharityItem {
    @SerializedName("_id")
    public String id;
    @SerializedName("images")
    public ArrayList<String> images;
    @SerializedName("thumbnail")
    public String image;
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("isActive")
    public boolean isActive;
    @SerializedName("userId")
    public String userId;
    @SerializedName("sellerData")
    public ArrayList<Seller> sellers;

    public CharityItem(String id, ArrayList<String> images, String image, String name, String description, boolean isActive, String userId, ArrayList<Seller> sellers) {
        this.id = id;
        this.images = images;
        this.image = image;
        this.name = name;
        this.description = description;
        this.isActive = isActive;
        this.userId = userId;
        this.sellers = sellers;
    }
}
