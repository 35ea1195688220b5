/*
 * Receives the product's bookings and loads them into the activity's calendar state. Each booking
 * item's date strings are parsed into CalendarDay values, which are selected on the calendar,
 * mapped to the booking's ID and note, sorted into the past-days holder or the disabled-days
 * holder, and grouped under the booking ID in groups. Only after every item is processed does it
 * call refreshDecorators once, so the decorators see the complete data. The dayKeys written here
 * are what BookingClickListener later uses to find IDs to delete and to skip days already booked.
 */
package app.listeners;

import com.syrania.choli.buy.rent.Activity.ProductBookingActivity;
import com.syrania.choli.buy.rent.Model.New.BookingGetResponse;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import decorators.DateSelectionHolder;
import decorators.DisabledDatesHolder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.ErrorReporter;

public final class BookingFetchCallback implements Callback {
    public final ProductBookingActivity activity;

    public BookingFetchCallback(ProductBookingActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        // A failed request only dismisses the progress and logs; the calendar keeps whatever state
        // it had.
        ErrorReporter.dismiss();
        th.printStackTrace();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        ErrorReporter.dismiss();
        // On an unsuccessful status or an empty body nothing is loaded, and refreshDecorators is
        // not called.
        if (response.isSuccessful() && response.body() != null) {
            Iterator<BookingGetResponse.BookingItem> it = ((BookingGetResponse) response.body()).data.getData().iterator();
            // The loop exits only through the else branch, which runs once the iterator is
            // exhausted; an item with no dates still gets an empty groups entry.
            while (true) {
                if (it.hasNext()) {
                    BookingGetResponse.BookingItem item = it.next();
                    List<String> bookingDate = item.getBooking_date();
                    List<CalendarDay> mergedDates = new ArrayList<>();
                    List<CalendarDay> newDatesOnly = new ArrayList<>();

                    for (String rawDate : bookingDate) {
                        try {
                            // Square brackets are stripped and the rest split on hyphens into
                            // year, month and day; a string with fewer than three parts or a
                            // non-numeric part throws, and the catch below skips just that day.
                            String clean = rawDate.replaceAll("\\[|\\]", "");
                            String[] parts = clean.split("-");
                            int year = Integer.parseInt(parts[0]);
                            int month = Integer.parseInt(parts[1]);
                            int day = Integer.parseInt(parts[2]);
                            // CalendarDay counts months from 0; the API sends them from 1.
                            CalendarDay calendarDay = CalendarDay.from(year, month - 1, day);

                            ((MaterialCalendarView) this.activity.binding.calendarView).setDateSelected(calendarDay, true);
                            newDatesOnly.add(calendarDay);

                            // This mapping drives deletion (ID lookup) and saving (already-booked
                            // days are not sent again).
                            this.activity.dayKeys.put(calendarDay, item.getId());
                            this.activity.dayLabels.put(calendarDay, item.getNote());
                            mergedDates.add(calendarDay);

                            // Whether the day is before today decides which holder receives the
                            // day. The contains checks keep both lists free of duplicates.
                            if(calendarDay.isBefore(CalendarDay.today())){
                                DateSelectionHolder utherdate = this.activity.dateSelection;
                                // If a holder is null, the day is still selected and mapped but
                                // not added to either list.
                                if (utherdate!=null && (!utherdate.dates.contains(calendarDay))) {
                                    this.activity.dateSelection.dates.add(calendarDay);
                                }
                            }else {
                                DisabledDatesHolder disable = this.activity.disabledDates;
                                if (disable!=null && (!disable.days.contains(calendarDay))) {
                                    this.activity.disabledDates.days.add(calendarDay);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Days that failed to parse are absent from this group.
                    this.activity.groups.put(item.getId(), newDatesOnly);
                } else {
                    this.activity.refreshDecorators();
                    return;
                }
            }
        }
    }
}
