package com.syrania.choli.buy.rent.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One call/chat history entry of GET getHistory. direction is the "flow" ("in" or "out"),
 * sellerId the other party ("toUserId"), timestamp the raw "createdAt" string. users holds the
 * toUserData entries and images the product's images.
 */
public final class ContactRecord {
    @SerializedName("_id")
    public String id;
    @SerializedName("fromUserId")
    public String fromUserId;
    @SerializedName("productId")
    public String productId;
    @SerializedName("toUserId")
    public String sellerId;
    @SerializedName("type")
    public String type;
    @SerializedName("flow")
    public String direction;
    @SerializedName("createdAt")
    public String timestamp;
    public ArrayList<ValueHolder> users;
    public ArrayList<String> images;

    public ContactRecord(String id, String fromUserId, String productId, String sellerId, String type, String direction, String timestamp, ArrayList<ValueHolder> users, ArrayList<String> images) {
        this.id = id;
        this.fromUserId = fromUserId;
        this.productId = productId;
        this.sellerId = sellerId;
        this.type = type;
        this.direction = direction;
        this.timestamp = timestamp;
        this.users = users;
        this.images = images;
    }
}
