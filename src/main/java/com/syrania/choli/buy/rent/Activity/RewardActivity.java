/*
 * Shows the rewards screen. onCreate inflates the layout, checks its views one at a time, wraps
 * most of them in an ActivityRewardBinding, then wires the click listeners and starts the wallet
 * request. All clicks go to RewardClickListener instances that share this activity and differ only
 * by an integer code. The wallet response goes to a MultiCallback2 built with code 2. Of the
 * fields, onCreate itself writes only binding and phonenumber.
 */
package com.syrania.choli.buy.rent.Activity;

import bindings.ActivityRewardBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrania.choli.buy.rent.R;

import v4.BaseActivity;

import app.vision.ViewFinder;

import app.listeners.MultiCallback2;
import app.listeners.RewardClickListener;

import api.ApiClient;
import api.ApiService;

public class RewardActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;

    /**
     * Set only after every lookup in onCreate has succeeded, so it stays null if onCreate throws.
     */
    public ActivityRewardBinding binding;

    public int selectedTab = 0;

    public boolean isEligible = false;
    public boolean isRefreshing = false;
    public boolean signedUpWithReferral = false;

    /**
     * Read from the PROFILE_PHONENO preference in onCreate; null before that.
     */
    public String phonenumber;

    public int totalPoints;
    public int pendingIndex;

    @Override
    public final Context getActivityContext() {
        // The activity itself serves as the context that BaseActivity asks for.
        return RewardActivity.this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so the views can be checked before anything is shown; root
        // becomes the content view only once all checks pass.
        View root = LayoutInflater.from(this).inflate(R.layout.activity_reward, null, false);
        // Holds the id being looked up. Each step assigns it before its lookup, so after a break
        // it names the view that was not found.
        int missingId;
        // Every view of the layout is required; the first missing one is reported after this block.
        bind:
        {
            missingId = R.id.tvTotalPointsLabel;
            TextView totalPointsLabel = (TextView) ViewFinder.find(root, missingId);
            if (totalPointsLabel == null) break bind;
            missingId = R.id.tvTotalPoints;
            TextView totalPoints = (TextView) ViewFinder.find(root, missingId);
            if (totalPoints == null) break bind;
            missingId = R.id.tvRedeemed;
            // Some views, like this one, are only checked for presence and are not handed to the
            // binding; the listeners below fetch them again with findViewById.
            if ((ImageView) ViewFinder.find(root, missingId) == null) break bind;
            missingId = R.id.tvActive;
            if ((ImageView) ViewFinder.find(root, missingId) == null) break bind;
            missingId = R.id.tvEarnedLabel;
            TextView earnedLabel = (TextView) ViewFinder.find(root, missingId);
            if (earnedLabel == null) break bind;
            missingId = R.id.tvEarned;
            TextView earned = (TextView) ViewFinder.find(root, missingId);
            if (earned == null) break bind;
            missingId = R.id.menuIcon;
            TextView menuIcon = (TextView) ViewFinder.find(root, missingId);
            if (menuIcon == null) break bind;
            missingId = R.id.tvReferralLabel;
            TextView referralLabel = (TextView) ViewFinder.find(root, missingId);
            if (referralLabel == null) break bind;
            missingId = R.id.tvReferral;
            TextView referral = (TextView) ViewFinder.find(root, missingId);
            if (referral == null) break bind;
            missingId = R.id.tvBonusLabel;
            TextView bonusLabel = (TextView) ViewFinder.find(root, missingId);
            if (bonusLabel == null) break bind;
            missingId = R.id.tvBonus;
            TextView bonus = (TextView) ViewFinder.find(root, missingId);
            if (bonus == null) break bind;
            missingId = R.id.tvStepOne;
            TextView stepOne = (TextView) ViewFinder.find(root, missingId);
            if (stepOne == null) break bind;
            missingId = R.id.tvStepTwo;
            TextView stepTwo = (TextView) ViewFinder.find(root, missingId);
            if (stepTwo == null) break bind;
            missingId = R.id.tvStepThree;
            TextView stepThree = (TextView) ViewFinder.find(root, missingId);
            if (stepThree == null) break bind;
            missingId = R.id.tvStepFour;
            TextView stepFour = (TextView) ViewFinder.find(root, missingId);
            if (stepFour == null) break bind;
            missingId = R.id.tvStepFive;
            TextView stepFive = (TextView) ViewFinder.find(root, missingId);
            if (stepFive == null) break bind;
            missingId = R.id.rewardCard;
            if ((RelativeLayout) ViewFinder.find(root, missingId) == null) break bind;
            missingId = R.id.btnBack;
            if ((ImageView) ViewFinder.find(root, missingId) == null) break bind;
            missingId = R.id.tvExpired;
            TextView expired = (TextView) ViewFinder.find(root, missingId);
            if (expired == null) break bind;
            missingId = R.id.actionButton;
            if ((LinearLayout) ViewFinder.find(root, missingId) == null) break bind;
            missingId = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewFinder.find(root, missingId);
            if (progressBar == null) break bind;
            missingId = R.id.tvProgress;
            TextView progressText = (TextView) ViewFinder.find(root, missingId);
            if (progressText == null) break bind;
            missingId = R.id.headerLayout;
            if ((LinearLayout) ViewFinder.find(root, missingId) == null) break bind;

            // The layout's root must be a LinearLayout, since both this cast and the binding
            // depend on it.
            LinearLayout rootLayout = (LinearLayout) root;
            // Argument order must match the binding's constructor. Label and value alternate for
            // points, earned, referral and bonus, followed by the five step texts, expired, the
            // progress bar and the progress text.
            binding = new ActivityRewardBinding(rootLayout, totalPointsLabel, totalPoints, earnedLabel, earned,
                    menuIcon, referralLabel, referral, bonusLabel, bonus,
                    stepOne, stepTwo, stepThree, stepFour, stepFive,
                    expired, progressBar, progressText);
            // The findViewById calls below search the content view, so it has to be set first.
            setContentView(rootLayout);
            phonenumber = prefs.get("PROFILE_PHONENO");

            // Each RewardClickListener gets this activity and its own code, 0 through 5. That code
            // is the only thing that tells the six handlers apart.
            findViewById(R.id.btnBack).setOnClickListener(new RewardClickListener(this, 0));
            findViewById(R.id.actionButton).setOnClickListener(new RewardClickListener(this, 1));
            // Starts the wallet request once phonenumber is read and the first two listeners are
            // attached.
            loadRewards();
            findViewById(R.id.menuIcon).setOnClickListener(new RewardClickListener(this, 2));
            findViewById(R.id.tvActive).setOnClickListener(new RewardClickListener(this, 3));
            findViewById(R.id.tvRedeemed).setOnClickListener(new RewardClickListener(this, 4));
            findViewById(R.id.tvExpired).setOnClickListener(new RewardClickListener(this, 5));
            return;
        }
        // Example: if tvBonus is absent, missingId is R.id.tvBonus here and the exception message
        // carries that resource's name.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * LOAD DATA FROM API
     */
    public final void loadRewards() {

        // Sends the saved GENERATED_TOKEN preference with a Bearer prefix to getWallet. The call
        // is enqueued, so the response reaches MultiCallback2 (code 2) only after this method
        // returns.
        ApiClient
                .getInstance()
                .create(ApiService.class)
                .getWallet("Bearer " + prefs.get("GENERATED_TOKEN"))
                .enqueue(new MultiCallback2(2, this));
    }


    @Override
    public final void onBackPressed() {
        // Finishes the activity directly rather than deferring to the superclass handling.
        finish();
    }
}
