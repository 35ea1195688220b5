/*
 * Models the parsed reply of a chat-list request, which Gson fills through the SerializedName
 * keys. The reply holds a top-level success flag and message, then a ChatData wrapper with an
 * acknowledgement flag and a list of UserModel entries. Each entry is keyed by an IdModel object
 * that pairs a product id with the other user's id. It also carries the last message, its time, an
 * unread count, and the product and user details shown with it. Every class is Serializable, so a
 * whole reply or a single entry can go through Java serialization, and the UserModel setters let
 * callers change an entry in place after parsing.
 */
package com.syrania.choli.buy.rent.Model.New;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChatUserResponse implements Serializable {

    /**
     * Left false when the key is missing, since Gson only assigns fields whose keys appear in the
     * JSON.
     */
    @SerializedName("issuccess")
    private boolean issuccess;

    /**
     * Null when the reply has no "data" key or it is JSON null, so callers must check it before
     * calling getData() on it.
     */
    @SerializedName("data")
    private ChatData data;

    @SerializedName("message")
    private String message;

    public ChatData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isIssuccess() {
        return issuccess;
    }

    /**
     * The payload is nested twice: the outer "data" object is this wrapper, and its own "data"
     * array is the list, so entries are reached as getData().getData().
     */
    public static class ChatData implements Serializable {

        @SerializedName("acknowledgement")
        private boolean acknowledgement;

        /**
         * Null when the key is absent and empty when the array is empty, so the two cases need
         * separate checks.
         */
        @SerializedName("data")
        private List<UserModel> data;

        public List<UserModel> getData() {
            return data;
        }

        public boolean isAcknowledgement() {
            return acknowledgement;
        }
    }

    /**
     * One entry of the list. Apart from the composite key, every field is a flat value, so the
     * setters can rewrite a single entry without touching the rest of the list, for example by
     * resetting its unread count.
     */
    public static class UserModel implements Serializable {

        /**
         * This is an object rather than a string, so the JSON "_id" must be an object with
         * productId and otherUser keys. A plain string there makes Gson fail the whole parse with
         * a syntax error.
         */
        @SerializedName("_id")
        private IdModel _id;

        @SerializedName("lastMessage")
        private String lastMessage;

        /**
         * Kept as the raw string from the reply; nothing here parses or checks its format.
         */
        @SerializedName("lastMessageTime")
        private String lastMessageTime;

        /**
         * Raw integer code from the reply; 0 when the key is missing.
         */
        @SerializedName("messageType")
        private int messageType;

        @SerializedName("chatGroupId")
        private String chatGroupId;

        /**
         * 0 when the key is missing, which reads the same as a real zero count.
         */
        @SerializedName("unreadCount")
        private int unreadCount;

        @SerializedName("user_id")
        private String userId;

        @SerializedName("user_name")
        private String userName;

        @SerializedName("user_image")
        private String userImage;

        @SerializedName("user_mobile")
        private String userMobile;

        @SerializedName("product_id")
        private String productId;

        @SerializedName("product_name")
        private String productName;

        @SerializedName("product_image")
        private String productImage;

        /**
         * Mapped from the key "isActive" and accessed through isActive() and setActive(boolean).
         */
        @SerializedName("isActive")
        private boolean isActive;

        /**
         * Null when the key is missing. setCallBy stores the given list itself, so later changes
         * to that list show through getCallBy().
         */
        @SerializedName("callBy")
        private List<String> callBy;

        public List<String> getCallBy() {
            return callBy;
        }

        public String getChatGroupId() {
            return chatGroupId;
        }

        public String getLastMessage() {
            return lastMessage;
        }

        public String getLastMessageTime() {
            return lastMessageTime;
        }

        public int getMessageType() {
            return messageType;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductImage() {
            return productImage;
        }

        public String getProductName() {
            return productName;
        }

        public int getUnreadCount() {
            return unreadCount;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserImage() {
            return userImage;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getUserName() {
            return userName;
        }

        public IdModel get_id() {
            return _id;
        }

        public boolean isActive() {
            return isActive;
        }

        public void setActive(boolean active) {
            isActive = active;
        }

        public void setCallBy(List<String> callBy) {
            this.callBy = callBy;
        }

        public void setChatGroupId(String chatGroupId) {
            this.chatGroupId = chatGroupId;
        }

        public void setLastMessage(String lastMessage) {
            this.lastMessage = lastMessage;
        }

        public void setLastMessageTime(String lastMessageTime) {
            this.lastMessageTime = lastMessageTime;
        }

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductImage(String productImage) {
            this.productImage = productImage;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setUnreadCount(int unreadCount) {
            this.unreadCount = unreadCount;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserImage(String userImage) {
            this.userImage = userImage;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void set_id(IdModel _id) {
            this._id = _id;
        }

        @Override
        public String toString() {
            // Builds a one-line debug string. _id is rendered through IdModel.toString(), and null
            // fields print as null through string concatenation.
            return "UserModel{" +
                    "_id=" + _id +
                    ", lastMessage='" + lastMessage + '\'' +
                    ", lastMessageTime='" + lastMessageTime + '\'' +
                    ", messageType=" + messageType +
                    ", chatGroupId='" + chatGroupId + '\'' +
                    ", unreadCount=" + unreadCount +
                    ", userId='" + userId + '\'' +
                    ", userName='" + userName + '\'' +
                    ", userImage='" + userImage + '\'' +
                    ", userMobile='" + userMobile + '\'' +
                    ", productId='" + productId + '\'' +
                    ", productName='" + productName + '\'' +
                    ", productImage='" + productImage + '\'' +
                    ", callBy=" + callBy +
                    '}';
        }
    }

    /**
     * Composite key holding two string ids; each is null when its key is missing from the "_id"
     * object.
     */
    public static class IdModel implements Serializable {
        @SerializedName("productId")
        private String productId;

        @SerializedName("otherUser")
        private String otherUser;

        @Override
        public String toString() {
            // Prints both ids; a null id prints as null inside the quotes.
            return "IdModel{" +
                    "productId='" + productId + '\'' +
                    ", otherUser='" + otherUser + '\'' +
                    '}';
        }

        public String getOtherUser() {
            return otherUser;
        }

        public String getProductId() {
            return productId;
        }

        public void setOtherUser(String otherUser) {
            this.otherUser = otherUser;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }
    }
}
