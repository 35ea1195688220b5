/*
 * Serves the seller page in two roles: as a scroll listener that toggles the header look, and as
 * an OkHttp callback. OkHttp runs both callback methods off the main thread. The body is read
 * there, and the result is posted to the UI thread as an ApiResponseTask with code 5; failures
 * post an ErrorLogRunnable with code 5 instead. The response body can be read only once, which is
 * why it is turned into a string before the task is created.
 */
package app.listeners;

import android.view.View;
import androidx.core.widget.NestedScrollView;

import com.syrania.choli.buy.rent.Activity.Seller_Page;

import androidx.core.content.ContextCompat;
import app.api.ErrorLogRunnable;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class SellerPageCallback implements NestedScrollView.OnScrollChangeListener, Callback {
    public final Seller_Page page;

    public SellerPageCallback(Seller_Page seller_Page) {
        this.page = seller_Page;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        iOException.printStackTrace();
        this.page.runOnUiThread(new ErrorLogRunnable(iOException, 5));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        this.page.runOnUiThread(new ApiResponseTask(this, response, response.body().string(), 5));
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int[] iArr = new int[2];
        Seller_Page seller_Page = this.page;
        seller_Page.memberSinceText.getLocationOnScreen(iArr);
        // header stays transparent while the name text is still below it
        if (iArr[1] + seller_Page.memberSinceText.getHeight() > seller_Page.headerLayout.getHeight()) {
            seller_Page.headerLayout.setBackgroundColor(0);
            seller_Page.sellerNameText.setVisibility(View.GONE);
            return;
        }
        seller_Page.headerLayout.setBackgroundColor(ContextCompat.getColor(seller_Page, 2131100492));
        seller_Page.sellerNameText.setVisibility(View.VISIBLE);
    }
}
