/*
 * Screen for deleting the signed-in account. It shows the stored phone number in a disabled field,
 * takes a password, and hands the submit tap to ClickDispatcher with this activity, whose public
 * fields hold the inputs and progress bar. ShowHidePass switches the password between masked and
 * plain text, and back always returns to MainActivity.
 */
package com.syrania.choli.buy.rent.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.syrania.choli.buy.rent.R;

import app.ui.ClickDispatcher;

import v4.BaseActivity;

public class Delete_Account extends BaseActivity {

    public EditText phoneNumberEt, passwordEt;
    public ImageView showPassBtn;
    public String mPhone;
    public ProgressBar progressBar;


    @Override
    public final Context getActivityContext() {
        return Delete_Account.this;
    }

    /**
     * The view passed in must be an ImageView, since it is cast. The masked state is detected by
     * comparing with the shared PasswordTransformationMethod instance, so any other method counts
     * as shown and the next call masks the text again.
     */
    public void ShowHidePass(View view) {
        if (passwordEt.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
            ((ImageView) (view)).setImageResource(R.drawable.eye);
            passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Password is visible
        } else {
            ((ImageView) (view)).setImageResource(R.drawable.eye_hide);
            passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Password is hidden
        }
    }

    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(Delete_Account.this, MainActivity.class);

        startActivity(intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window resizes when the keyboard opens, so the form stays reachable, and the
        // keyboard stays closed when the screen first opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.delete_account);
        mPhone = prefs.getString("PROFILE_PHONENO");
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        showPassBtn = (ImageView) findViewById(R.id.showPassBtn);
        passwordEt = (EditText) findViewById(R.id.etProfileName);
        phoneNumberEt = (EditText) findViewById(R.id.etProfilePhone);
        // The phone number is display-only; it comes from PROFILE_PHONENO, not from user input.
        phoneNumberEt.setEnabled(false);
        phoneNumberEt.setText(mPhone);

        RelativeLayout next = (RelativeLayout) findViewById(R.id.btnSubmit);

        next.setOnClickListener(new ClickDispatcher(12, this));
    }

}
