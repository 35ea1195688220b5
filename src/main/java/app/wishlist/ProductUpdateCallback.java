/*
 * Receives the reply to a product hide/show PUT sent by PopupActionListener and passes the outcome
 * to the fragment's UI thread. Kind 0 (hide) posts FailureToastRunnable code 7 on failure, or
 * ApiResponseTask code 10 on a response. Any other kind (show) posts 8 or 11.
 */
package app.wishlist;

import java.io.IOException;

import app.response.ApiResponseTask;
import com.syrania.choli.buy.rent.Model.Product;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ProductUpdateCallback implements Callback {
    public final int kind;
    public final ProductAdapter2 adapter;
    public final Product product;

    public ProductUpdateCallback(final ProductAdapter2 adapter, final Product product, final int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        switch (kind) {
            case 0:
                // requireActivity throws if the fragment detached while the call was still
                // pending.
                adapter.host.requireActivity().runOnUiThread(new FailureToastRunnable(this, e, 7));
                return;
            default:
                adapter.host.requireActivity().runOnUiThread(new FailureToastRunnable(this, e, 8));
                return;
        }
    }

    @Override
    public void onResponse(final Call call, final Response response) throws IOException {
        switch (kind) {
            case 0: {
                // The body is read here on OkHttp's background thread, because string() does I/O
                // and can be read only once; the UI task receives the text.
                final String string = response.body().string();
                adapter.host.requireActivity().runOnUiThread(new ApiResponseTask(this, response, string, product, 10));
                return;
            }
            default: {
                final String string = response.body().string();
                adapter.host.requireActivity().runOnUiThread(new ApiResponseTask(this, response, string, product, 11));
                return;
            }
        }
    }
}
