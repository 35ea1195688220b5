/*
 * City picker for the user's profile. It loads city/state pairs from the india_cities.json asset,
 * lists them with CityListAdapter, and filters them through a SearchTextWatcher. A result for
 * request code 1001 stores the city and state under PROFILE_CITY and PROFILE_STATE, returns them
 * to the caller and finishes.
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

import app.wishlist.CityListAdapter;

public class GetCityLocation extends BaseActivity {

    public RecyclerView cityList;
    public EditText searchInput;
    public CityListAdapter cityAdapter;

    @Override
    public final Context getActivityContext() { return this; }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_location);

        // The back arrow uses code 17 of ClickDispatcher; FilterGetCityLocation uses 16.
        findViewById(R.id.backic).setOnClickListener(new ClickDispatcher(17, this));

        searchInput = findViewById(R.id.city_searchbar);
        cityList    = findViewById(R.id.cityList);
        cityList.setLayoutManager(new LinearLayoutManager(this));

        // ── Load cities from assets ──────────────────────────────────────────
        ArrayList<KeyValue> citiesWithState = new ArrayList<>();
        try {
            InputStream is = getAssets().open("india_cities.json");
            // Reads the asset with a single read into a buffer sized by available(), then decodes
            // it as UTF-8.
            byte[] buffer  = new byte[is.available()];
            is.read(buffer);
            is.close();
            String json = new String(buffer, StandardCharsets.UTF_8);

            JSONArray array = new JSONArray(json);
            // Each element must have string city and state fields. The first element lacking one
            // throws, and the catch below keeps only the pairs added before it.
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                String city  = obj.getString("city");
                String state = obj.getString("state");
                citiesWithState.add(new KeyValue(city, state));
            }

        } catch (Exception e) { e.printStackTrace(); }

        // The adapter is built even after a load failure, so the list may be empty.
        cityAdapter = new CityListAdapter(this, citiesWithState, prefs);
        cityList.setAdapter(cityAdapter);

        searchInput.addTextChangedListener(new SearchTextWatcher(this, 3));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, non-OK results and null data are ignored, and the screen stays
        // open.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            String city  = data.getStringExtra("cityname");
            String state = data.getStringExtra("StateName");

            prefs.putString("PROFILE_CITY",  city);
            prefs.putString("PROFILE_STATE", state);

            // Returns the same cityname and StateName extras that came in to the activity that
            // opened this one.
            Intent result = new Intent();
            result.putExtra("cityname",  city);
            result.putExtra("StateName", state);
            setResult(RESULT_OK, result);
            Log.e("DEV_LOG", "Selected City: " + city);
            Log.e("DEV_LOG", "Selected State: " + state);
            finish();
        }
    }
}
