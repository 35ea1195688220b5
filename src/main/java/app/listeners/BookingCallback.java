package app.listeners;

import android.util.Log;

import com.syrania.choli.buy.rent.Activity.Details;
import com.syrania.choli.buy.rent.Model.New.BookingGetResponse;

import java.util.Iterator;
import java.util.List;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import util.ErrorReporter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads booked dates into details.itemList, which the calendar in DetailsClickListener2 marks.
 */
public final class BookingCallback implements Callback {
   public final Details details;

   public BookingCallback(Details details) {
      this.details = details;
   }

   public final void onFailure(Call call, Throwable error) {
      // The loader is dismissed on both paths so the progress display never stays up.
      ErrorReporter.dismiss();
      error.printStackTrace();
      Log.e("TAGCal", "getBookingData failure", error);
   }

   public final void onResponse(Call call, Response response) {
      ErrorReporter.dismiss();
      StringBuilder builder = new StringBuilder("onResponse: ");
      builder.append("loadCalenderData: ");
      builder.append(response.toString());
      Log.e("TAGCal", builder.toString());
      // Error codes and empty bodies are only logged, and itemList is left unchanged.
      if (response.isSuccessful() && response.body() != null) {
         Log.e("TAGCal", "onResponse: " + "loadCalenderData: " + "response body: " + ((BookingGetResponse)response.body()).toString());
         // Dates are appended to itemList; nothing here clears earlier entries.
         Iterator items = ((BookingGetResponse)response.body()).data.getData().iterator();

         while(items.hasNext()) {
            List bookingDates = ((BookingGetResponse.BookingItem)items.next()).getBooking_date();
            // Items with no booking dates are skipped.
            if (bookingDates != null) {
               Iterator dates = bookingDates.iterator();

               while(dates.hasNext()) {
                  String rawDate = (String)dates.next();
                  String date = rawDate;
                  // Drop the time part of ISO timestamps
                  if (rawDate.contains("T")) {
                     // Keeps only the text before the first "T", leaving the year-month-day part.
                     date = rawDate.split("T")[0];
                  }

                  // Parts are read as year, month and day in that order. A malformed entry (too
                  // few parts or non-numeric) is logged and skipped, and the remaining dates still
                  // load.
                  // CalendarDay counts months from 0 (Calendar.JANUARY); the API sends them from 1.
                  try {
                     String[] parts = date.split("-");
                     CalendarDay calendarDate = CalendarDay.from(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
                     this.details.itemList.add(calendarDate);
                  } catch (Exception e) {
                     Log.e("TAGCal", "Invalid date from API: " + date, e);
                     e.printStackTrace();
                  }
               }
            }
         }
      } else {
         Log.e("TAGCal", "API_ERROR: " + response.code());
      }

   }
}
