/*
 * Routes one click to one of three actions chosen by the mode fixed at construction: close the
 * booking screen, delete the booking on a tapped day, or send the newly selected calendar days
 * with the entered details as a new booking. Everything it reads lives on the
 * ProductBookingActivity, mainly dayKeys (day to booking ID), which BookingFetchCallback fills
 * beforehand. Each network path shows progress through ErrorReporter.show and leaves dismissing it
 * and the result to the enqueued callback.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.syrania.choli.buy.rent.Activity.ProductBookingActivity;
import com.syrania.choli.buy.rent.Model.New.AddBookingRequest;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.time.LocalDate;
import java.util.ArrayList;

import api.ApiClient;
import api.ApiService;
import callbacks.ActivityHolder;
import util.ErrorReporter;

public final class BookingClickListener implements View.OnClickListener {
    public final int mode;
    public final ProductBookingActivity activity;
    /**
     * Mode values: 0 closes the screen, 1 deletes, any other value saves.
     */
    public BookingClickListener(ProductBookingActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        ProductBookingActivity bookingActivity = this.activity;
        // The default label sits before case 0, but Java matches case 0 by value wherever it
        // appears, and default ends with return, so saving never falls into finish().
        switch (this.mode) {
            case 1:
                // Delete acts only on the first date in selectionHolder.dates. With no booking
                // tapped (no range days) there is nothing to look up.
                if (bookingActivity.rangeDates.days == null || bookingActivity.rangeDates.days.isEmpty()) {
                    Toast.makeText(bookingActivity, "Please select date first!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Only the first day in the set's iteration order is used, so one tap deletes at
                // most one booking even if several range days are held.
                CalendarDay date = (CalendarDay) bookingActivity.rangeDates.days.iterator().next();

                // A day without a dayKeys entry was never loaded as booked, so it has no ID to
                // delete.
                if (date != null && bookingActivity.dayKeys.containsKey(date)) {

                    String bookingId = (String) bookingActivity.dayKeys.get(date);

                    ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);

                    String token = bookingActivity.preferences.getString("GENERATED_TOKEN"); // will return the value of key
                    String authHeader = "Bearer " + token;
                    ErrorReporter.show(bookingActivity);
                    apiService.deleteBooking(authHeader, bookingId).enqueue(new ActivityHolder(bookingActivity, date, 9));
                    return;
                }

                Toast.makeText(bookingActivity, "No booking selected or ID not found", Toast.LENGTH_SHORT).show();
                return;

            default:
                // Trimmed, so details made only of spaces count as empty in the check below.
                String details = ((TextInputEditText) bookingActivity.binding.detailsInput).getText().toString().trim(); // details entered by the user

                // Days are checked before details, so only one message shows per click.
                if (((MaterialCalendarView) bookingActivity.binding.calendarView).getSelectedDates().isEmpty())
                    Toast.makeText(bookingActivity, "Please select at least one date", Toast.LENGTH_SHORT).show();
                else if (details.isEmpty()) Toast.makeText(bookingActivity, "Please Enter Details.", Toast.LENGTH_SHORT).show();
                else {
                    ArrayList<String> newBookedDates = new ArrayList<>();
                    for (CalendarDay day : ((MaterialCalendarView) bookingActivity.binding.calendarView).getSelectedDates()) {   // adds only those selected dates that are not already booked
                        // Days already in dayKeys belong to fetched bookings and are dropped; the
                        // rest become ISO strings, e.g. year Y, CalendarDay month index 2, day 5
                        // becomes "Y-03-05".
                        if (!bookingActivity.dayKeys.containsKey(day))
                            newBookedDates.add(LocalDate.of(day.getYear(), day.getMonth() + 1, day.getDay()).toString());
                    }

                    // If every selected day was already booked, no request is sent.
                    if (!newBookedDates.isEmpty()) {

                        AddBookingRequest request_2 = new AddBookingRequest(bookingActivity.productId, newBookedDates, details);

                        String token_2 = bookingActivity.preferences.getString("GENERATED_TOKEN"); // will return the value of key
                        String authHeader_2 = "Bearer " + token_2;

                        ApiService apiService_3 = ApiClient.getRetrofit().create(ApiService.class);

                        ErrorReporter.show(bookingActivity);
                        // MultiCallback kind 0 dismisses the progress, and on a reported success
                        // closes this screen.
                        apiService_3.addBooking(authHeader_2, request_2).enqueue(new MultiCallback(0, bookingActivity));
                    } else {
                        Toast.makeText(bookingActivity, "Selected dates are already booked. Please choose new dates.", Toast.LENGTH_SHORT).show();
                    }
                }
                return;

            case 0:
                bookingActivity.finish();
        }
    }
}
