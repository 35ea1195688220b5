/*
 * Drives the password-reset screen. Action 0 checks the WhatsApp number against phonePattern and
 * posts it as JSON to resendOtpEmail. Any other action validates the number, OTP and both
 * passwords before posting them to setPassword. Both requests go out asynchronously through
 * OkHttp, with replies handled by ScreenCallback(28) and ScreenNetworkCallback(26) on the page. A
 * failed check shows a toast and sends nothing.
 */
package app.listeners;

import api.ApiClient;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.mlkit_vision_face_bundled.ScreenNetworkCallback;
import com.syrania.choli.buy.rent.Activity.Forgot_Page;
import com.google.android.material.datepicker.ScreenCallback;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;

public final class ForgotPageClickListener implements View.OnClickListener {
    public final int action;
    public final Forgot_Page page;

    public ForgotPageClickListener(Forgot_Page page, int action) {
        this.action = action;
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                Forgot_Page page = this.page;
                String phone = page.phoneInput.getText().toString();
                // matches() requires the whole text to fit phonePattern, not just part of it.
                if (!page.phonePattern.matcher(phone).matches()) {
                    Toast.makeText(page, "Invalid Whatsapp Number", 0).show();
                    return;
                }
                OkHttpClient client = new OkHttpClient.Builder().connectTimeout(500L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).readTimeout(120L, TimeUnit.SECONDS).build();
                JSONObject json = new JSONObject();
                // The catch only logs, and the request is still sent with whatever the JSON object
                // holds.
                try {
                    json.put("mobileNo", phone);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
                Request request = new Request.Builder().url(ApiClient.BASE_URL + "resendOtpEmail").post(body).build();
                client.newCall(request).enqueue(new ScreenCallback(28, page));
                break;
            }
            default: {
                Forgot_Page page = this.page;
                String phone = page.phoneInput.getText().toString();
                String otp = page.otpView.getText().toString();
                String password = page.passwordInput.getText().toString();
                String confirmPassword = page.confirmPasswordInput.getText().toString();
                String errorMessage = "";
                // Checks run in order and only the first failure is reported: number, then OTP,
                // then an empty password, then a mismatch. For example, a valid number, an OTP and
                // the passwords "abc"/"abd" show "Password Not matching".
                if (!page.phonePattern.matcher(phone).matches()) {
                    errorMessage = "Invalid Whatsapp Number";
                } else if (otp.isEmpty()) {
                    errorMessage = "Enter OTP";
                } else if (!password.isEmpty()) {
                    if (password.equals(confirmPassword)) {
                        // Hiding showHideIcon and showing progressBar marks the request as in
                        // flight; this listener never switches them back.
                        page.showHideIcon.setVisibility(View.GONE);
                        page.progressBar.setVisibility(View.VISIBLE);

                        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(500L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).readTimeout(120L, TimeUnit.SECONDS).build();
                        JSONObject json = new JSONObject();
                        try {
                            json.put("mobileNo", phone);
                            // confirmPassword is sent as the password, which equals password at
                            // this point.
                            json.put("password", confirmPassword);
                            json.put("otp", otp);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
                        Request request = new Request.Builder().url(ApiClient.BASE_URL + "setPassword").post(body).build();
                        client.newCall(request).enqueue(new ScreenNetworkCallback(26, page));
                        // This return skips the toast below, which runs for every failed check.
                        return;
                    }
                    errorMessage = "Password Not matching";
                } else {
                    errorMessage = "Enter Password";
                }
                Toast.makeText(page, errorMessage, 0).show();
                break;
            }
        }
    }
}
