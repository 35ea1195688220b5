/*
 * Bundles an activity, one extra value and a kind number, so that a single class can serve as
 * OkHttp callback, Retrofit callback and bottom-navigation listener for several screens. Each
 * entry point branches on kind and casts activity, and sometimes value, to the type that kind
 * expects, so the three constructor arguments must agree. OkHttp results are read on the network
 * thread and handed to the activity's UI thread as runnable task objects; Retrofit results are
 * handled directly in the callback.
 */
package callbacks;

import android.app.Activity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationBarView;
import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.syrania.choli.buy.rent.Activity.MainActivity;
import com.syrania.choli.buy.rent.Activity.ProductBookingActivity;
import com.syrania.choli.buy.rent.Activity.SignUp;
import com.syrania.choli.buy.rent.R;

import java.io.IOException;
import java.util.List;


import app.api.ChatFragment;
import app.api.ProductListFragment;
import app.api.ProfileFragment;
import app.api.WishlistFragment;
import app.listeners.ResponseRunnable;
import app.response.ApiResponseTask;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import util.ErrorReporter;

/**
 * Holds a screen (activity) and one extra value for the callback or listener chosen by kind:
 * 8 the home bottom navigation (value: the shared profile-image slot), 9 the booking-delete
 * Retrofit callback (value: the booked day), 10 the seller page's charity list (value: the seller
 * id), 11 the sign-up register request (value: the password, used to log in afterwards). Built
 * with the activity alone it is the chat screen's delete-conversation callback.
 */
public final class ActivityHolder implements Callback, retrofit2.Callback,
        NavigationBarView.OnItemSelectedListener {

    /**
     * Kind used by the one-argument constructor; in the Retrofit onResponse every kind other than
     * 9 takes the chat-delete path.
     */
    public static final int KIND_CHAT_DELETE = 0;

    /**
     * Cast per kind to MainActivity, ProductBookingActivity or SignUp; value stays null for the
     * chat delete.
     */
    public final Activity activity;
    public final Object value;
    public final int kind;

    public ActivityHolder(Activity activity) {
        this(activity, null, KIND_CHAT_DELETE);
    }

    public ActivityHolder(Activity activity, Object value, int kind) {
        this.activity = activity;
        this.value = value;
        this.kind = kind;
    }

    /** Kind 8: a bottom navigation tab was picked. */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // A kind 8 holder must wrap a MainActivity, or this cast throws ClassCastException.
        MainActivity main = (MainActivity) activity;
        int id = item.getItemId();
        // Re-picking the tab already shown returns true without replacing anything, so the
        // fragment is not rebuilt; the null check still lets the first pick load a fragment into
        // an empty container.
        if (id == main.bottomNavigation.getSelectedItemId() && main.fragmentManager.findFragmentById(R.id.container) != null) {
            return true;
        }
        // While the home filter panel is open the other tabs are locked, as the Sell button is.
        if (!main.navigationContainer.isEnabled()) {
            Toast.makeText(main, "Goes to Dashboard and access this page.", Toast.LENGTH_SHORT).show();
            // Returning false leaves the bottom navigation's selection on the current tab.
            return false;
        }
        if (id == R.id.action_home) {
            main.replaceFragment(new ProductListFragment());
        } else if (id == R.id.action_wishlist) {
            main.replaceFragment(new WishlistFragment());
        } else if (id == R.id.action_chat) {
            main.replaceFragment(new ChatFragment());
        } else if (id == R.id.action_profile) {
            main.replaceFragment(new ProfileFragment());
        } else if (id == R.id.action_sell) {
            // The middle item lies under the round Sell button: it does what the button does.
            main.navigationContainer.performClick();
            // False keeps the highlight on the current tab, since this branch replaces no
            // fragment.
            return false;
        }
        // Any other id also returns true and is marked selected without a fragment change.
        return true;
    }

    /** OkHttp: kind 10 (seller charities) and kind 11 (sign-up register). */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read here on OkHttp's background thread, because string() blocks and can
        // consume the body only once; an absent body becomes an empty string.
        String body = response.body() != null ? response.body().string() : "";
        // Kind 10 hands every response, successful or not, to ApiResponseTask in mode 1; the other
        // kinds split on the HTTP status.
        if (kind == 10) {
            activity.runOnUiThread(new ApiResponseTask(this, response, body, value, 1));
        } else if (response.isSuccessful()) {
            activity.runOnUiThread(new ApiResponseTask(this, body, value, response, 2));
        } else {
            // On an HTTP error the body text already read is not passed on; ResponseRunnable gets
            // only the response.
            activity.runOnUiThread(new ResponseRunnable(this, response, 0));
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("APPDEV_Login", "onFailure: " + e.getMessage());
        // UI work is posted because OkHttp calls onFailure off the main thread.
        activity.runOnUiThread(() -> {
            ErrorReporter.hide();
            // For kind 11 the sign-up form is shown again and its progress bar hidden, so the user
            // can retry.
            if (kind == 11) {
                SignUp signUp = (SignUp) activity;
                signUp.formLayout.setVisibility(View.VISIBLE);
                signUp.progressBar.setVisibility(View.GONE);
            }
            Toast.makeText(activity, "onFailure: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        });
    }

    /** Retrofit: kind 9 (booking deleted) and the chat delete. */
    @Override
    public void onResponse(retrofit2.Call call, retrofit2.Response response) {
        // Both Retrofit paths first call ErrorReporter.hide.
        ErrorReporter.hide();
        if (kind == 9) {
            ProductBookingActivity booking = (ProductBookingActivity) activity;
            JsonObject body = (JsonObject) response.body();
            // A deletion counts only when HTTP succeeded and the JSON body has issuccess set to
            // true; a null body or a missing field takes the failure toast.
            if (response.isSuccessful() && body != null && body.has("issuccess") && body.get("issuccess").getAsBoolean()) {
                CalendarDay day = (CalendarDay) value;
                // dayKeys maps a day to its booking id, and that id finds every day of the same
                // booking in groups, so tapping one day clears the whole booking: a three-day
                // booking has all three days removed from the maps, the range and disabled sets
                // and the calendar selection.
                String bookingId = booking.dayKeys.remove(day);
                booking.dayLabels.remove(day);
                List<CalendarDay> groupDays = booking.groups.remove(bookingId);
                if (groupDays != null) {
                    for (CalendarDay d : groupDays) {
                        booking.dayKeys.remove(d);
                        booking.dayLabels.remove(d);
                        booking.rangeDates.days.remove(d);
                        booking.disabledDates.days.remove(d);
                        ((MaterialCalendarView) booking.binding.calendarView).setDateSelected(d, false);
                    }
                }
                ((MaterialCalendarView) booking.binding.calendarView).setDateSelected(day, false);
                // Decorators are redrawn only after every set is updated, so the calendar shows
                // all the removed days at once.
                booking.refreshDecorators();
                Toast.makeText(booking, "Booking deleted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(booking, "Failed to delete booking", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // For the chat delete the body is not read, only closed, which releases its connection.
        ResponseBody ignored = (ResponseBody) response.body();
        if (ignored != null) {
            ignored.close();
        }
        if (response.isSuccessful()) {
            Toast.makeText(activity, "Chat deleted", Toast.LENGTH_SHORT).show();
            // On success the chat screen closes.
            activity.finish();
        } else {
            Toast.makeText(activity, "Error: " + response.message(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(retrofit2.Call call, Throwable t) {
        ErrorReporter.hide();
        // A transport failure on either Retrofit path only shows the message; the booking maps and
        // the chat screen stay as they were.
        Toast.makeText(activity, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
