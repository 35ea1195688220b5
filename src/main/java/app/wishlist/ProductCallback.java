/*
 * Moves OkHttp results for wishlist requests back onto the activity's UI thread. OkHttp calls
 * these methods on a background thread, so onResponse reads the whole body there and passes the
 * response and its text to ApiResponseTask. Failures post a DelayedRunnable instead. An actionType
 * of 0 marks the remove request and any other value the add request, and each maps to its own task
 * code.
 */
package app.wishlist;

import java.io.IOException;

import app.response.ApiResponseTask;
import tasks.DelayedRunnable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ProductCallback implements Callback {
    public final int actionType;
    public final ProductAdapter adapter;
    public final ProductViewHolder holder;

    public ProductCallback(ProductAdapter adapter, ProductViewHolder holder, int actionType) {
        this.actionType = actionType;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onFailure(Call call, IOException ex) {
        switch (actionType) {
            case 0:
                adapter.activity.runOnUiThread(new DelayedRunnable(28, this));
                break;
            default:
                adapter.activity.runOnUiThread(new DelayedRunnable(29, this));
                break;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        switch (actionType) {
            case 0:
                String mMessage = response.body().string();
                adapter.activity.runOnUiThread(new ApiResponseTask(this, response, mMessage, holder, 13));
                break;
            default:
                mMessage = response.body().string();
                adapter.activity.runOnUiThread(new ApiResponseTask(this, response, mMessage, holder, 14));
                break;
        }
    }

}
