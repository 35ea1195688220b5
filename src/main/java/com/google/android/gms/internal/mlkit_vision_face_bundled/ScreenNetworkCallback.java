/*
 * Routes OkHttp and Retrofit results for a range of screens through one class keyed by kind. On
 * the OkHttp side, onResponse first reads the whole body, then picks per kind a task object and
 * mode number (ResponseTask, DispatchTask, ApiResponseRunnable or ApiResponseTask) to run on the
 * host's UI thread, and several kinds pick a different task for HTTP errors. onFailure likewise
 * picks per kind, falling back to a log line and a toast. The Retrofit pair serves only the admin
 * reward screen.
 */
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.syrania.choli.buy.rent.Activity.AdminRewardActivity;
import com.syrania.choli.buy.rent.Activity.MainActivity;
import com.syrania.choli.buy.rent.Model.New.AdminRewardPointsResponse;
import com.syrania.choli.buy.rent.MyApplication;

import java.io.IOException;

import app.api.ResponseTask;
import app.dispatch.DispatchTask;
import app.listeners.ApiResponseRunnable;
import app.listeners.ApiResponseTask;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import util.ErrorReporter;

/**
 * Network callback of several screens, chosen by kind; host is the screen. OkHttp kinds read the body
 * on the network thread and post its handling to the screen's UI thread: 18 add charity, 19 admin
 * reports, 21 change password, 22 change phone, 23 charity feed, 24 charity detail, 25 edit
 * product, 26 reset password, 27 delete history, 28 add product, 29 FCM token. Kind 20 is the
 * Retrofit callback of the admin reward points update.
 */
public class ScreenNetworkCallback implements Callback, retrofit2.Callback {

    /**
     * Chooses the branch in each of the four callback methods.
     */
    public final int kind;
    /**
     * Held as Object and cast where used: to Activity on the OkHttp paths, to MainActivity for the
     * push-token save and to AdminRewardActivity on the Retrofit paths.
     */
    public final Object host;

    public ScreenNetworkCallback(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    public final Object getHost() {
        return host;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        String body;
        try {
            // string() blocks and consumes the body, so the body is read once here on the network
            // thread and only its text is passed along.
            body = response.body() != null ? response.body().string() : "";
        } catch (IOException e) {
            // A read error goes to onFailure, so it gets the same per-kind handling as a failed
            // request.
            onFailure(call, e);
            return;
        }
        Activity host = (Activity) this.host;
        // ok chooses between tasks only for kinds 21, 22 and 26 and the default branch; every
        // other kind gets the same task whatever the status.
        boolean ok = response.isSuccessful();
        switch (kind) {
            case 18:
                host.runOnUiThread(new ResponseTask(this, response, body, 9));
                return;
            case 19:
                host.runOnUiThread(new ResponseTask(this, response, body, 11));
                return;
            case 21:
                // On an error, kind 21 gets DispatchTask mode 28 with the response alone, not the
                // body text.
                host.runOnUiThread(ok ? new ResponseTask(this, response, body, 13) : new DispatchTask(28, this, response));
                return;
            case 22:
                host.runOnUiThread(ok ? new ResponseTask(this, response, body, 15) : new ApiResponseRunnable(this, response, 0));
                return;
            case 23:
                host.runOnUiThread(new ResponseTask(this, response, body, 16));
                return;
            case 24:
                host.runOnUiThread(new ResponseTask(this, response, body, 17));
                return;
            case 25:
                host.runOnUiThread(new ResponseTask(this, response, body, 25));
                return;
            case 26:
                host.runOnUiThread(ok ? new ResponseTask(this, response, body, 27) : new ApiResponseRunnable(this, response, 3));
                return;
            case 27:
                host.runOnUiThread(new ResponseTask(this, response, body, 28));
                return;
            case 28:
                host.runOnUiThread(new ApiResponseTask(this, body, response, 0));
                return;
            // Reached by kind 29 and by any other kind without its own case.
            default:
                // The server took the new push token: remember it so it is not posted again.
                if (ok) {
                    ((MainActivity) host).preferences.putString("OLD_FCM_TOKEN", MyApplication.appTag);
                } else {
                    // A rejected token is reported on the UI thread through ApiResponseRunnable
                    // mode 6, while the success path above writes the preference straight from the
                    // network thread without posting.
                    host.runOnUiThread(new ApiResponseRunnable(this, response, 6));
                }
        }
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Activity host = (Activity) this.host;
        // Only kinds 18, 19, 25 and 28 get their own failure task; kinds 20 to 24, 26 and 27 fall
        // through to the generic toast.
        switch (kind) {
            case 18:
                host.runOnUiThread(new DispatchTask(23, this, e));
                return;
            case 19:
                host.runOnUiThread(new DispatchTask(25, this, e));
                return;
            case 25:
                host.runOnUiThread(new ApiResponseRunnable(this, e, 1));
                return;
            case 28:
                host.runOnUiThread(new ApiResponseRunnable(this, e, 4));
                return;
            case 29:
                // Apart from this log line, a failed token upload shows nothing to the user.
                Log.e("DEV_LOG", "fcm: " + e.getMessage());
                return;
            default:
                Log.e("DEV_LOG", "onFailure: " + e.getMessage());
                // Posted because OkHttp calls onFailure on a background thread and the toast must
                // be shown from the UI thread.
                host.runOnUiThread(() -> {
                    ErrorReporter.hide();
                    Toast.makeText(host, "onFailure: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                });
        }
    }

    /** Kind 20: the admin's new reward points were saved (or not). */
    @Override
    public final void onResponse(retrofit2.Call call, retrofit2.Response response) {
        AdminRewardActivity activity = (AdminRewardActivity) host;
        AdminRewardPointsResponse body = (AdminRewardPointsResponse) response.body();
        // Success needs HTTP success, a parsed body and its issuccess flag; only then does the
        // screen close.
        if (response.isSuccessful() && body != null && body.isIssuccess()) {
            Toast.makeText(activity, body.getMessage(), Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            // With a body, the server's own message is shown even on failure; without one, the
            // HTTP status message is shown.
            Toast.makeText(activity, body != null ? body.getMessage() : "Error: " + response.message(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onFailure(retrofit2.Call call, Throwable t) {
        // A transport failure leaves the admin screen open and shows the error text.
        Toast.makeText((AdminRewardActivity) host, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
