/*
 * Click handler for the product details screen, whose mode picks the action. It can scroll the
 * page to the bottom or top and swap the arrow buttons, toggle the wishlist entry, send a like, or
 * react to a tap on a card in the image slider. The network actions build a new OkHttp client on
 * each click, authorize with the stored GENERATED_TOKEN, and pass results to
 * DetailsNetworkCallback or DetailsScrollCallback, which OkHttp calls later on its own threads.
 * All state lives on the Details activity, whose fields this handler reads and writes directly.
 */
package app.listeners;

import api.ApiClient;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syrania.choli.buy.rent.Activity.Details;
import com.ramotion.cardslider.CardSliderLayoutManager;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import network.RequestHelper;

public final class DetailsClickListener implements View.OnClickListener {
    public final int mode;
    public final Details details;

    public DetailsClickListener(Details details, int mode) {
        this.mode = mode;
        this.details = details;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                details.imgPrev.setVisibility(View.GONE);
                details.imgNext.setVisibility(View.VISIBLE);
                // The arrows swap right away, before the smooth scroll finishes.
                details.nestedScrollView.smoothScrollTo(0, details.nestedScrollView.getBottom());
                break;
            case 1:
                details.imgPrev.setVisibility(View.VISIBLE);
                details.imgNext.setVisibility(View.GONE);
                // Mirror of mode 0: the page scrolls back to the top, with imgPrev shown and
                // imgNext hidden.
                details.nestedScrollView.smoothScrollTo(0, 0);
                break;
            case 2:
                if (details.isSaved) {
                    // isSaved flips before the request is sent, so a second tap while the request
                    // is in flight takes the opposite branch.
                    details.isSaved = false;
                    // Removes the product from the wishlist
                    String productId = details.productId;
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    TimeUnit unit = TimeUnit.SECONDS;
                    // Timeouts are 500 s to connect, 10 s to write and 120 s to read. The DELETE
                    // goes to wishlist/<productId> with no body, and its result goes to
                    // DetailsNetworkCallback mode 1.
                    builder.connectTimeout(500L, unit).writeTimeout(10L, unit).readTimeout(120L, unit).build()
                            .newCall(new Request.Builder().url(ApiClient.BASE_URL + "wishlist/" + productId)
                            .addHeader("Authorization", "Bearer " + details.preferences.getString("GENERATED_TOKEN")).delete().build())
                            .enqueue(new DetailsNetworkCallback(details, 1));
                } else {
                    details.isSaved = true;
                    // Adds the product to the wishlist
                    String productId = details.productId;
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    TimeUnit unit = TimeUnit.SECONDS;
                    OkHttpClient client = builder.connectTimeout(500L, unit).writeTimeout(10L, unit)
                            .readTimeout(120L, unit).build();
                    // If put throws, the exception is only logged and the request still goes out
                    // with whatever the object holds.
                    JSONObject json = new JSONObject();
                    try {
                        json.put("productId", productId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
                    // The add sends the JSON body to the wishlist path through RequestHelper,
                    // which joins builder, header value and client into one call. Unlike the
                    // removal, its result goes to DetailsScrollCallback mode 1.
                    Request.Builder requestBuilder = RequestHelper.requestBuilder(ApiClient.BASE_URL + "wishlist");
                    StringBuilder token = new StringBuilder("Bearer ");
                    RequestHelper.newCall(RequestHelper.withHeader(details.preferences, "GENERATED_TOKEN", token, requestBuilder, "Authorization"), body, client)
                            .enqueue(new DetailsScrollCallback(details, 1));
                }
                break;
            case 3: {
                // Unlike the wishlist toggle, the like action reads isFavourite only for this log
                // and changes no flag here. All three of its timeouts are 30 s.
                Log.e("CHIZ_LIKE", "RlLike -> isFavourite: " + details.isFavourite);
                String productId = details.productId;
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit unit = TimeUnit.SECONDS;
                OkHttpClient client = builder.connectTimeout(30L, unit).writeTimeout(30L, unit)
                        .readTimeout(30L, unit).build();
                JSONObject json = new JSONObject();
                try {
                    json.put("productId", productId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
                Request.Builder requestBuilder = RequestHelper.requestBuilder(ApiClient.BASE_URL + "product/like");
                StringBuilder token = new StringBuilder("Bearer ");
                // Like results return to DetailsNetworkCallback mode 0, which checks for an empty
                // body before reading it.
                RequestHelper.newCall(RequestHelper.withHeader(details.preferences, "GENERATED_TOKEN", token, requestBuilder, "Authorization"), body, client)
                        .enqueue(new DetailsNetworkCallback(details, 0));
                break;
            }
            default:
                // The cast requires the slider RecyclerView to use CardSliderLayoutManager.
                CardSliderLayoutManager lm = (CardSliderLayoutManager) details.recyclerView.getLayoutManager();
                // Taps during a smooth scroll are ignored, so the active position cannot change
                // under the comparison below.
                if (!lm.isSmoothScrolling()) {
                    int activeCardPosition = lm.getActiveCardPosition();
                    if (activeCardPosition != RecyclerView.NO_POSITION) {
                        int clickedPosition = RecyclerView.NO_POSITION;
                        // A view outside any row leaves clickedPosition at NO_POSITION, which
                        // neither equals nor exceeds the active position, so nothing happens.
                        ViewHolder holder = details.recyclerView.findContainingViewHolder(view);
                        if (holder != null) {
                            clickedPosition = holder.getBindingAdapterPosition();
                        }
                        // Tapping the active card toggles detailsLayout. On hiding, contentLayout
                        // shows only when isSeller is true and isSell is false.
                        if (clickedPosition == activeCardPosition) {
                            if (details.isVisible) {
                                details.detailsLayout.setVisibility(View.GONE);
                                if (details.isSell || !details.isSeller) {
                                    details.contentLayout.setVisibility(View.GONE);
                                } else {
                                    details.contentLayout.setVisibility(View.VISIBLE);
                                }
                                // isVisible tracks detailsLayout, so the next tap on the active
                                // card takes the other branch.
                                details.isVisible = false;
                            } else {
                                details.detailsLayout.setVisibility(View.VISIBLE);
                                details.contentLayout.setVisibility(View.GONE);
                                details.isVisible = true;
                            }
                        } else if (clickedPosition > activeCardPosition) {
                            details.recyclerView.smoothScrollToPosition(clickedPosition);
                            // imageIndex is set at once, before the smooth scroll has ended.
                            details.imageIndex = clickedPosition;
                        }
                    }
                }
        }
    }
}
