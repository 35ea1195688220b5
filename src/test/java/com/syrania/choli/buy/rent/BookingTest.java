/*
 * Tests the booking screen against the in-process server. Helpers add a product straight into the
 * server catalog, tap calendar days by finding their day views, open the screen for a product id
 * and read the server's stored bookings back. Server data is read and written only under the
 * server's data lock, since the server thread uses the same collections. Saving and loading go
 * over the network, so the tests wait on toasts, finishing state or loaded day keys with await
 * rather than checking right after a press. The first test saves, reloads and deletes a two-day
 * booking; the second covers the input checks and the server's refusal for another user's product.
 */
package com.syrania.choli.buy.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.syrania.choli.buy.rent.Activity.ProductBookingActivity;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

/** ProductBookingActivity (jobs.md §2.34): mark dates booked with a note, see and delete bookings. */
public class BookingTest extends AppTest {

    /**
     * Adds a product owned by seller with one uploaded image URL; the tests use the returned
     * object's "_id" as the screen's product id.
     */
    static JsonObject product(JsonObject seller, String name) {
        synchronized (server().data) {
            return server().catalog.addProduct(seller, name, "2000", "10", false, List.of(), List.of(server().data.baseUrl + "uploads/p.jpg"),
                    "7", "0", "Worn once");
        }
    }

