/*
 * Receives the OkHttp result of a wishlist add or remove request and moves the handling onto the
 * UI thread of the owning adapter's activity. Failures are posted as a DelayedRunnable and
 * responses as an ApiResponseTask, and each is tagged with a code chosen by mode.
 * LikeClickListener uses mode 0 for the delete request and mode 1 for the add request.
 */
package app.wishlist;

import app.response.ApiResponseTask;
import tasks.DelayedRunnable;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class LikeCallback implements Callback
{
    public final ProductViewHolder2 holder;

    public final ProductGridAdapter owner;

    public final int mode;

    public LikeCallback(ProductGridAdapter owner, ProductViewHolder2 holder, int mode)
    {
        this.mode   = mode;
        this.owner  = owner;
        this.holder = holder;
    }

    @Override
    public final void onFailure(Call call, IOException exception)
    {
        switch (this.mode)
        {
            case 0:
                this.owner.activity.runOnUiThread(
                        new DelayedRunnable(24, this));
                break;

            default:
                this.owner.activity.runOnUiThread(
                        new DelayedRunnable(25, this));
                break;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException
    {
        // The body is read here on the OkHttp thread, since reading it can block and a response
        // body can be consumed only once; the resulting string is then handed to the UI task.
        String body = response.body().string();

        switch (this.mode)
        {
            case 0:
                this.owner.activity.runOnUiThread(
                        new ApiResponseTask(this, response, body, this.holder, 8));
                break;

            default:
                this.owner.activity.runOnUiThread(
                        new ApiResponseTask(this, response, body, this.holder, 9));
                break;
        }
    }
}
