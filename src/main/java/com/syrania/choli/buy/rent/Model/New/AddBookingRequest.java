/*
 * Carries a booking request for one product: its id, a list of date strings and a note, all fixed
 * at construction.
 */
package com.syrania.choli.buy.rent.Model.New;

import java.util.List;

public class AddBookingRequest {
    private String productId;
    private List<String> booking_date;
    private String note;

    public AddBookingRequest(String productId, List<String> booking_date, String note) {
        this.productId = productId;
        this.booking_date = booking_date;
        this.note = note;
    }
}
