/*
 * Screen that fetches categories with a GET to the base URL plus "category" and hands the response
 * to ScreenCallback with code 22 and this activity. Back clicks go to ClickDispatcher with code 9,
 * and clicks on the retry layout go to ImageClickListener with code 9.
 */
package com.syrania.choli.buy.rent.Activity;

import api.ApiClient;

import util.ErrorReporter;

import app.ui.ClickDispatcher;

import handlers.ImageClickListener;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.ScreenCallback;
import com.syrania.choli.buy.rent.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import v4.BaseActivity;

import app.wishlist.CheckboxAdapter;

public class Categories extends BaseActivity {

    public final ArrayList categories = new ArrayList<>();
    public LinearLayout retryLayout;
    public RecyclerView categoryList;
    public CheckboxAdapter categoryAdapter;

    @Override
    public final Context getActivityContext() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);
        findViewById(R.id.Profile_Back).setOnClickListener(new ClickDispatcher(9, this));
        retryLayout = findViewById(R.id.retryLayout);
        categoryList = findViewById(R.id.filterList);
        // ErrorReporter.show runs before the request starts, so it happens whatever the outcome of
        // the request.
        ErrorReporter.show(this);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(500, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .build();
        // No Authorization header is added to this request, unlike the admin screens, which send
        // the bearer token.
        Request request = new Request.Builder()
                .url(ApiClient.BASE_URL + "category")
                .get()
                .build();
        client.newCall(request).enqueue(new ScreenCallback(22, this));
        // The retry listener is attached after the request is queued, so a click during the first
        // load can start a second request.
        retryLayout.setOnClickListener(new ImageClickListener(9, this));
    }

    @Override
    public final void onBackPressed() {
        // Finishes the activity directly instead of calling the superclass back handling.
        finish();
    }
}
