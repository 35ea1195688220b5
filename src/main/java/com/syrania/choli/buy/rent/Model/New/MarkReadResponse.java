/*
 * Reply to a mark-as-read call: a flag, a message, and MarkReadData with an acknowledgement and an
 * untyped payload. The fields are public and also have getters and setters, so a response can be
 * built by hand as well as parsed.
 */
package com.syrania.choli.buy.rent.Model.New;

import com.google.gson.annotations.SerializedName;

public class MarkReadResponse {
    @SerializedName("issuccess")
    public boolean issuccess;
    @SerializedName("data")
    public MarkReadData data;
    @SerializedName("message")
    public String message;

    /**
     * Inner, not static, so an instance can only be made through an enclosing MarkReadResponse.
     */
    public class MarkReadData {



        public void setAcknowledgement(boolean acknowledgement) {
            this.acknowledgement = acknowledgement;
        }

        public void setData(Object data) {
            this.data = data;
        }

        @SerializedName("acknowledgement")
        public boolean acknowledgement;
        /**
         * Declared as Object, so Gson fills it with a map, a list, a Double, a String or a Boolean
         * depending on the JSON value. Callers must check the type before casting.
         */
        @SerializedName("data")
        public Object data;

        public Object getData() {
            return data;
        }

        public boolean isAcknowledgement() {
            return acknowledgement;
        }
    }

    public MarkReadData getData() {
        return data;
    }

    public void setData(MarkReadData data) {
        this.data = data;
    }

    public void setIssuccess(boolean issuccess) {
        this.issuccess = issuccess;
    }

    public String getMessage() {
        return message;
    }



    public boolean isIssuccess() {
        return issuccess;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
