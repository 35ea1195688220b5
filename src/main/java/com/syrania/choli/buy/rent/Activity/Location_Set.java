/*
 * Confirms the user's location. On create, it reads the stored city and state from preferences
 * and, when both exist, posts them to the "profile" endpoint as multipart form fields. The request
 * carries an Authorization header built from the stored token. Whatever came back from preferences
 * is shown as "city, state", and a tap on the done button goes to a ClickDispatcher. The back key
 * does nothing.
 */
package com.syrania.choli.buy.rent.Activity;

import api.ApiClient;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import app.ui.ClickDispatcher;

import com.google.android.material.datepicker.ScreenCallback;
import com.syrania.choli.buy.rent.R;

import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import v4.BaseActivity;

import network.RequestHelper;

public class Location_Set extends BaseActivity {
    public TextView cityStateText;
    public static final int defaultValue = 0;

    @Override
    public final Context getActivityContext() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_set);
        cityStateText = findViewById(R.id.cityName);
        findViewById(R.id.locationSetDone).setOnClickListener(new ClickDispatcher(19,this));

        // ps holds the stored profile city and pc the stored state; both are used for the request
        // and the label.
        String ps = preferences.getString("PROFILE_CITY");
        String pc = preferences.getString("PROFILE_STATE");
        // Create an OkHttpClient instance
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(500, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .build();

        // Create Multipart body builder
        MultipartBody.Builder multipartBuilderUpdated = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // Without a stored city and state nothing is sent, so the saved profile is not blanked.
        if (ps != null && pc != null) {
            // The form fields are added only after both values are known to be non-null, and
            // build() then freezes them into the request body.
            multipartBuilderUpdated.addFormDataPart("city", ps);
            multipartBuilderUpdated.addFormDataPart("state", pc);
            MultipartBody multipartBodyUpdated = multipartBuilderUpdated.build();

            // Build request
            Request RequestProducts = RequestHelper.addTokenHeader(preferences, "GENERATED_TOKEN",
                    new StringBuilder("Bearer "),
                    new Request.Builder().url(ApiClient.BASE_URL + "profile"), "Authorization" )
                    .post(multipartBodyUpdated)
                    .build();


            // Send the location to the profile endpoint
            okHttpClient.newCall(RequestProducts).enqueue(new ScreenCallback(29,this));
        }

        // A missing value prints as "null", so a stored city "Pune" with no state shows "Pune,
        // null".
        String cityState = ps + ", " + pc;
        cityStateText.setText(cityState);
    }

    /**
     * The back key is swallowed, so the done button is the only way forward from here.
     */
    @Override
    public final void onBackPressed() {
    }
}
