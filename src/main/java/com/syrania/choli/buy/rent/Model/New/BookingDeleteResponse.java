/*
 * Reads a booking delete reply whose inner payload is kept as an untyped Object.
 */
package com.syrania.choli.buy.rent.Model.New;

public class BookingDeleteResponse {

    public static class Data {
        public boolean acknowledgement;
        public Object data;
    }

    public String message;
    public boolean issuccess;
    public Data data;
}
