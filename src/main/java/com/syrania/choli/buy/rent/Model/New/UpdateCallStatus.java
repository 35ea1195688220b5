package com.syrania.choli.buy.rent.Model.New;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST chat/call: records that the user asked to call the other side of the chat about
 * this product.
 */
public class UpdateCallStatus {

    @SerializedName("productId")
    private final String productId;

    @SerializedName("receiverId")
    private final String receiverId;

    public UpdateCallStatus(String productId, String receiverId) {
        this.productId = productId;
        this.receiverId = receiverId;
    }

    public String getProductId() {
        return productId;
    }

    public String getReceiverId() {
        return receiverId;
    }
}
