/*
 * Mirrors a booking reply in three levels: the message and success flag, then an acknowledgement
 * wrapper, then the saved booking with its id, product, dates and note.
 */
package com.syrania.choli.buy.rent.Model.New;

import java.util.List;

public class AddBookingResponse {

    public String message;
    public boolean issuccess;
    public DataWrapper data;

    public static class DataWrapper {
        public boolean acknowledgement;
        public BookingData data;

        public static class BookingData {
            public String _id;
            public String productId;
            public List<String> booking_date;
            public String note;
        }
    }
}
