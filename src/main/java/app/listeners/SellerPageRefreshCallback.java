/*
 * Backs pull-to-refresh on the seller page and also acts as an OkHttp callback. A refresh reloads
 * whichever tab tabState names, using the same loaders as the tab buttons. Network results are
 * read on OkHttp's thread and posted to the UI thread as an ApiResponseTask with code 6; failures
 * post an EmojiInitTask with code 4.
 */
package app.listeners;

import com.syrania.choli.buy.rent.Activity.Seller_Page;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.api.EmojiInitTask;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class SellerPageRefreshCallback implements SwipeRefreshLayout.OnRefreshListener, Callback {
    public final Seller_Page page;

    public SellerPageRefreshCallback(Seller_Page seller_Page) {
        this.page = seller_Page;
    }

    @Override
    public void onRefresh() {
        Seller_Page seller_Page = this.page;
        SwipeRefreshLayout layout = seller_Page.refreshLayout;
        // The spinner is stopped at once instead of waiting for the load to finish.
        layout.setRefreshing(false);
        if (seller_Page.tabState.equals("0")) {
            seller_Page.loadSellerProducts(seller_Page.sellerId, true);
        } else if (seller_Page.tabState.equals("1")) {
            seller_Page.loadSellerProducts(seller_Page.sellerId, false);
        } else if (seller_Page.tabState.equals("2")) {
            seller_Page.loadCharities(seller_Page.sellerId);
        }
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        iOException.printStackTrace();
        this.page.runOnUiThread(new EmojiInitTask(4));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        this.page.runOnUiThread(new ApiResponseTask(this, response, response.body().string(), 6));
    }
}
