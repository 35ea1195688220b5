/*
 * Handles the two buttons of the phone-number change screen: mode 0 checks a new number and
 * requests an OTP for it, and any other mode checks the number and the entered OTP, then submits
 * the change with a bearer token. Both branches post JSON through a freshly built OkHttpClient and
 * hand the result to a callback created with a fixed mode number.
 */
package app.listeners;

import api.ApiClient;

import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;
import network.RequestHelper;
import com.google.android.gms.internal.mlkit_vision_face_bundled.ScreenNetworkCallback;
import com.google.android.material.datepicker.ScreenCallback;
import com.syrania.choli.buy.rent.Activity.ChangePhoneNo;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class ChangePhoneClickListener implements View.OnClickListener {
  public final int mode; // 0: sendOTP, 1: checkVerify
  public final ChangePhoneNo activity;

  public ChangePhoneClickListener(ChangePhoneNo activity, int mode) {
    this.mode = mode; this.activity = activity;
  }

  @Override
  public final void onClick(View view){
    switch(mode) {
      case 0:
        ChangePhoneNo activity = this.activity;
        // The codeInput text is the number that gets validated and sent; phoneInput is read only
        // to reject an unchanged number.
        String str = activity.phoneInput.getText().toString();
        String otp = activity.codeInput.getText().toString();
        if (!activity.phonePattern.matcher(otp).matches()) {
          Toast.makeText(activity, "Invalid Whatsapp Number", 0).show();
          return;
        }
        if (otp.equals(str)) {
          Toast.makeText(activity, "Please Change it, Both Number are same.", 0).show();
          return;
        }
        Toast.makeText(activity, "Send OTP", 0).show();
        // A new client is built on every click, with a 500 s connect, 10 s write and 120 s read
        // timeout.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(500L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).readTimeout(120L, TimeUnit.SECONDS).build();
        RequestBody body;
        JSONObject jsonParam = new JSONObject();
        // A JSONException is only printed, and the request is still sent.
        try {
          jsonParam.put("mobileNo", otp);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        body = RequestBody.create(MediaType.parse("application/json"), jsonParam.toString());
        // This OTP request carries no Authorization header, unlike the change request in the other
        // branch.
        Request request = new Request.Builder().url(ApiClient.BASE_URL + "resendOtpEmailRegister").post(body).build();
        client.newCall(request).enqueue(new ScreenCallback(23, activity));
        return;
      default:
        ChangePhoneNo activity2 = this.activity;
        String obj = activity2.codeInput.getText().toString();
        String str2 = activity2.otpView.getText().toString();
        if (!activity2.phonePattern.matcher(obj).matches()) {
          Toast.makeText(activity2, "Invalid Whatsapp Number", 0).show();
          return;
        }
        if (str2.isEmpty()) {
          Toast.makeText(activity2, "Enter OTP", 0).show();
          return;
        }
        // Submit is hidden and progress shown only after both checks pass; ApiResponseRunnable
        // mode 0 is the code shown restoring these same two views.
        activity2.submitLayout.setVisibility(View.GONE);
        activity2.progressBar.setVisibility(View.VISIBLE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(500L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).readTimeout(120L, TimeUnit.SECONDS).build();
        JSONObject jsonParam2 = new JSONObject();
        try {
          jsonParam2.put("mobileNo", obj);
          jsonParam2.put("otp", str2);
        } catch (JSONException e2) {
          e2.printStackTrace();
        }
        RequestBody requestBodyCreate2 = RequestBody.create(MediaType.parse("application/json"), jsonParam2.toString());
        // RequestHelper builds the changeMobileNo request, adds the bearer header from the session
        // manager and posts the body, and the resulting call is enqueued.
        Request.Builder builderUrl2 = RequestHelper.newRequestBuilder(ApiClient.BASE_URL + "changeMobileNo");
        StringBuilder sb = new StringBuilder("Bearer ");
        RequestHelper.postCall(RequestHelper.addBearerHeader(activity2.sessionManager, "GENERATED_TOKEN", sb, builderUrl2, "Authorization"), requestBodyCreate2, okHttpClient).enqueue(new ScreenNetworkCallback(22, activity2));
        return;
    }
  }
}
