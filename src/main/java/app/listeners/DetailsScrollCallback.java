package app.listeners;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.api.EmojiInitTask;
import app.api.ResponseTask;
import com.syrania.choli.buy.rent.Activity.Details;

import tasks.DelayedRunnable;


import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Acts as the OkHttp callback for two modes and also as the scroll listener for the details
 * screen.
 */
public final class DetailsScrollCallback implements Callback, NestedScrollView.OnScrollChangeListener {
    public final int mode;
    public final Details details;
    /** The same screen; the response handlers and ClickDispatcher name it activity. */
    public final Details activity;

    public DetailsScrollCallback(Details details, int mode) {
        this.mode = mode;
        this.details = details;
        this.activity = details;
    }

    @Override
    public void onResponse(Call call, okhttp3.Response response) throws IOException {
        switch (this.mode) {
            case 0:
                // The body is read on the callback thread before posting, since string() consumes
                // it.
                details.runOnUiThread(new ResponseTask(this, response, response.body().string(), 20));
                break;
            default:
                details.runOnUiThread(new ResponseTask(this, response, response.body().string(), 22));
                break;
        }
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        switch (this.mode) {
            case 0:
                // Mode 0 posts EmojiInitTask variant 2 on failure, and other modes post
                // DelayedRunnable 17.
                details.runOnUiThread(new EmojiInitTask(2));
                break;
            default:
                details.runOnUiThread(new DelayedRunnable(17, this));
                break;
        }
    }


    // Switches the scroll buttons depending on whether the view can still scroll down
    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Only at the very bottom does imgNext show. At the top and in the middle the same
        // state is set: imgPrev shown, imgNext hidden.
        if (!nestedScrollView.canScrollVertically(1)) {
            details.imgPrev.setVisibility(View.GONE);
            details.imgNext.setVisibility(View.VISIBLE);
        } else if (!nestedScrollView.canScrollVertically(-1)) {
            details.imgPrev.setVisibility(View.VISIBLE);
            details.imgNext.setVisibility(View.GONE);
        } else {
            details.imgPrev.setVisibility(View.VISIBLE);
            details.imgNext.setVisibility(View.GONE);
        }
    }
}
