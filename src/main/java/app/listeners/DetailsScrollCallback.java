package app.listeners;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.api.EmojiInitTask;
import app.api.ResponseTask;
import com.syrania.choli.buy.rent.Activity.Details;

import tasks.DelayedRunnable;

import Z.l_2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Acts as the OkHttp callback for two modes and also as the scroll listener for the details
 * screen.
 */
public final class DetailsScrollCallback implements Callback, l_2 {
    public final int mode;
    public final Details details;

    public DetailsScrollCallback(Details details, int mode) {
        this.mode = mode;
        this.details = details;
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
    public void u(NestedScrollView nestedScrollView) {
        // Only at the very bottom does nextButton show. At the top and in the middle the same
        // state is set: prevButton shown, nextButton hidden.
        if (!nestedScrollView.canScrollVertically(1)) {
            details.prevButton.setVisibility(View.GONE);
            details.nextButton.setVisibility(View.VISIBLE);
        } else if (!nestedScrollView.canScrollVertically(-1)) {
            details.prevButton.setVisibility(View.VISIBLE);
            details.nextButton.setVisibility(View.GONE);
        } else {
            details.prevButton.setVisibility(View.VISIBLE);
            details.nextButton.setVisibility(View.GONE);
        }
    }
}
