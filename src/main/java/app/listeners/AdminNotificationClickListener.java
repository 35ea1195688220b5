/*
 * Click handler for the AdminNotification screen, where mode picks the action: mode 0 closes the
 * activity and any other mode sends the entered subject and message as a notification. The send
 * path requires both fields to be non-empty, swaps the icon for the progress bar, builds a JSON
 * body and posts it to the sendnotification endpoint. The Authorization header comes from
 * RequestHelper with a bearer token read from the activity's sessionStore. The reply is delivered
 * asynchronously to a ScreenCallback created with code 21 and the activity.
 */
package app.listeners;

import api.ApiClient;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.datepicker.ScreenCallback;
import com.syrania.choli.buy.rent.Activity.AdminNotification;

import java.util.concurrent.TimeUnit;

import network.RequestHelper;
import org.json.JSONException;
import org.json.JSONObject;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class AdminNotificationClickListener implements View.OnClickListener {
    public final int mode;
    public final AdminNotification activity;

    public AdminNotificationClickListener(AdminNotification adminnotification, int i) {
        mode = i;
        activity = adminnotification;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: 
                activity.finish();
                return;
        }
        String subject = activity.titleField.getText().toString();
        String message = activity.bodyField.getText().toString();
        // The message field is checked before the subject, and each empty field stops the send
        // with its own short toast.
        if (message.isEmpty()) {
            Toast.makeText(activity, "Enter Title", 0).show();
            return;
        }
        if (subject.isEmpty()) {
            Toast.makeText(activity, "Enter Message", 0).show();
            return;
        }
        activity.iconView.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
        TimeUnit timeunit = TimeUnit.SECONDS;
        // Each click builds its own client with a 500 s connect timeout, a 10 s write timeout and
        // a 120 s read timeout.
        OkHttpClient okhttpclient = (new OkHttpClient.Builder())
                .connectTimeout(500L, timeunit).writeTimeout(10L, timeunit)
                .readTimeout(120L, timeunit).build();
        JSONObject jsonpayload = new JSONObject();
        try {
            jsonpayload.put("subject", subject);
            jsonpayload.put("message", message);
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
        RequestBody requestbody = RequestBody.create(MediaType.parse("application/json"), jsonpayload.toString());
        Request.Builder builder = RequestHelper.requestFor(ApiClient.BASE_URL + "sendnotification");
        StringBuilder stringbuilder = new StringBuilder("Bearer ");
        // withBearerToken is given the session store, the GENERATED_TOKEN key, the "Bearer "
        // prefix and the header name, and its result goes to postCall with the body and client;
        // enqueue returns at once and the call runs off the main thread.
        RequestHelper.postCall(RequestHelper.withBearerToken(activity.sessionStore, "GENERATED_TOKEN", stringbuilder,
                builder, "Authorization"), requestbody, okhttpclient).enqueue(new ScreenCallback(21, activity));
    }
}
