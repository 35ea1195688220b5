/*
 * Models a paged chat history reply. The outer envelope holds a message and success flag,
 * DataWrapper holds an acknowledgement and MessageInnerData, and MessageInnerData carries the list
 * of ChatMessage items and a Pagination block with total, page and limit. ChatMessage is the one
 * static nested class and has setters, so code can create and fill messages without an outer
 * response object. DataWrapper, MessageInnerData and Pagination are inner classes, so creating
 * them with new needs an enclosing ApiMessageResponse.
 */
package com.syrania.choli.buy.rent.Model.New;

import java.util.List;

public class ApiMessageResponse {


    public String message;
    public boolean issuccess;
    /**
     * data is public and is also returned by getData, so both paths give the same object.
     */
    public DataWrapper data;

    // ====================== getters ======================

    public String getMessage() {
        return message;
    }

    public boolean isIssuccess() {
        return issuccess;
    }

    public DataWrapper getData() {
        return data;
    }


    public class DataWrapper {
        public boolean acknowledgement;
        public MessageInnerData data;

        public boolean isAcknowledgement() {
            return acknowledgement;
        }

        public MessageInnerData getData() {
            return data;
        }
    }


    public class MessageInnerData {
        /**
         * This list may be null when the key is absent, so callers that loop over it must check it
         * first.
         */
        public List<ChatMessage> messages;
        public Pagination pagination;

        public List<ChatMessage> getMessages() {
            return messages;
        }

        public Pagination getPagination() {
            return pagination;
        }
    }


    public static class ChatMessage {
        public String _id;
        public String senderId;
        public String receiverId;
        public String message;
        public boolean deliverStatus;
        public boolean seenStatus;
        /**
         * seenAt, createdAt and updatedAt are kept as raw strings, with no parsing in this class.
         */
        public String seenAt;
        /**
         * messageType is a primitive int, so a missing key reads as 0, the same as an explicit 0.
         */
        public int messageType;
        public String createdAt;
        public String updatedAt;

        public String getCreatedAt() {
            return createdAt;
        }

        public String getMessage() {
            return message;
        }

        public int getMessageType() {
            return messageType;
        }

        public String getReceiverId() {
            return receiverId;
        }

        public String getSeenAt() {
            return seenAt;
        }

        public String getSenderId() {
            return senderId;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public String get_id() {
            return _id;
        }

        public boolean isDeliverStatus() {
            return deliverStatus;
        }

        public boolean isSeenStatus() {
            return seenStatus;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setDeliverStatus(boolean deliverStatus) {
            this.deliverStatus = deliverStatus;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }

        public void setReceiverId(String receiverId) {
            this.receiverId = receiverId;
        }

        public void setSeenAt(String seenAt) {
            this.seenAt = seenAt;
        }

        public void setSeenStatus(boolean seenStatus) {
            this.seenStatus = seenStatus;
        }

        public void setSenderId(String senderId) {
            this.senderId = senderId;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public void set_id(String s) {
            this._id = s;
        }

        @Override
        public String toString() {
            // Builds a one-line dump of all ten fields; a null string prints as the text null
            // inside quotes, for example seenAt='null'.
            return "ChatMessage  ---> {" +
                    "_id='" + _id + '\'' +
                    ", senderId='" + senderId + '\'' +
                    ", receiverId='" + receiverId + '\'' +
                    ", message='" + message + '\'' +
                    ", deliverStatus=" + deliverStatus +
                    ", seenStatus=" + seenStatus +
                    ", seenAt='" + seenAt + '\'' +
                    ", messageType=" + messageType +
                    ", createdAt='" + createdAt + '\'' +
                    ", updatedAt='" + updatedAt + '\'' +
                    '}';
        }
    }


    public class Pagination {
        /**
         * The three counters are plain ints copied from the reply, and nothing here computes page
         * counts. If limit is the page size, total 45 with limit 20 gives ceil(45 / 20) = 3 pages.
         */
        public int total;
        public int page;
        public int limit;

        public int getLimit() {
            return limit;
        }

        public int getPage() {
            return page;
        }

        public int getTotal() {
            return total;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
