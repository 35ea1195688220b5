/*
 * Admin screen for five point values. It inflates its layout by hand, checks the required views
 * one at a time, and wraps them in ServiceHost. After setContentView it requests the current
 * points through ApiService.getPoints with the bearer token, handled by PointsCallback with this
 * activity. It then styles the cursor of all five inputs and sends back and submit clicks to
 * RewardClickListener2 with codes 0 and 1.
 */
package com.syrania.choli.buy.rent.Activity;

import U.EditTextUtils;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.syrania.choli.buy.rent.R;

import java.lang.reflect.Field;

import n.ServiceHost;

import v4.BaseActivity;

import app.vision.ViewFinder;

import api.ApiClient;
import api.ApiService;

import app.listeners.RewardClickListener2;
import app.listeners.PointsCallback;

public class AdminRewardActivity extends BaseActivity {

    // Sets the cursor drawable through reflection on platforms without a public API for it
    public static void setCursorDrawable(TextInputEditText input) {
        // Reflection on TextView's private mCursorDrawableRes field. On failure the stack trace is
        // printed and the input keeps its default cursor.
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(input, R.drawable.custom_cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Assigned only after every required view is found in onCreate; it stays null if a check fails
     * and the exception below is thrown.
     */
    public ServiceHost binding;

    @Override
    public final Context getActivityContext() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so the root can be cast to LinearLayout and set as the content
        // view directly.
        View root = LayoutInflater.from(this).inflate(2131558434, null, false);
        // Every view of the layout must be present; the first missing one is reported
        int missingId = 2131361814;
        // missingId moves ahead before each lookup, so the exception at the end names the first
        // view that was absent.
        TextInputEditText firstInput = (TextInputEditText) ViewFinder.findChildViewById(root, 2131361814);
        if (firstInput != null) {
            missingId = 2131361817;
            TextInputEditText secondInput = (TextInputEditText) ViewFinder.findChildViewById(root, 2131361817);
            if (secondInput != null) {
                missingId = 2131361819;
                TextInputEditText thirdInput = (TextInputEditText) ViewFinder.findChildViewById(root, 2131361819);
                if (thirdInput != null) {
                    missingId = 2131361821;
                    TextInputEditText fourthInput = (TextInputEditText) ViewFinder.findChildViewById(root, 2131361821);
                    if (fourthInput != null) {
                        missingId = 2131361822;
                        TextInputEditText fifthInput = (TextInputEditText) ViewFinder.findChildViewById(root, 2131361822);
                        if (fifthInput != null) {
                            missingId = 2131362027;
                            // This layout, and the one checked after the submit layout, must exist
                            // but are not stored in the binding.
                            if ((RelativeLayout) ViewFinder.findChildViewById(root, 2131362027) != null) {
                                missingId = 2131362392;
                                ImageView backButton = (ImageView) ViewFinder.findChildViewById(root, 2131362392);
                                if (backButton != null) {
                                    missingId = 2131362370;
                                    LinearLayout submitLayout = (LinearLayout) ViewFinder.findChildViewById(root, 2131362370);
                                    if (submitLayout != null) {
                                        missingId = 2131362824;
                                        if ((LinearLayout) ViewFinder.findChildViewById(root, 2131362824) != null) {
                                            LinearLayout rootLayout = (LinearLayout) root;
                                            // The binding is built from the root, the five inputs,
                                            // the back button and the submit layout before
                                            // setContentView. The code below reaches these views
                                            // through it.
                                            binding = new ServiceHost(rootLayout, firstInput, secondInput, thirdInput, fourthInput, fifthInput, backButton, submitLayout);
                                            setContentView(rootLayout);
                                            ((ImageView) binding.backButton).setOnClickListener(new RewardClickListener2(this, 0));
                                            // The points request is only queued here;
                                            // PointsCallback runs asynchronously, independent of
                                            // the cursor setup that follows.
                                            ApiClient.getRetrofit().create(ApiService.class)
                                                    .getPoints("Bearer " + session.getString("GENERATED_TOKEN"))
                                                    .enqueue(new PointsCallback(this));
                                            // 29 is Android Q. Below it, the reflection helper
                                            // replaces EditTextUtils for all five inputs.
                                            if (Build.VERSION.SDK_INT >= 29) {
                                                EditTextUtils.applyCursorDrawable((TextInputEditText) binding.fourthPointsField);
                                                EditTextUtils.applyCursorDrawable((TextInputEditText) binding.thirdPointsField);
                                                EditTextUtils.applyCursorDrawable((TextInputEditText) binding.secondPointsField);
                                                EditTextUtils.applyCursorDrawable((TextInputEditText) binding.firstPointsField);
                                                EditTextUtils.applyCursorDrawable((TextInputEditText) binding.fifthPointsField);
                                            } else {
                                                setCursorDrawable((TextInputEditText) binding.fourthPointsField);
                                                setCursorDrawable((TextInputEditText) binding.thirdPointsField);
                                                setCursorDrawable((TextInputEditText) binding.secondPointsField);
                                                setCursorDrawable((TextInputEditText) binding.firstPointsField);
                                                setCursorDrawable((TextInputEditText) binding.fifthPointsField);
                                            }
                                            ((LinearLayout) binding.submitLayout).setOnClickListener(new RewardClickListener2(this, 1));
                                            // Returning here skips the exception, so that line is
                                            // reached only when a view check fails.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
