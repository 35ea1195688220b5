/*
 * Fills the seller page from a Retrofit product-list response. Every outcome first dismisses the
 * progress indicator. A non-empty list is shown in a two-column grid, and the seller header comes
 * from the first product's embedded seller data. An empty list falls back to the empty state and a
 * separate seller-info fetch. A failed call or unsuccessful response shows the empty state plus a
 * toast.
 */
package app.listeners;

import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.Glide;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.syrania.choli.buy.rent.Activity.Seller_Page;
import com.syrania.choli.buy.rent.Model.New.ProductResponse;
import com.syrania.choli.buy.rent.Model.Product;
import com.syrania.choli.buy.rent.Model.Seller;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.wishlist.ProductAdapter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import util.ErrorReporter;

/**
 * Declared as a raw Callback, so the body is cast to ProductResponse by hand in onResponse.
 */
public final class ProductFetchCallback implements Callback {
    public final Seller_Page activity;
    public final String sellerId;

    public ProductFetchCallback(Seller_Page page, String sellerId) {
        this.activity = page;
        this.sellerId = sellerId;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable th) {
        // Network failures, such as no connection or a timeout, end here with the throwable's
        // message in a long toast.
        ErrorReporter.dismissProgress();
        Seller_Page page = this.activity;
        Seller_Page.showEmptyState(page);
        Toast.makeText(page, "onFailure Message: " + th.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        ErrorReporter.dismissProgress();
        Seller_Page page = this.activity;
        if (response.isSuccessful() && response.body() != null) {
            List<Product> products = ((ProductResponse) response.body()).getData().getData();
            
            // With no products the page still needs seller details, so fetchSellerInfo loads them
            // separately.
            if (products == null || products.isEmpty()) {
                Seller_Page.showEmptyState(page);
                Seller_Page.fetchSellerInfo(page, sellerId);
            } else {
                // Only the product list is shown; the charity list and empty layout are hidden.
                page.productsList.setVisibility(View.VISIBLE);
                page.charitiesList.setVisibility(View.GONE);
                page.emptyLayout.setVisibility(View.GONE);
                page.productAdapter = new ProductAdapter(page, (ArrayList)products);
                
                // The grid has 2 columns, so 5 products fill three rows, the last holding one
                // card.
                GridLayoutManager gridLayoutManager1 = new GridLayoutManager(page, 2);
                page.productsList.setLayoutManager(gridLayoutManager1);
                page.productsList.setItemAnimator(new ScaleItemAnimator2(page));
                page.productsList.setAdapter(page.productAdapter);
                page.itemCountText.setText(String.valueOf(products.size()));
                
                // Header data comes only from the first product's first seller entry, and it is
                // skipped when that list is null or empty.
                Product product = products.get(0);
                ArrayList<Seller> sellerDataList = product.sellerData;
                if (sellerDataList != null && !sellerDataList.isEmpty()) {
                    Seller seller = product.sellerData.get(0);
                    page.memberSinceText.setText(seller.seller_name);
                    page.sellerNameText.setText(seller.seller_name);
                    page.locationText.setText(seller.seller_city + ", " + seller.seller_state);
                    Glide.with(page).load(seller.seller_image).transform(new RoundedCorners(15)).into(page.sellerImage);
                    Glide.with(page).load(seller.seller_image).into(page.largePhoto);
                    // A rating string such as "4.5" shows four and a half stars, while a null or
                    // non-numeric value throws here.
                    page.ratingBar.setRating(Float.parseFloat(seller.seller_rating));
                    page.phoneText.setText(seller.seller_description);
                }
            }
        } else {
            // Reached on a non-2xx status or an empty body, and shows the HTTP reason phrase.
            Seller_Page.showEmptyState(page);
            String message = response.message();
            Toast.makeText(page, "onResponse Failed Message: " + message, Toast.LENGTH_SHORT).show();
        }
    }
}
