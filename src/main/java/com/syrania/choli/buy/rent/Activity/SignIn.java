package com.syrania.choli.buy.rent.Activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.syrania.choli.buy.rent.R;

import java.util.regex.Pattern;

import app.listeners.SignInClickListener;
import app.ui.ActionClickListener;
import app.ui.DismissClickListener;
import v4.BaseActivity;

/**
 * Sign in with the WhatsApp number. Continue checks whether the number is registered (new numbers
 * go on to SignUp); a registered number gets the password form. Forgot password opens Forgot_Page.
 */
public class SignIn extends BaseActivity {

    /** A WhatsApp number is exactly ten digits. */
    public final Pattern phonePattern = Pattern.compile("^\\d{10}$");
    public TextInputEditText mobileInput;
    public TextInputEditText passwordInput;
    public ImageView logoImage;
    public ProgressBar progressBar;
    /** Password, forgot-password and login button; shown once the number is known. */
    public LinearLayout loginForm;
    /** The Continue (check number) part, replaced by the login form. */
    public LinearLayout signUpPrompt;
    public LinearLayout checkProgress;

    @Override
    public final Context getActivityContext() {
        return this;
    }

    /** The account is locked: tells so and offers to mail support. */
    public static void showDialog(SignIn signIn) {
        Dialog dialog = new Dialog(signIn, R.style.AppDialog);
        dialog.setContentView(R.layout.dialog_locked_signup);
        dialog.setCancelable(false);
        Button noButton = (Button) dialog.findViewById(R.id.noButton);
        Button yesButton = (Button) dialog.findViewById(R.id.yesButton);
        yesButton.setOnClickListener(new DismissClickListener(dialog, 13));
        noButton.setOnClickListener(new ActionClickListener(13, signIn, dialog));
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        mobileInput = findViewById(R.id.mobileInput);
        passwordInput = findViewById(R.id.passwordInput);
        logoImage = findViewById(R.id.logoImage);
        progressBar = findViewById(R.id.progressBar);
        loginForm = findViewById(R.id.loginForm);
        signUpPrompt = findViewById(R.id.signUpPrompt);
        checkProgress = signUpPrompt;

        findViewById(R.id.continueButton).setOnClickListener(new SignInClickListener(this, 0));
        ((TextView) findViewById(R.id.forgotPassword)).setOnClickListener(new SignInClickListener(this, 1));
        findViewById(R.id.loginButton).setOnClickListener(new SignInClickListener(this, 2));
    }
}
