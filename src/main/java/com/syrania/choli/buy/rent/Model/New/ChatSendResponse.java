/*
 * Reads the reply to a sent chat message. The envelope wraps DataWrapper, which wraps the stored
 * MessageData with its id, product, sender, receiver, chat group, text, type, delivery and seen
 * flags, and timestamps. Both nested classes are static, so they can be created without an outer
 * ChatSendResponse.
 */
package com.syrania.choli.buy.rent.Model.New;

import com.google.gson.annotations.SerializedName;

public class ChatSendResponse {

    @SerializedName("message")
    public String message;

    @SerializedName("issuccess")
    public boolean issuccess;

    @SerializedName("data")
    public DataWrapper data;


    public static class DataWrapper {

        @SerializedName("acknowledgement")
        public boolean acknowledgement;

        @SerializedName("data")
        public MessageData data;
    }


    public static class MessageData {

        @SerializedName("_id")
        public String id;

        @SerializedName("productId")
        public String productId;

        @SerializedName("senderId")
        public String senderId;

        @SerializedName("receiverId")
        public String receiverId;

        /**
         * chatGroupId comes back here but is not part of ChatSendRequest, so the reply is where a
         * caller gets the group of the sent message.
         */
        @SerializedName("chatGroupId")
        public String chatGroupId;

        @SerializedName("message")
        public String message;

        @SerializedName("messageType")
        public int messageType;

        @SerializedName("deliverStatus")
        public boolean deliverStatus;

        @SerializedName("seenStatus")
        public boolean seenStatus;

        @SerializedName("seenAt")
        public String seenAt;

        @SerializedName("createdAt")
        public String createdAt;

        @SerializedName("updatedAt")
        public String updatedAt;
    }
}
