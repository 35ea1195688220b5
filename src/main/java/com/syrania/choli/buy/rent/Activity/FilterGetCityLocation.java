/*
 * City picker for the filter screen. It loads city/state pairs from the india_cities.json asset,
 * lists them through LocationListAdapter, and wires the search box to a SearchTextWatcher. When a
 * result arrives for request code 1002, the chosen city and state are written to prefs and passed
 * back to the caller before the screen finishes.
 */
package com.syrania.choli.buy.rent.Activity;

import org.json.JSONArray;

import org.json.JSONObject;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ClickDispatcher;

import com.syrania.choli.buy.rent.R;
import com.syrania.choli.buy.rent.Model.KeyValue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.search.SearchTextWatcher;

import v4.BaseActivity;

import app.wishlist.LocationListAdapter;

public class FilterGetCityLocation extends BaseActivity {

    public RecyclerView cityList;
    public EditText searchInput;
    public LocationListAdapter cityAdapter;

    @Override
    public final Context getActivityContext() { return FilterGetCityLocation.this; }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_location);

        findViewById(R.id.backic).setOnClickListener(new ClickDispatcher(16, this));

        searchInput = findViewById(R.id.city_searchbar);
        cityList    = findViewById(R.id.cityList);
        cityList.setLayoutManager(new LinearLayoutManager(this));

        // ── Load cities from assets ──────────────────────────────────────────
        ArrayList<KeyValue> cities = new ArrayList<>();
        try {
            InputStream is = getAssets().open("india_cities.json");
            // Reads the whole asset with a single read into a buffer sized by available(), then
            // decodes it as UTF-8.
            byte[] buffer  = new byte[is.available()];
            is.read(buffer);
            is.close();
            String json = new String(buffer, StandardCharsets.UTF_8);

            JSONArray array = new JSONArray(json);
            // Each element must hold string "city" and "state" keys. The first element missing one
            // throws a JSONException, caught below, and only the pairs added before it are kept.
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                String city  = obj.getString("city");
                String state = obj.getString("state");
                cities.add(new KeyValue(city, state));
            }

        } catch (Exception e) { e.printStackTrace(); }

        // The adapter is built even when loading failed, so the list may be empty or partial.
        cityAdapter = new LocationListAdapter(this, cities, prefs);
        cityList.setAdapter(cityAdapter);

        // Passes code 2; GetCityLocation passes 3 to the same watcher class.
        searchInput.addTextChangedListener(new SearchTextWatcher(this, 2));
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, a non-OK result or null data is ignored, and the screen stays
        // open.
        if (requestCode == 1002 && resultCode == RESULT_OK && data != null) {
            String city  = data.getStringExtra("cityname");
            String state = data.getStringExtra("StateName");

            // Stored under the filter keys, separate from the PROFILE_CITY and PROFILE_STATE keys
            // that GetCityLocation writes.
            prefs.putString("FILTER_LOCATION_CITY",  city);
            prefs.putString("FILTER_LOCATION_STATE", state);

            // Forwards the same cityname and StateName extras to the activity that opened this
            // one.
            Intent result = new Intent();
            result.putExtra("cityname",  city);
            result.putExtra("StateName", state);
            setResult(RESULT_OK, result);
            Log.e("TagPag", "Filter Get City Location Selected City: " + city);
            Log.e("TagPag", "Filter Get City Location Selected State: " + state);
            finish();
        }
    }

}
