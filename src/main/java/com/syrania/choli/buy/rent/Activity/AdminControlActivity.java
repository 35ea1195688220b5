/*
 * Admin screen with three tabs, each tied to its own RecyclerView, which loads its data from the
 * server using the session's bearer token. The selected tab is stored as the string selectedTab
 * ("0", "1" or "2"). updateTabs restyles the tab labels and shows the matching list, and
 * refreshIfNeeded picks the loader for that same tab. Each loader first calls ErrorReporter.show,
 * then queues an asynchronous request whose callback object receives this activity. Clicks on
 * back, filter, tabs and icons go to AdminControlClickListener instances that differ only by an
 * integer code.
 */
package com.syrania.choli.buy.rent.Activity;

import androidx.core.content.ContextCompat;

import util.ErrorReporter;

import app.api.MultiTaskRunner;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.internal.mlkit_vision_face_bundled.ScreenNetworkCallback;
import com.google.android.material.datepicker.ScreenCallback;
import com.syrania.choli.buy.rent.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import v4.BaseActivity;

import api.ApiClient;
import api.ApiService;

import network.RequestHelper;

import app.listeners.AdminControlClickListener;
import app.listeners.AdminControlReportCallback;

import app.wishlist.AdminItemAdapter;

public class AdminControlActivity extends BaseActivity {

    /**
     * Static, so it is shared by every instance. When it is set, refreshIfNeeded clears it and
     * reloads the current tab, and onCreate skips its initial loadAllItems.
     */
    public static boolean needsRefresh = false;

    /**
     * The three tab lists are final, so their contents can change but the list objects stay the
     * same for the activity's lifetime.
     */
    public final ArrayList firstItems = new ArrayList<>();
    public final ArrayList secondItems = new ArrayList<>();
    public final ArrayList thirdItems = new ArrayList<>();
    // Reported users of every report in the last reports response (ResponseTask 11).
    public final ArrayList<com.syrania.choli.buy.rent.Model.TextTriple> reportedUserList = new ArrayList<>();
    public app.wishlist.AdminItemAdapter2 profileAdapter;
    public AdminItemAdapter reportAdapter;
    /**
     * Starts at the first tab. Only "0", "1" and "2" are acted on by updateTabs and
     * refreshIfNeeded; any other value is ignored by both.
     */
    public String selectedTab = "0";
    public RecyclerView listFirst, listSecond, listThird;
    public TextView tabFirst, tabSecond, tabThird;
    public ImageView leftIcon, rightIcon;
    public LinearLayout placeholderLayout;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public final Context getActivityContext() {
        return this;
    }

    public final void loadAllItems() {
        // ErrorReporter.show runs before the request is queued, so it happens even if the request
        // later fails.
        ErrorReporter.show(this);
        // The header value is the stored token with a "Bearer " prefix; for example, a stored
        // token abc gives "Bearer abc".
        String bearerToken = "Bearer " + session.getString("GENERATED_TOKEN");

        // Goes through Retrofit's ApiService.getAdminReport. The result arrives asynchronously in
        // AdminControlReportCallback, which holds this activity.
        ApiClient.getRetrofit().create(ApiService.class)
                .getAdminReport(bearerToken)
                .enqueue(new AdminControlReportCallback(this));
    }

    public final void loadReportItems() {
        ErrorReporter.show(this);
        // A new OkHttp client is built on every call, each with its own connect, write and read
        // timeouts.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(500, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .build();
        // GET to the base URL plus "report" with the bearer Authorization header. The response
        // goes to ScreenNetworkCallback with code 19 and this activity.
        Request request = RequestHelper.requestFor(ApiClient.BASE_URL + "report")
                .addHeader("Authorization", "Bearer " + session.getString("GENERATED_TOKEN"))
                .get()
                .build();

        client.newCall(request).enqueue(new ScreenNetworkCallback(19, this));
    }

