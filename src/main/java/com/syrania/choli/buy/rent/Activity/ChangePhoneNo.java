/*
 * Phone change screen that shows the stored profile phone number in a disabled field, alongside a
 * code field, a PIN view and a resend text. Resend clicks go to ChangePhoneClickListener with code
 * 0 and submit clicks with code 1. The countdown timer is not started in this class, but onDestroy
 * cancels it if one was assigned.
 */
package com.syrania.choli.buy.rent.Activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrania.choli.buy.rent.R;
import com.syrania.choli.buy.rent.Utils.PinView;

import java.util.regex.Pattern;

import v4.BaseActivity;

import app.listeners.ChangePhoneClickListener;

public class ChangePhoneNo extends BaseActivity {

    /**
     * Matches exactly ten digits when used with matches(); find() would also succeed inside a
     * longer run of digits.
     */
    public final Pattern phonePattern = Pattern.compile("\\d{10}");
    public EditText phoneInput;
    public EditText codeInput;
    public PinView otpView;
    public TextView resendText;
    public ProgressBar progressBar;
    public ImageView iconView;
    public RelativeLayout submitLayout;
    public CountDownTimer countDownTimer;
    public String phoneNumber;

    @Override
    public final Context getActivityContext() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_change_phone_no);

        // Read from the session before the views are bound, then copied into the disabled phone
        // field below.
        phoneNumber = session.getString("PROFILE_PHONENO");

        otpView = findViewById(R.id.pinView);
        resendText = findViewById(R.id.resendText);
        progressBar = findViewById(R.id.loginpro);
        iconView = findViewById(R.id.iv_toggle_verificationcode);
        phoneInput = findViewById(R.id.et_phone);
        codeInput = findViewById(R.id.et_code);
        submitLayout = findViewById(R.id.btn_confirm_phone);

        // Disabled, so the current number is shown but cannot be edited.
        phoneInput.setEnabled(false);
        phoneInput.setText(phoneNumber);

        resendText.setOnClickListener(new ChangePhoneClickListener(this, 0));
        submitLayout.setOnClickListener(new ChangePhoneClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null unless a timer was assigned elsewhere; cancelling stops pending ticks after the
        // screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
