/*
 * Admin form with title and body text fields and a submit layout. Back clicks go to
 * AdminNotificationClickListener with code 0 and submit clicks with code 1. The fields, icon and
 * progress bar are public members that the listener can reach through the activity it is given.
 */
package com.syrania.choli.buy.rent.Activity;

import U.EditTextUtils;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.syrania.choli.buy.rent.R;

import java.lang.reflect.Field;

import v4.BaseActivity;

import app.listeners.AdminNotificationClickListener;

public class AdminNotification extends BaseActivity {
    public TextInputEditText titleField, bodyField;
    public ImageView iconView;
    public ProgressBar progressBar;
    public RelativeLayout submitLayout;

    // Sets the cursor drawable through reflection on platforms without a public API for it
    public static void setCursorDrawable(TextInputEditText input) {
        // Writes TextView's private mCursorDrawableRes field by reflection. Any failure, such as
        // the field not existing, is swallowed without a trace and the input keeps its default
        // cursor.
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(input, R.drawable.custom_cursor);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final Context getActivityContext() {
        return this;
    }

    @Override
    public final void onBackPressed() {
        // Finishes the activity directly instead of calling the superclass back handling.
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_notification);

        findViewById(R.id.Profile_Back).setOnClickListener(new AdminNotificationClickListener(this, 0));
        titleField = findViewById(R.id.et_title);
        iconView = findViewById(R.id.iv_toggle_verificationcode);
        progressBar = findViewById(R.id.loginpro);
        submitLayout = findViewById(R.id.btn_forgotPassword);
        bodyField = findViewById(R.id.et_description);
        // From API Q upward EditTextUtils sets the cursor; older versions fall back to the
        // reflection helper above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            EditTextUtils.applyCursorDrawable(titleField);
            EditTextUtils.applyCursorDrawable(bodyField);
        } else {
            AdminNotification.setCursorDrawable(bodyField);
            AdminNotification.setCursorDrawable(titleField);
        }

        submitLayout.setOnClickListener(new AdminNotificationClickListener(this, 1));
    }
}
