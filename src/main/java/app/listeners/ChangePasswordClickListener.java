/*
 * Click handler for the ChangePass screen: mode 0 opens Forgot_Page, and any other mode submits a
 * password change. The submit path reads the old, new and repeated new password, and stops with a
 * toast if any of them is empty or the two new entries differ. It then shows both the view-level
 * progress bar and ErrorReporter's progress indicator. Finally it posts old_password and password
 * as JSON to changePassword with a bearer token from the activity's sessionStore, and a
 * ScreenNetworkCallback with code 21 receives the result.
 */
package app.listeners;

import api.ApiClient;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.mlkit_vision_face_bundled.ScreenNetworkCallback;
import com.syrania.choli.buy.rent.Activity.ChangePass;
import com.syrania.choli.buy.rent.Activity.Forgot_Page;

import util.ErrorReporter;
import network.RequestHelper;
import org.json.JSONException;
import org.json.JSONObject;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class ChangePasswordClickListener implements View.OnClickListener {
    public final int mode;
    public final ChangePass activity;

    public ChangePasswordClickListener(ChangePass changepass, int i) {
        mode = i;
        activity = changepass;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: 
                Intent intent = new Intent(activity, Forgot_Page.class);
                activity.startActivity(intent);
                return;

            default:
        }
        String oldPassword = activity.oldPassField.getText().toString();
        String newPassword = activity.newPassField.getText().toString();
        String confirmPassword = activity.reNewPassField.getText().toString();
        // Emptiness is checked before matching, so two empty new-password fields are reported as
        // missing details rather than as a match.
        if (oldPassword.isEmpty() || newPassword.isEmpty() || confirmPassword.isEmpty()) {
            Toast.makeText(activity,"Please Enter All Details.",0).show();
            return;
        }
        // The comparison is exact and case-sensitive, and only the new password is sent, never the
        // confirmation.
        if (!newPassword.equals(confirmPassword)) {
            Toast.makeText(activity,"Password Not matching",0).show();
            return;
        }
        activity.iconView.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
        ErrorReporter.showProgress(activity);
        // A default OkHttpClient is used here, without the custom timeouts set by the login and
        // notification senders.
        OkHttpClient okhttpclient = new OkHttpClient();
        JSONObject jsonpayload = new JSONObject();
        try {
            jsonpayload.put("old_password", oldPassword);
            jsonpayload.put("password", newPassword);
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
        RequestBody requestbody = RequestBody.create(MediaType.parse("application/json"), jsonpayload.toString());
        Request.Builder builder = RequestHelper.requestFor(ApiClient.BASE_URL + "changePassword");
        StringBuilder stringbuilder = new StringBuilder("Bearer ");
        RequestHelper.postCall(RequestHelper.withBearerToken(activity.sessionStore, "GENERATED_TOKEN", stringbuilder,
                builder, "Authorization"), requestbody, okhttpclient).enqueue(new ScreenNetworkCallback(21, activity));
    }
}
