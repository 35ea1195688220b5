/*
 * Checks the city screens. Location asks GetCityLocation for a city and then moves on to
 * Location_Set. The two pickers filter a city list bundled with the app, and Location_Set copies
 * the saved city to the server profile. State passes through the APP_PREF preferences that prefs()
 * opens. Row texts are read by laying the list out at a fixed size, so every row has a bound view.
 */
package com.syrania.choli.buy.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syrania.choli.buy.rent.Activity.FilterGetCityLocation;
import com.syrania.choli.buy.rent.Activity.GetCityLocation;
import com.syrania.choli.buy.rent.Activity.Location;
import com.syrania.choli.buy.rent.Activity.Location_Set;
import com.syrania.choli.buy.rent.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Choosing the city after sign-in, searching the bundled city list, saving it. */
public class LocationTest extends AppTest {

    /**
     * Opens APP_PREF in private mode (0), where the screens keep the chosen city and the filter
     * city.
     */
    private static SharedPreferences prefs() {
        return app().getSharedPreferences("APP_PREF", 0);
    }

    /** Types into the search field and returns the rows the list shows ("city, state"). */
    private static String search(Activity picker, String query) {
        ((EditText) picker.findViewById(R.id.city_searchbar)).setText(query);
        RecyclerView list = picker.findViewById(R.id.cityList);
        // Measuring and laying out at 1080x8000 binds a view holder for each row. Without a layout
        // pass, findViewHolderForAdapterPosition returns null and the loop below would fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row is followed by a bar, so two rows read as "A, B|C, D|".
            rows.append(text(list.findViewHolderForAdapterPosition(i).itemView, R.id.title2)).append('|');
        }
        return rows.toString();
    }

    /**
     * Needs a prior search(), so that the list is laid out and the row's holder exists. The click
     * goes to container2 inside that row.
     */
    private static void pickRow(Activity picker, int position) {
        RecyclerView list = picker.findViewById(R.id.cityList);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.container2).performClick();
    }

    @Test
    public void locationAsksForTheCityThenGoesOnToSaveIt() {
        signIn(newMobile(), "Ravi Kumar");
        Location location = launch(Location.class);
        location.findViewById(R.id.currentLocationSelect).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(location).getNextStartedActivityForResult();
        assertEquals(GetCityLocation.class.getName(), asked.intent.getComponent().getClassName());
        // The city comes back as an activity result under request code 1001.
        assertEquals(1001, asked.requestCode);

        // Back is ignored here, so the screen stays open until a city arrives.
        location.onBackPressed();
        assertTrue("back is disabled", !location.isFinishing());
        // The result carries the city under cityname and the state under StateName.
        Intent picked = new Intent().putExtra("cityname", "Pune").putExtra("StateName", "Maharashtra");
        shadowOf(location).receiveResult(asked.intent, Activity.RESULT_OK, picked);
        assertEquals(Location_Set.class.getName(), nextStarted(location).getComponent().getClassName());
        assertTrue(location.isFinishing());
    }

    @Test
    public void citySearchFiltersTheBundledListAndReturnsThePick() {
        signIn(newMobile(), "Meena Shah");
        GetCityLocation picker = launch(GetCityLocation.class);
        // Matching ignores case and checks the state as well as the city. "sura" finds only Surat,
        // while "GUJARAT" finds four cities by their state.
        assertEquals("Surat, Gujarat|", search(picker, "sura"));
        String gujarat = search(picker, "GUJARAT");
        assertEquals("Ahmedabad, Gujarat|Surat, Gujarat|Vadodara, Gujarat|Rajkot, Gujarat|", gujarat);
        // Index 2 of the Gujarat result is Vadodara.
        pickRow(picker, 2);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("Vadodara", shadowOf(picker).getResultIntent().getStringExtra("cityname"));
        assertEquals("Gujarat", shadowOf(picker).getResultIntent().getStringExtra("StateName"));
        // The profile picker also saves the chosen city in PROFILE_CITY.
        assertEquals("Vadodara", prefs().getString("PROFILE_CITY", null));

        // The home filter's picker writes the filter keys and leaves the profile's alone.
        FilterGetCityLocation filter = launch(FilterGetCityLocation.class);
        assertEquals("Kochi, Kerala|Thiruvananthapuram, Kerala|", search(filter, "kerala"));
        pickRow(filter, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        assertEquals("Kochi", shadowOf(filter).getResultIntent().getStringExtra("cityname"));
        assertEquals("Kochi", prefs().getString("FILTER_LOCATION_CITY", null));
        assertEquals("Kerala", prefs().getString("FILTER_LOCATION_STATE", null));
        assertEquals("Vadodara", prefs().getString("PROFILE_CITY", null));
    }

    @Test
    public void locationSetSavesCityAndStateToTheProfile() {
        // The city and state are put straight into the preferences, so Location_Set starts with
        // them already saved.
        JsonObject user = signIn(newMobile(), "Anil Mehta");
        prefs().edit().putString("PROFILE_CITY", "Jaipur").putString("PROFILE_STATE", "Rajasthan").commit();
        Location_Set set = launch(Location_Set.class);
        assertEquals("Jaipur, Rajasthan", text(set.getWindow().getDecorView(), R.id.cityName));
        // Location_Set sends the pair to the server, which updates the same user object the test
        // holds.
        await("the profile's city", () -> "Jaipur".equals(user.get("city").getAsString()));
        assertEquals("Rajasthan", user.get("state").getAsString());
        AccountTest.settle();
        // After AccountTest.settle() no toast may have appeared, meaning the server's reply did
        // not end in an error message.
        assertEquals("the reply parses", null, lastToast());
        set.findViewById(R.id.locationSetDone).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(set).getComponent().getClassName());
    }
}