    public final void loadInactiveProfiles() {
        ErrorReporter.show(this);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(500, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .build();

        // Same request shape as loadReportItems, but for profiles filtered with isActive=false.
        // The response goes to ScreenCallback with code 20.
        Request request = RequestHelper.requestFor(ApiClient.BASE_URL + "profile?isActive=false")
                .addHeader("Authorization", "Bearer " + session.getString("GENERATED_TOKEN"))
                .get()
                .build();

        client.newCall(request).enqueue(new ScreenCallback(20, this));
    }

    // Highlights the selected tab and shows only its list; unknown tabs leave the screen untouched
    public final void updateTabs() {
        // Each branch gives the chosen tab the paydrop background and white text, turns the other
        // two tabs white with black text, and shows only the matching list.
        if (selectedTab.equals("0")) {
            tabFirst.setBackground(ContextCompat.getDrawable(this, R.drawable.paydrop));
            tabSecond.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            tabThird.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            tabFirst.setTextColor(ContextCompat.getColor(this, R.color.white));
            tabSecond.setTextColor(ContextCompat.getColor(this, R.color.black));
            tabThird.setTextColor(ContextCompat.getColor(this, R.color.black));

            listFirst.setVisibility(View.VISIBLE);
            listSecond.setVisibility(View.GONE);
            listThird.setVisibility(View.GONE);
        } else if (selectedTab.equals("1")) {
            tabSecond.setBackground(ContextCompat.getDrawable(this, R.drawable.paydrop));
            tabFirst.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            tabThird.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            tabFirst.setTextColor(ContextCompat.getColor(this, R.color.black));
            tabSecond.setTextColor(ContextCompat.getColor(this, R.color.white));
            tabThird.setTextColor(ContextCompat.getColor(this, R.color.black));

            listFirst.setVisibility(View.GONE);
            listSecond.setVisibility(View.VISIBLE);
            listThird.setVisibility(View.GONE);
        } else if (selectedTab.equals("2")) {
            tabThird.setBackground(ContextCompat.getDrawable(this, R.drawable.paydrop));
            tabFirst.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            tabSecond.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            tabFirst.setTextColor(ContextCompat.getColor(this, R.color.black));
            tabSecond.setTextColor(ContextCompat.getColor(this, R.color.black));
            tabThird.setTextColor(ContextCompat.getColor(this, R.color.white));

            listFirst.setVisibility(View.GONE);
            listSecond.setVisibility(View.GONE);
            listThird.setVisibility(View.VISIBLE);
        } else {
            // An unrecognised selectedTab returns here, so the tabs, lists and placeholder all
            // keep their previous state.
            return;
        }

        // Reached only for a known tab. The placeholder is hidden even if the visible list is
        // empty.
        placeholderLayout.setVisibility(View.GONE);
    }

    public final void refreshIfNeeded() {
        // The flag is cleared before the load starts, so a second call does not reload until the
        // flag is set again.
        if (needsRefresh) {
            needsRefresh = false;

            // Tab "1" loads inactive profiles and tab "2" loads reports, matching the lists that
            // updateTabs shows for those tabs.
            if (selectedTab.equals("0")) {
                loadAllItems();
            } else if (selectedTab.equals("1")) {
                loadInactiveProfiles();
            } else if (selectedTab.equals("2")) {
                loadReportItems();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Finishes the activity directly, without calling the superclass back handling.
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_control);

        // Codes 0 and 1 belong to the back and filter views. Codes 2 to 6 below belong to the tabs
        // and icons, so each code maps to exactly one view.
        findViewById(R.id.Profile_Back).setOnClickListener(new AdminControlClickListener(this, 0));
        findViewById(R.id.img_filter).setOnClickListener(new AdminControlClickListener(this, 1));
        rightIcon = findViewById(R.id.rightIcon);
        leftIcon = findViewById(R.id.leftIcon);
        placeholderLayout = findViewById(R.id.placeholder);
        tabFirst = findViewById(R.id.tab_new);
        tabSecond = findViewById(R.id.tab_related);
        tabThird = findViewById(R.id.tab_report);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        listFirst = findViewById(R.id.list_new);
        listSecond = findViewById(R.id.list_related);
        listThird = findViewById(R.id.list_report);

        // The initial load runs only while needsRefresh is false; if the flag is already set,
        // nothing is fetched here.
        if (!needsRefresh) {
            loadAllItems();
        }

        tabFirst.setOnClickListener(new AdminControlClickListener(this, 2));
        tabSecond.setOnClickListener(new AdminControlClickListener(this, 3));
        leftIcon.setOnClickListener(new AdminControlClickListener(this, 4));
        rightIcon.setOnClickListener(new AdminControlClickListener(this, 5));
        tabThird.setOnClickListener(new AdminControlClickListener(this, 6));

        // Pull-to-refresh is handled by MultiTaskRunner with code 19 and this activity.
        swipeRefresh.setOnRefreshListener(new MultiTaskRunner(19, this));
        // Runs after all views are bound. With selectedTab still "0", it shows the first list and
        // hides the placeholder.
        updateTabs();
    }
}