    /**
     * Today moved by n days, with Calendar rolling over month and year ends: three days after the
     * 30th of a 31-day month gives the 2nd of the next month.
     */
    static CalendarDay daysFromNow(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, n);
        return CalendarDay.from(c);
    }

    /** Taps a day of the calendar (shows its month first, as swiping there would). */
    static void tapDay(MaterialCalendarView calendar, CalendarDay day) {
        // The month switch is not animated, so after idle() the day's view already exists for
        // findDay to search.
        calendar.setCurrentDate(day, false);
        idle();
        View v = findDay(calendar, day);
        assertNotNull("day view " + day, v);
        press(v);
    }

    /**
     * Depth-first search for the shown day view whose date equals day; returns null when none
     * matches, which tapDay turns into a failed assertion.
     */
    static View findDay(View root, CalendarDay day) {
        // The day view is matched by its simple class name and its date is read by reflection.
        // isShown() skips day views of months that are not on screen, which can hold the same
        // date.
        if (root instanceof CheckedTextView && root.getClass().getSimpleName().equals("DayView") && root.isShown()) {
            try {
                Method m = root.getClass().getMethod("getDate");
                m.setAccessible(true);
                if (day.equals(m.invoke(root))) {
                    return root;
                }
            } catch (ReflectiveOperationException e) {
                // A reflection failure ends the test as an assertion error rather than being taken
                // as "no match".
                throw new AssertionError(e);
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = findDay(((ViewGroup) root).getChildAt(i), day);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Starts the booking screen the way the app does, with the product id in the "PRODUCT_ID"
     * extra.
     */
    static ProductBookingActivity openBookings(String productId) {
        Intent i = new Intent(app(), ProductBookingActivity.class);
        i.putExtra("PRODUCT_ID", productId);
        return launch(ProductBookingActivity.class, i);
    }

    /**
     * Filters the bookings of all products down to those of productId. The result is a new list
     * made under the lock, so later server changes do not alter it.
     */
    static List<JsonObject> bookingsOf(String productId) {
        synchronized (server().data) {
            return server().productDetail.bookings.stream()
                    .filter(b -> b.get("productId").getAsString().equals(productId)).collect(Collectors.toList());
        }
    }

    /**
     * Formats as yyyy-MM-dd, adding one to getMonth as a zero-based month: month index 2, day 5 of
     * a year prints as "...-03-05".
     */
    static String ymd(CalendarDay day) {
        return String.format("%04d-%02d-%02d", day.getYear(), day.getMonth() + 1, day.getDay());
    }

    @Test
    public void bookTwoDaysWithNoteThenSeeAndDeleteThem() {
        JsonObject me = signIn(newMobile(), "Pooja Nair");
        String id = product(me, "Silk Saree").get("_id").getAsString();
        CalendarDay day = daysFromNow(3);
        CalendarDay next = daysFromNow(4);

        // After a day is selected, the note row (dateRow) is expected to be visible; the assertion
        // below checks this once two days are tapped.
        ProductBookingActivity a = openBookings(id);
        tapDay(a.binding.calendarView, day);
        tapDay(a.binding.calendarView, next);
        assertEquals(View.VISIBLE, a.binding.dateRow.getVisibility());
        a.binding.dateInput.setText("Booked by Sana for a wedding");
        press(a.binding.dateRow);
        // Saving shows the toast and finishes the screen; waiting for both keeps the server read
        // below after the save.
        await("booking saved", () -> "Booking saved".equals(lastToast()) && a.isFinishing());
        List<JsonObject> saved = bookingsOf(id);
        // Both tapped days are stored in a single booking. The dates are sorted before comparing,
        // so their stored order does not matter.
        assertEquals(1, saved.size());
        List<String> dates = new java.util.ArrayList<>();
        saved.get(0).getAsJsonArray("booking_date").forEach(d -> dates.add(d.getAsString()));
        assertEquals(List.of(ymd(day), ymd(next)), dates.stream().sorted().collect(Collectors.toList()));
        assertEquals("Booked by Sana for a wedding", saved.get(0).get("note").getAsString());

        // A fresh screen loads the bookings itself. A day is in dayKeys only once that load has
        // answered, and booked days show as selected calendar dates.
        ProductBookingActivity b = openBookings(id);
        await("bookings loaded", () -> b.dayKeys.containsKey(day));
        assertTrue(b.binding.calendarView.getSelectedDates().contains(day));
        // Tapping a booked day puts its note in the input and shows the delete control
        // (scrollRowText).
        tapDay(b.binding.calendarView, day);
        assertEquals("Booked by Sana for a wedding", b.binding.dateInput.getText().toString());
        assertEquals(View.VISIBLE, b.binding.scrollRowText.getVisibility());
        press(b.binding.scrollRowText);
        // The delete removes the whole booking, so both days leave dayKeys and not only the tapped
        // one.
        await("booking deleted", () -> "Booking deleted".equals(lastToast()));
        assertTrue(bookingsOf(id).isEmpty());
        assertTrue(!b.dayKeys.containsKey(day) && !b.dayKeys.containsKey(next));
    }

    /**
     * Checks the refusals in order: delete with no date, save with no date, save with a date but
     * no note. Each of these toasts appears at once, so lastToast is read right after the press.
     */
    @Test
    public void bookingNeedsDateNoteAndFreeDayAndOwnProduct() {
        JsonObject me = signIn(newMobile(), "Farhan Ali");
        String id = product(me, "Sherwani").get("_id").getAsString();
        ProductBookingActivity a = openBookings(id);
        press(a.binding.scrollRowText);
        assertEquals("Please select date first!", lastToast());
        a.binding.dateRow.performClick();
        assertEquals("Please select at least one date", lastToast());
        tapDay(a.binding.calendarView, daysFromNow(2));
        press(a.binding.dateRow);
        assertEquals("Please Enter Details.", lastToast());

        // Someone else's product: the server refuses (403 logs out is not used here; the toast says it failed).
        String other = product(server().account.addUser(newMobile(), "secret1", "Other Seller"), "Kurti").get("_id").getAsString();
        // This product's seller is added to the account store directly, so the signed-in user does
        // not own it.
        ProductBookingActivity b = openBookings(other);
        tapDay(b.binding.calendarView, daysFromNow(2));
        b.binding.dateInput.setText("Mine now");
        press(b.binding.dateRow);
        await("refused", () -> "Failed to save booking".equals(lastToast()));
        // The refused save stores nothing, and the back button still finishes the screen.
        assertTrue(bookingsOf(other).isEmpty());
        press(b.binding.backButton);
        assertTrue(b.isFinishing());
    }
}
