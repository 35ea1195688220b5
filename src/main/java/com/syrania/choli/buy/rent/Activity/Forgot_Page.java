/*
 * Password reset screen. onCreate binds the phone, OTP and password fields, prefills the phone
 * number, and hands resend and submit taps to ForgotPageClickListener with codes 0 and 1. The
 * number comes from the Intent's WhatsAppNo extra, or from the saved PROFILE_PHONENO preference
 * when that extra is absent. ShowHidePass1 and ShowHidePass2 toggle the visibility of the two
 * password fields, and resendTimer, when set, is cancelled in onDestroy.
 */
package com.syrania.choli.buy.rent.Activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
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

import app.listeners.ForgotPageClickListener;

public class Forgot_Page extends BaseActivity {

    /**
     * With matches(), only strings of exactly ten digits pass. "9876543210" matches, while "98765"
     * and "+919876543210" do not.
     */
    public final Pattern phonePattern = Pattern.compile("\\d{10}");

    public PinView otpView;
    public TextView resendText;
    public EditText phoneInput, passwordInput, confirmPasswordInput;
    public RelativeLayout submitButton;
    public ProgressBar progressBar;
    public CountDownTimer resendTimer;
    public String phoneNumber;
    public ImageView showHideIcon;

    @Override
    public final Context getActivityContext() {
        return Forgot_Page.this;
    }

    /**
     * The view must be the ImageView showing the eye icon, since it is cast and its image is
     * swapped. The password counts as hidden only when its transformation equals the shared
     * PasswordTransformationMethod instance; in any other state, the next tap hides it.
     */
    public void ShowHidePass1(View view) {
        if (passwordInput.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
            ((ImageView) view).setImageResource(R.drawable.visibility_on);  // Set ON icon when showing password
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            ((ImageView) view).setImageResource(R.drawable.visibility_off); // Set OFF icon when hiding password
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * The same toggle as ShowHidePass1, applied to the confirm-password field and its icon.
     */
    public void ShowHidePass2(View view) {
        if (confirmPasswordInput.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
            ((ImageView) view).setImageResource(R.drawable.visibility_on);  // Set ON icon when showing password
            confirmPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            ((ImageView) view).setImageResource(R.drawable.visibility_off); // Set OFF icon when hiding password
            confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        );
        setContentView(R.layout.activity_forgot_user);

        otpView                          = findViewById(R.id.otpView);
        resendText                  = findViewById(R.id.resendText);
        progressBar                     = findViewById(R.id.progressBar);
        showHideIcon                    = findViewById(R.id.showHideIcon);
        submitButton                    = findViewById(R.id.submitBtn);
        phoneInput                      = findViewById(R.id.mobileNumber);
        passwordInput                   = findViewById(R.id.Password);
        confirmPasswordInput            = findViewById(R.id.ConfirmPassword);
        // getStringExtra gives null when the extra is absent, which triggers the preference
        // fallback below.
        phoneNumber                 = getIntent().getStringExtra("WhatsAppNo");


        if (phoneNumber == null) {
            phoneNumber = prefs.getString("PROFILE_PHONENO");
        }

        // A known number is shown in a disabled field so it cannot be edited. An empty string
        // counts as unknown and leaves the field editable.
        if (phoneNumber != null && !phoneNumber.isEmpty()) {
            phoneInput.setEnabled(false);
            phoneInput.setText(phoneNumber);
        } else {
            phoneInput.setEnabled(true);
        }

        resendText.setOnClickListener(new ForgotPageClickListener(this, 0));

        submitButton.setOnClickListener(new ForgotPageClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and the finish callback from running after the activity
        // is destroyed.
        if (resendTimer != null) resendTimer.cancel();
    }
}
