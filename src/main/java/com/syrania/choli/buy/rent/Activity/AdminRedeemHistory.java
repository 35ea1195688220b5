/*
 * Admin screen listing redeem history. It inflates its layout by hand, checks each required child
 * view, and wraps the found views in RedeemHistoryBinding. Data comes from
 * ApiService.getAdminRedeem with the bearer token and is handed to RedeemHistoryCallback along
 * with this activity. Back and action clicks go to RedeemHistoryClickListener with codes 0 and 1,
 * and swipe refresh goes to MultiTaskRunner with code 20. The static needsReload flag triggers a
 * reload on creation and on resume.
 */
package com.syrania.choli.buy.rent.Activity;

import F4.AppConfigHolder;

import G4.RedeemHistoryBinding;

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

import app.listeners.RedeemHistoryCallback;
import app.listeners.RedeemHistoryClickListener;

import app.wishlist.RedeemAdapter;

public class AdminRedeemHistory extends BaseActivity {

    /**
     * Static, so it is shared by every instance. onCreate and onResume each clear it and start a
     * load when they find it set.
     */
    public static boolean needsReload = false;

    public RedeemHistoryBinding binding;
    public RedeemAdapter historyAdapter;

    @Override
    public final Context getActivityContext() {
        return this;
    }

    public final void loadRedeemHistory() {
        // Each call queues a new asynchronous request; nothing prevents several requests from
        // running at once.
        String token = "Bearer " + session.getString("GENERATED_TOKEN");
        ApiClient.getRetrofit().create(ApiService.class).getAdminRedeem(token).enqueue(new RedeemHistoryCallback(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so the root view can be cast to LinearLayout and passed to
        // setContentView itself.
        View root = LayoutInflater.from(this).inflate(2131558433, null, false);
        // Every view of the layout must be present; the first missing one is reported
        int missingId = 2131361830;
        // missingId is updated before each lookup, so when a check fails it already holds the id
        // of the view that was not found.
        ImageView actionIcon = (ImageView) ViewFinder.findChildViewById(root, 2131361830);
        if (actionIcon != null) {
            missingId = 2131361865;
            RelativeLayout contentLayout = (RelativeLayout) ViewFinder.findChildViewById(root, 2131361865);
            if (contentLayout != null) {
                missingId = 2131361870;
                RecyclerView historyList = (RecyclerView) ViewFinder.findChildViewById(root, 2131361870);
                if (historyList != null) {
                    missingId = 2131361882;
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(root, 2131361882);
                    if (refreshLayout != null) {
                        missingId = 2131362001;
                        // This view is checked for presence only and is not kept in the binding.
                        if ((LottieAnimationView) ViewFinder.findChildViewById(root, 2131362001) != null) {
                            missingId = 2131362392;
                            ImageView backButton = (ImageView) ViewFinder.findChildViewById(root, 2131362392);
                            if (backButton != null) {
                                missingId = 2131362824;
                                if ((LinearLayout) ViewFinder.findChildViewById(root, 2131362824) != null) {
                                    missingId = 2131362901;
                                    if ((TextView) ViewFinder.findChildViewById(root, 2131362901) != null) {
                                        LinearLayout rootLayout = (LinearLayout) root;
                                        // The binding keeps the root and five of the checked
                                        // views; the other three are only required to exist.
                                        binding = new RedeemHistoryBinding(rootLayout, actionIcon, contentLayout, historyList, refreshLayout, backButton);
                                        setContentView(rootLayout);
                                        ((ImageView) binding.backButton).setOnClickListener(new RedeemHistoryClickListener(this, 0));
                                        ((ImageView) binding.actionIcon).setOnClickListener(new RedeemHistoryClickListener(this, 1));
                                        ((SwipeRefreshLayout) binding.swipeRefresh).setOnRefreshListener(new MultiTaskRunner(20, this));
                                        // When needsReload is set, this load runs in addition to
                                        // the unconditional one at the end of setup.
                                        if (needsReload) {
                                            needsReload = false;
                                            loadRedeemHistory();
                                        }
                                        LottieAnimationView lottie = findViewById(R.id.loaderview);
                                        // Which loader animation plays depends on the night-mode
                                        // setting held in AppConfigHolder.
                                        lottie.setAnimation(AppConfigHolder.get(this).nightMode ? R.raw.loader_2 : R.raw.loader__1);
                                        lottie.playAnimation();
                                        loadRedeemHistory();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent. getResourceName turns the stored id into
        // the resource name used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads on return to the screen only if the flag was set in the meantime, clearing it
        // first.
        if (needsReload) {
            needsReload = false;
            loadRedeemHistory();
        }
    }
}
