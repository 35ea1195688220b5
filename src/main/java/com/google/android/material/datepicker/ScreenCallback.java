package com.google.android.material.datepicker;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syrania.choli.buy.rent.Activity.AddBannerActivity;
import com.syrania.choli.buy.rent.Activity.CharityActivity;
import com.syrania.choli.buy.rent.Activity.CharityDetailsActivity;
import com.syrania.choli.buy.rent.Model.New.BannerResponse;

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
 * Callback and listener of several screens, chosen by kind; host is the screen. Kind 19 is the
 * Retrofit callback of the banner upload. OkHttp kinds read the body on the network thread and
 * post its handling to the UI thread: 20 admin users, 21 admin notification, 22 categories, 23
 * phone-change OTP, 26 delete account, 27 edit categories, 28 forgot-password OTP, 29 location
 * save. Kind 24 is the charity feed's pull-to-refresh, 25 the charity detail's scroll listener.
 */
public class ScreenCallback implements Callback, retrofit2.Callback, SwipeRefreshLayout.OnRefreshListener,
        NestedScrollView.OnScrollChangeListener {

    public final int kind;
    public final Object host;

    public ScreenCallback(int kind, Object host) {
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
            body = response.body() != null ? response.body().string() : "";
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        Activity host = (Activity) this.host;
        boolean ok = response.isSuccessful();
        switch (kind) {
            case 20:
                host.runOnUiThread(new ResponseTask(this, response, body, 10));
                return;
            case 21:
                host.runOnUiThread(ok ? new DispatchTask(26, this, body) : new DispatchTask(27, this, response));
                return;
            case 22:
                host.runOnUiThread(new ResponseTask(this, response, body, 12));
                return;
            case 23:
                // DispatchTask's last branch maps the phone-OTP error codes.
                host.runOnUiThread(ok ? new ResponseTask(this, response, body, 14) : new DispatchTask(29, this, response));
                return;
            case 26:
                host.runOnUiThread(new ResponseTask(this, response, body, 18));
                return;
            case 27:
                host.runOnUiThread(new ResponseTask(this, response, body, 24));
                return;
            case 28:
                host.runOnUiThread(ok ? new ResponseTask(this, response, body, 26) : new ApiResponseRunnable(this, response, 2));
                return;
            default:
                host.runOnUiThread(new ApiResponseTask(this, body, response, 1));
        }
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Activity host = (Activity) this.host;
        switch (kind) {
            case 20:
                host.runOnUiThread(new DispatchTask(24, this, e));
                return;
            case 29:
                host.runOnUiThread(new ApiResponseRunnable(this, e, 5));
                return;
            default:
                Log.e("DEV_LOG", "onFailure: " + e.getMessage());
                host.runOnUiThread(() -> {
                    ErrorReporter.hide();
                    Toast.makeText(host, "onFailure: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                });
        }
    }

    /** Kind 19: the banner upload finished. */
    @Override
    public final void onResponse(retrofit2.Call call, retrofit2.Response response) {
        AddBannerActivity activity = (AddBannerActivity) host;
        ErrorReporter.hide();
        BannerResponse body = (BannerResponse) response.body();
        if (response.isSuccessful() && body != null && body.issuccess) {
            Toast.makeText(activity, body.message, Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            Toast.makeText(activity, body != null ? body.message : "Error: " + response.message(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onFailure(retrofit2.Call call, Throwable t) {
        ErrorReporter.hide();
        Toast.makeText((AddBannerActivity) host, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /** Kind 24: pull to refresh reloads the charity feed. */
    @Override
    public final void onRefresh() {
        CharityActivity activity = (CharityActivity) host;
        activity.loadCharities();
        activity.swipeRefresh.setRefreshing(false);
    }

    /**
     * Kind 25: at the bottom of the page only the "next" arrow shows, anywhere else only the
     * "previous" arrow.
     */
    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        CharityDetailsActivity activity = (CharityDetailsActivity) host;
        boolean atBottom = !v.canScrollVertically(1);
        activity.imgPrev.setVisibility(atBottom ? View.GONE : View.VISIBLE);
        activity.imgNext.setVisibility(atBottom ? View.VISIBLE : View.GONE);
    }
}
