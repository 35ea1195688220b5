/*
 * Shows the reward history list. onCreate checks the layout's views and wraps the root, content
 * layout, list and refresh layout in a SendMessageCallback binding. It then starts a Lottie
 * animation, sets up the adapter and back button, and requests the history. loadHistory enqueues
 * its request with a RewardHistoryCallback that receives this activity. A swipe refresh hands the
 * activity to a MultiTaskRunner with code 22.
 */
package com.syrania.choli.buy.rent.Activity;

import app.events.SendMessageCallback;

import F4.AppConfigHolder;

import app.api.MultiTaskRunner;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.syrania.choli.buy.rent.R;

import v4.BaseActivity;

import app.vision.ViewFinder;

import api.ApiClient;
import api.ApiService;

import app.listeners.RewardHistoryCallback;

import app.wishlist.RewardHistoryAdapter;

import app.ui.ClickDispatcher;

public class RewardHistoryActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;

    public SendMessageCallback binding;

    public RewardHistoryAdapter adapter;



    @Override
    public final Context getActivityContext() {
        return RewardHistoryActivity.this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = LayoutInflater.from(this).inflate(R.layout.activity_reward_history, null, false);
        // Assigned before each lookup, so after a break it holds the id of the view that was
        // missing.
        int missingId;
        // Every view of the layout is required; the first missing one is reported after this block.
        bind:
        {
            missingId = R.id.contentLayout;
            RelativeLayout contentLayout = (RelativeLayout) ViewFinder.find(root, missingId);
            if (contentLayout == null) break bind;
            missingId = R.id.rvRewardHistory;
            RecyclerView historyList = (RecyclerView) ViewFinder.find(root, missingId);
            if (historyList == null) break bind;
            missingId = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewFinder.find(root, missingId);
            if (swipeRefresh == null) break bind;
            missingId = R.id.lottieAnimationView;
            if ((LottieAnimationView) ViewFinder.find(root, missingId) == null) break bind;
            missingId = R.id.btnBack;
            if ((ImageView) ViewFinder.find(root, missingId) == null) break bind;
            missingId = R.id.headerLayout;
            if ((LinearLayout) ViewFinder.find(root, missingId) == null) break bind;
            missingId = R.id.tvTitle;
            if ((TextView) ViewFinder.find(root, missingId) == null) break bind;

            // The layout's root must be a LinearLayout, because it is cast here and stored in the
            // binding.
            LinearLayout rootLayout = (LinearLayout) root;
            binding = new SendMessageCallback(rootLayout, contentLayout, historyList, swipeRefresh);
            setContentView(rootLayout);
            findViewById(R.id.btnBack).setOnClickListener(new ClickDispatcher(20, this));
            com.airbnb.lottie.LottieAnimationView lottieAnimationView1 = findViewById(R.id.lottieAnimationView);
            // Picks the animation from the app config's nightMode flag: material_lottie when it is
            // set, material_lottie_demo otherwise.
            int rawRes = AppConfigHolder.get(this).nightMode ? R.raw.material_lottie : R.raw.material_lottie_demo;
            lottieAnimationView1.setAnimation(rawRes);
            lottieAnimationView1.playAnimation();
            // The adapter and layout manager are attached before loadHistory enqueues the request,
            // so both exist by the time the callback can run.
            adapter = new RewardHistoryAdapter();

            ((androidx.recyclerview.widget.RecyclerView) binding.recyclerView).setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
            ((androidx.recyclerview.widget.RecyclerView) binding.recyclerView).setAdapter(adapter);

            loadHistory();

            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) binding.refreshLayout).setOnRefreshListener(new MultiTaskRunner(22, this));
            return;
        }
        // Turns the failing id into its resource name for the exception message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void loadHistory() {
        // Uses the same token pattern as the other screens: the GENERATED_TOKEN preference with a
        // Bearer prefix, passed to getRewardHistory.
        ApiClient
                .getInstance()
                .create(ApiService.class)
                .getRewardHistory("Bearer " + prefs.get("GENERATED_TOKEN"))
                .enqueue(new RewardHistoryCallback(this));
    }
}
