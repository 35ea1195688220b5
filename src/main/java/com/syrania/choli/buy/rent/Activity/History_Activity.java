/*
 * Shows the signed-in user's history. onCreate binds the views, starts loadHistory at once, then
 * sets up the loader animation and listeners while the request is in flight. loadHistory sends an
 * authenticated GET to the getHistory endpoint and hands the reply to HistoryLoadCallback, which
 * also serves as the swipe-to-refresh listener. The back arrow and the two icons go to
 * HistoryClickListener with codes 0, 1 and 2, and the select-all box goes to SelectAllListener.
 */
package com.syrania.choli.buy.rent.Activity;

import api.ApiClient;

import F4.AppConfigHolder;

import app.api.SelectAllListener;

import util.ErrorReporter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.syrania.choli.buy.rent.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import v4.BaseActivity;

import app.listeners.HistoryClickListener;
import app.listeners.HistoryLoadCallback;

import app.wishlist.ContactAdapter;

public class History_Activity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    public ImageView leftIcon, rightIcon;
    public final ArrayList historyItems                     = new ArrayList<>();
    public CheckBox selectAllCheckBox;
    public final ArrayList allItems                        = new ArrayList<>();
    public ContactAdapter historyAdapter;
    public RecyclerView historyList;
    public RelativeLayout emptyLayout;
    public LinearLayout loaderLayout;
    public SwipeRefreshLayout refreshLayout;
    public ArrayList selectedItems                    = new ArrayList<>();
    public final ArrayList cachedItems                      = new ArrayList<>();
    // Images of the last product read by the history response (ResponseTask 29).
    public ArrayList<String> imageList = new ArrayList<>();

    @Override
    public final Context getActivityContext() { return this; }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        findViewById(R.id.backic).setOnClickListener(new HistoryClickListener(this, DEFAULT_INDEX));

        loaderLayout       = findViewById(R.id.phone_Loader_layout);
        selectAllCheckBox  = findViewById(R.id.allCheckBox);
        leftIcon           = findViewById(R.id.fintext);
        rightIcon          = findViewById(R.id.callicon);
        historyList        = findViewById(R.id.historyRecyclerview);
        emptyLayout        = findViewById(R.id.layout07);
        refreshLayout      = findViewById(R.id.swiperefresh);

        // Starting state before any reply arrives: the empty view and both icons are hidden, and
        // the list is shown.
        emptyLayout.setVisibility(View.GONE);
        leftIcon.setVisibility(View.GONE);
        historyList.setVisibility(View.VISIBLE);
        rightIcon.setVisibility(View.GONE);

        loadHistory();

        // ── Setup loader animation ────────────────────────────────────────────
        LottieAnimationView animationView = findViewById(R.id.item_lottie_view);
        // Picks the night or day loader animation from the app's night-mode setting.
        boolean isDarkMode = AppConfigHolder.getInstance(this).nightMode;

        animationView.setAnimation(isDarkMode
                ? R.raw.loader_night
                : R.raw.loader);
        animationView.playAnimation();

        // ── Refresh & click listeners ─────────────────────────────────────────
        refreshLayout.setOnRefreshListener(new HistoryLoadCallback(this));

        leftIcon.setOnClickListener(new HistoryClickListener(this, 1));
        rightIcon.setOnClickListener(new HistoryClickListener(this, 2));
        selectAllCheckBox.setOnCheckedChangeListener(new SelectAllListener(2, this));
    }

    public final void loadHistory() {
        ErrorReporter.attach(this);

        // A new client is built on every call. Connecting may wait up to 500 seconds, writing up
        // to 10 and reading up to 120.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(500, TimeUnit.SECONDS)
                .writeTimeout(10,    TimeUnit.SECONDS)
                .readTimeout(120,    TimeUnit.SECONDS)
                .build();

        String url   = ApiClient.BASE_URL + "getHistory";
        Log.e("Fav", "load_Api__URL: " + url);

        // Sent as a bearer token in the Authorization header.
        String token = prefs.getString("GENERATED_TOKEN");

        // enqueue returns at once and runs the call on OkHttp's background threads, so
        // HistoryLoadCallback receives the reply off the main thread.
        client.newCall(new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .get()
                .build()
        ).enqueue(new HistoryLoadCallback(this));
    }

    @Override
    public final void onBackPressed() { finish(); }
}
