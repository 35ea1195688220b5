package app.api;

import java.io.IOException;

import app.events.FailureRunnable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * This class is both the callback for the product request and the swipe-refresh listener for the
 * profile screen.
 */
public final class ProductListCallback implements OnRefreshListener, Callback {
   public final ProfileFragment owner;

    public ProductListCallback(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        this.owner.requireActivity().runOnUiThread(new FailureRunnable(22, this, e));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ProfileFragment owner = this.owner;
        // The shown lists are cleared on the UI thread, just before the reply is applied: a layout
        // pass between an off-thread clear and the new adapter would find the grid's rows gone.
        owner.requireActivity().runOnUiThread(() -> {
        owner.products.clear();
        owner.sellerList.clear();
        });
        String responseBody = response.body().string();

        owner.requireActivity().runOnUiThread(new ResponseTask(this, response, responseBody, 1));

    }

    @Override
    public void onRefresh() {
        ProfileFragment owner = this.owner;
        // The swipe spinner stops at once and the reload shows its own progress loader. A
        // filterType outside 0–2 reloads nothing.
        owner.refreshLayout.setRefreshing(false);
        if (owner.filterType.equals("0")) {
            owner.loadProducts(true);
        } else if (owner.filterType.equals("1")) {
            owner.loadProducts(false);
        } else if (owner.filterType.equals("2")) {
            owner.loadCharities();
        }
    }
}
