/*
 * Reads a list of bookings. The envelope holds a message, a success flag and BookingData, which
 * carries an acknowledgement and the BookingItem list under the "data" key. Each level has getters
 * and setters. The Java field names differ from the JSON keys in two places, isSuccess for
 * "issuccess" and bookingItems for "data", so the annotations carry the mapping.
 */
package com.syrania.choli.buy.rent.Model.New;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.wishlist.DateStringTypeAdapter;

public class BookingGetResponse {

    @SerializedName("message")
    public String message;

    @SerializedName("issuccess")
    public boolean isSuccess;

    @SerializedName("data")
    public BookingData data;

    public class BookingData {

        /**
         * The field name differs from the key, and the getData/setData pair follows the key
         * instead, so searching for bookingItems misses callers.
         */
        @SerializedName("data")
        List<BookingItem> bookingItems;

        public List<BookingItem> getData() {
            return bookingItems;
        }

        @SerializedName("acknowledgement")
        boolean acknowledgement;

        public boolean isAcknowledgement() {
            return acknowledgement;
        }

        public void setAcknowledgement(boolean acknowledgement) {
            this.acknowledgement = acknowledgement;
        }

        public void setData(List<BookingItem> bookingItems) {
            this.bookingItems = bookingItems;
        }
    }

    public class BookingItem {

        @SerializedName("_id")
        public String id;

        @SerializedName("productId")
        public String productId;

        @JsonAdapter(DateStringTypeAdapter.class)
        @SerializedName("booking_date")
        public List<String> booking_date;

        @SerializedName("note")
        public String note;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public List<String> getBooking_date() {
            return booking_date;
        }

        public void setBooking_date(List<String> booking_date) {
            this.booking_date = booking_date;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }
    }

    public BookingData getData() {
        return data;
    }

    public void setData(BookingData data) {
        this.data = data;
    }

    /**
     * The accessors are named isIssuccess and setIssuccess although the field is isSuccess.
     */
    public boolean isIssuccess() {
        return isSuccess;
    }

    public void setIssuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


}
