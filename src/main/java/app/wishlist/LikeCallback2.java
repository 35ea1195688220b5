/*
 * OkHttp callback for wishlist requests from LikeClickListener2: mode 0 follows a removal, and any
 * other mode follows an addition. OkHttp calls it on a background thread, so each outcome is
 * posted to the adapter's Activity UI thread. Failures go to DelayedRunnable, and responses go to
 * ResponseHandler with the same mode.
 */
package app.wishlist;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import tasks.DelayedRunnable;

import com.syrania.choli.buy.rent.Model.FeedProduct;

public final class LikeCallback2 implements Callback {
    public final FeedAdapter adapter;
    public final FeedProduct product;
    public final FeedViewHolder holder;
    /**
     * 0 for a removal and any other value for an addition, as chosen by the click listener.
     */
    public final int mode;

    public LikeCallback2(FeedAdapter adapter, FeedProduct feedItem, FeedViewHolder holder, int mode) {
        this.mode=mode;
        this.adapter = adapter;
        this.product = feedItem;
        this.holder = holder;

    }

    @Override
    public void onFailure(Call call, IOException e) {
        switch (this.mode){
            case 0:
                // On failure, removal hands off to DelayedRunnable 26 and add to DelayedRunnable 27.
                adapter.activity.runOnUiThread(new DelayedRunnable(26, this));
                break;
            default:
                adapter.activity.runOnUiThread(new DelayedRunnable(27, this));
                break;

        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body;
        switch (this.mode){
            case 0:
                // The body is read here on the network thread because string() does I/O and an
                // OkHttp body can be consumed only once. ResponseHandler receives the text.
                body = response.body().string();
                adapter.activity.runOnUiThread(new ResponseHandler(this, response, body, this.product, this.holder, 0));
                break;
            default:
                body = response.body().string();
                adapter.activity.runOnUiThread(new ResponseHandler(this, response, body, this.product, this.holder, 1));
                break;


        }


    }
}
