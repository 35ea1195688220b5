/*
 * Registers a new account in three network steps that share the same JSON-over-POST helpers.
 * resendOtp asks the server to send an OTP, register submits number, OTP, password and referral
 * code, and login signs the new account in. Each call builds its own OkHttpClient and hands the
 * asynchronous response to a callback object (MultiCallback, ActivityHolder, MultiCallback2) that
 * is given this activity. The form views and the resend timer are public fields set in onCreate,
 * and onDestroy cancels the timer.
 */
package com.syrania.choli.buy.rent.Activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.syrania.choli.buy.rent.R;
import com.syrania.choli.buy.rent.Utils.PinView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import api.ApiClient;
import app.listeners.MultiCallback;
import app.listeners.MultiCallback2;
import app.listeners.SignUpClickListener;
import callbacks.ActivityHolder;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import v4.BaseActivity;
import util.ErrorReporter;

/**
 * Sign up for the WhatsApp number checked on SignIn (extra "WhatsAppNo"): an OTP is sent to it,
 * then OTP + password (and optionally a referral code) register the account, which is then
 * logged in.
 */
public class SignUp extends BaseActivity {

    public static final int KIND_REGISTER = 11;

    public final Pattern phonePattern = Pattern.compile("^\\d{10}$");
    public String whatsAppNo;
    public PinView otpView;
    public TextInputEditText passwordInput;
    public TextInputEditText confirmPasswordInput;
    /** "Send OTP" / the resend countdown. */
    public TextView resendText;
    /**
     * Null until a countdown is assigned; onDestroy cancels it only when set.
     */
    public CountDownTimer timer;
    /** The sign-up button, swapped for the spinner while a request runs. */
    public LinearLayout formLayout;
    public LinearLayout signUpForm;
    public LinearLayout submitButton;
    public LinearLayout errorView;
    public ProgressBar progressBar;

    @Override
    public final Context getActivityContext() {
        return this;
    }

    private static OkHttpClient client() {
        // A fresh client is built per request, so no connection pool is shared between calls;
        // connecting may wait up to 500 seconds, sending 10 and reading the reply 120.
        return new OkHttpClient.Builder().connectTimeout(500L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS).readTimeout(120L, TimeUnit.SECONDS).build();
    }

    private static Request post(String path, JSONObject body) {
        // path is appended straight to BASE_URL with no separator added, and the JSON body is sent
        // as application/json.
        return new Request.Builder().url(ApiClient.BASE_URL + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
    }

    /** Sends (or resends) the sign-up OTP to the number. */
    public final void resendOtp(String mobileNo) {
        JSONObject body = new JSONObject();
        // If a put fails the trace is printed and the request is still sent with the fields set so
        // far.
        try {
            body.put("mobileNo", mobileNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The response is handled asynchronously by MultiCallback with kind 4 and this activity.
        client().newCall(post("resendOtpEmailRegister", body)).enqueue(new MultiCallback(4, this));
    }

    /** Creates the account; referralCode is "" when none was given. Success logs in. */
    public static void register(SignUp signUp, String mobileNo, String otp, String password, String referralCode) {
        JSONObject body = new JSONObject();
        try {
            body.put("mobileNo", mobileNo);
            body.put("otp", otp);
            body.put("password", password);
            body.put("referralCode", referralCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The password is handed to ActivityHolder along with the activity, so the response
        // handler has what login needs after a successful registration.
        client().newCall(post("register", body)).enqueue(new ActivityHolder(signUp, password, KIND_REGISTER));
    }

    /** Logs the new account in, sending the push token as "fcm". */
    public static void login(SignUp signUp, String mobileNo, String password, String fcm) {
        JSONObject body = new JSONObject();
        try {
            body.put("mobileNo", mobileNo);
            body.put("password", password);
            body.put("fcm", fcm);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the same kind 4 as resendOtp, but with a different callback class, MultiCallback2.
        client().newCall(post("login", body)).enqueue(new MultiCallback2(4, signUp));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        whatsAppNo = getIntent().getStringExtra("WhatsAppNo");
        // A missing extra becomes the empty string, so the number view and later requests get ""
        // rather than null.
        if (whatsAppNo == null) {
            whatsAppNo = "";
        }
        ((TextView) findViewById(R.id.numberText)).setText(whatsAppNo);
        otpView = findViewById(R.id.otpView);
        passwordInput = findViewById(R.id.passwordInput);
        confirmPasswordInput = findViewById(R.id.confirmPasswordInput);
        resendText = findViewById(R.id.resendText);
        progressBar = findViewById(R.id.progressBar);
        formLayout = findViewById(R.id.formLayout);
        // signUpForm, submitButton and errorView are all assigned formLayout, so they refer to one
        // view and showing or hiding any of them affects the others.
        signUpForm = formLayout;
        submitButton = formLayout;
        errorView = formLayout;

        // The two listeners differ only by index: 0 on the resend text, 1 on the sign-up button.
        resendText.setOnClickListener(new SignUpClickListener(this, 0));
        findViewById(R.id.signUpButton).setOnClickListener(new SignUpClickListener(this, 1));
        findViewById(R.id.backButton).setOnClickListener(v -> finish());
    }

    @Override
    public void onDestroy() {
        // Cancelling stops pending ticks and the finish callback from running against a destroyed
        // activity.
        if (timer != null) {
            timer.cancel();
        }
        ErrorReporter.hide();
        super.onDestroy();
    }
}
