/*
 * Click handler for the SignIn screen with three modes. Mode 0 validates the WhatsApp number and
 * shows a non-cancelable confirmation dialog that displays it, with a ClickActionListener on the
 * confirm button and a DismissClickListener on the other. Mode 1 opens Forgot_Page with the typed
 * number as the "WhatsAppNo" extra, without validating it. Any other mode logs in: it checks the
 * number and password, shows the progress bar in place of the logo, and posts mobileNo, password
 * and an fcm value as JSON to the login endpoint. MultiCallback2 in mode 3 handles the reply.
 */
package app.listeners;

import api.ApiClient;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.DismissClickListener;
import com.syrania.choli.buy.rent.Activity.Forgot_Page;
import com.syrania.choli.buy.rent.Activity.SignIn;
import com.syrania.choli.buy.rent.MyApplication;
import com.syrania.choli.buy.rent.R;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class SignInClickListener implements View.OnClickListener {

    public final int mode;
    public final SignIn activity;

    public SignInClickListener(SignIn signin, int i) {
        mode = i;
        activity = signin;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: 
                String mobile = activity.mobileInput.getText().toString();
                // An empty number fails before the pattern is tried, and both failures share the
                // same prompt toast.
                if (!mobile.isEmpty() && activity.phonePattern.matcher(mobile).matches()) {
                    Dialog dialog = new Dialog(activity, 0x7f1402fb);
                    dialog.setContentView(0x7f0d005e);
                    // With setCancelable(false), back presses and outside taps do not close the
                    // dialog.
                    dialog.setCancelable(false);
                    Button button = (Button) dialog.findViewById(0x7f0a022b);
                    Button button1 = (Button) dialog.findViewById(R.id.btn_dismiss);
                    ((TextView) dialog.findViewById(R.id.tv_no)).setText(mobile);
                    // The confirm listener is built in mode 1 with the activity, the dialog and
                    // the validated number.
                    button.setOnClickListener(new ClickActionListener(activity, dialog, mobile, 1));
                    button1.setOnClickListener(new DismissClickListener(dialog, 12));
                    dialog.show();
                    return;
                }
                Toast.makeText(activity, "Enter Whatsapp Number", 0).show();
                return;

            case 1: 
                String whatsAppNumber = activity.mobileInput.getText().toString();
                Intent intent = new Intent(activity, Forgot_Page.class);
                intent.putExtra("WhatsAppNo", whatsAppNumber);
                activity.startActivity(intent);
                return;

            default:
                // Both reads return the same field text: whatsApp is validated and whatsAppNo is
                // sent.
                String whatsAppNo = activity.mobileInput.getText().toString();
                String whatsApp = activity.mobileInput.getText().toString();
                String password = activity.passwordInput.getText().toString();

                // Only phonePattern guards the number here, with no separate empty check as in
                // mode 0.
                if (!activity.phonePattern.matcher(whatsApp).matches()) {
                    Toast.makeText(activity, "Invalid Whatsapp Number", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (password.isEmpty()) {
                    Toast.makeText(activity, "Enter Password", Toast.LENGTH_SHORT).show();
                    return;
                }

                activity.logoImage.setVisibility(View.GONE);
                activity.progressBar.setVisibility(View.VISIBLE);

                // MyApplication.appTag is what goes out as the fcm field.
                String token = MyApplication.appTag;

                TimeUnit timeunit = TimeUnit.SECONDS;
                // Each login builds its own client with a 500 s connect timeout, a 10 s write
                // timeout and a 120 s read timeout.
                OkHttpClient okHttpClient = (new OkHttpClient.Builder())
                        .connectTimeout(500L, timeunit).writeTimeout(10L, timeunit)
                        .readTimeout(120L, timeunit).build();

                JSONObject jsonpayload = new JSONObject();
                try {
                    jsonpayload.put("mobileNo", whatsAppNo);
                    jsonpayload.put("password", password);
                    jsonpayload.put("fcm", token);
                } catch (JSONException jsonexception) {
                    jsonexception.printStackTrace();
                }
                RequestBody requestbody = RequestBody.create(MediaType.parse("application/json"), jsonpayload.toString());
                // No Authorization header is added to this request, unlike the bearer-token
                // senders.
                Request request = new Request.Builder()
                        .url(ApiClient.BASE_URL + "login")
                        .post(requestbody)
                        .build();

                // enqueue returns at once, and the reply is handled asynchronously by
                // MultiCallback2 in mode 3.
                okHttpClient.newCall(request).enqueue(new MultiCallback2(3, activity));

                return;
        }
    }
}
