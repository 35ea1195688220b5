/*
 * Models an image upload reply: message, success flag and a Data part holding the stored image
 * string and an acknowledgement. The setters let code build or adjust a response itself, as well
 * as read one parsed from JSON.
 */
package com.syrania.choli.buy.rent.Model.New;

public class ApiImageUploadResponse {


    private Data data;
    private boolean issuccess;
    private String message;

    public Data getData() {
        return data;
    }


    public boolean isIssuccess() {
        return issuccess;
    }

    public String getMessage() {
        return message;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.issuccess = isSuccess;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class Data {

        private String image;
        /**
         * This is a boxed Boolean, so it is null when the key is missing, unlike the primitive
         * issuccess, which falls back to false.
         */
        private Boolean acknowledgement;

        public String getImage() {
            return image;
        }

        public Boolean getAcknowledgement() {
            return acknowledgement;
        }

        public void setAcknowledgement(Boolean acknowledgement) {
            this.acknowledgement = acknowledgement;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }


}
