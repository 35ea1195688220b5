package app.callbacks;

import android.app.Activity;
import android.widget.Toast;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.wishlist.ErrorToast;
import app.wishlist.FeedAdapter;
import app.wishlist.LikeResultRunnable;
import app.wishlist.ProductAdapter;
import app.wishlist.ProductAdapter2;
import app.wishlist.ProductGridAdapter;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback of the product like request (POST product/like). kind names the owner: 6
 * ProductGridAdapter, 7 FeedAdapter, 8 ProductAdapter2, 9 ProductAdapter. The result is applied
 * on the owner's UI thread by LikeResultRunnable kind 0/1/2/3; a failure shows ErrorToast.
 */
public final class ProductLikeCallback implements Callback {
    public final Object owner;
    public final Object item;
    public final ViewHolder holder;
    /** Seeded from the like count before the request; the runnable moves it up or down. */
    public final AtomicInteger counter;
    public final int kind;

    public ProductLikeCallback(Object owner, Object item, ViewHolder holder, AtomicInteger counter, int kind) {
        this.owner = owner;
        this.item = item;
        this.holder = holder;
        this.counter = counter;
        this.kind = kind;
    }

    /** The activity the owner's rows live in. */
    public final Activity activity() {
        switch (this.kind) {
            case 6:
                return ((ProductGridAdapter) this.owner).activity;
            case 7:
                return ((FeedAdapter) this.owner).activity;
            case 8:
                return ((ProductAdapter2) this.owner).host.requireActivity();
            default:
                return ((ProductAdapter) this.owner).activity;
        }
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
        final Activity activity = activity();
        switch (this.kind) {
            case 6:
                // ErrorToast has no grid mode, so the grid shows the same message itself.
                activity.runOnUiThread(() -> Toast.makeText(activity, "Sorry, Something went wrong.", Toast.LENGTH_SHORT).show());
                break;
            case 7:
                activity.runOnUiThread(new ErrorToast(this, 0));
                break;
            case 8:
                activity.runOnUiThread(new ErrorToast(this, 1));
                break;
            default:
                activity.runOnUiThread(new ErrorToast(this, 2));
                break;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // The body is read here, off the UI thread; the runnable gets it as a string.
        String body = response.body().string();
        activity().runOnUiThread(new LikeResultRunnable(this, response, body, this.item, this.holder, this.counter, this.kind - 6));
    }
}
