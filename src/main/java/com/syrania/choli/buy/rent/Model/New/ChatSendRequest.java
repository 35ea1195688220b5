/*
 * Builds the body for sending one chat message: receiver, product, text and an int message type,
 * all set by the constructor and written under matching keys.
 */
package com.syrania.choli.buy.rent.Model.New;

import com.google.gson.annotations.SerializedName;

public class ChatSendRequest {

    @SerializedName("receiverId")
    public String receiverId;

    @SerializedName("productId")
    public String productId;

    @SerializedName("message")
    public String message;

    @SerializedName("messageType")
    public int messageType;

    public ChatSendRequest(String receiverId, String productId,
                           String message, int messageType) {

        this.receiverId = receiverId;
        this.productId = productId;
        this.message = message;
        this.messageType = messageType;
    }
}
