/*
 * Click handler for a feed card's wishlist and like areas. In mode 0 it flips product.isSave at
 * once. It then sends a DELETE to wishlist/{id} when the item was saved, or a JSON POST to
 * wishlist when it was not, and LikeCallback2 handles the reply. Any other mode posts the product
 * id to product/like and passes the reply to ProductLikeCallback in mode 7, with a counter holding
 * the current like count. Every request carries a Bearer token read from the adapter's session
 * under GENERATED_TOKEN, so FeedAdapter must already have bound a row.
 */
package app.wishlist;

import api.ApiClient;

import android.util.Log;
import android.view.View;

import app.callbacks.ProductLikeCallback;
import org.json.JSONException;
import org.json.JSONObject;
import network.RequestHelper;

import com.syrania.choli.buy.rent.Model.FeedProduct;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class LikeClickListener2 implements View.OnClickListener {
    public final FeedProduct product;
    public final FeedViewHolder holder;
    public final FeedAdapter adapter;
    public final int mode;
    public LikeClickListener2(FeedAdapter adapter, FeedProduct product, FeedViewHolder holder, int mode) {
        this.mode= mode;
        this.adapter = adapter;
        this.product = product;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (mode){
            case 0:
                // isSave is flipped before the request is sent, so a second tap before the reply
                // goes the other way. The mode given to LikeCallback2 tells the reply which
                // direction was sent.
                if(product.isSave){
                    product.isSave = false;
                    // Remove the product from the wishlist
                    String productId = product.id;
                    // A new client is built on each click, with a 500-second connect, 10-second
                    // write and 120-second read timeout.
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    TimeUnit unit = TimeUnit.SECONDS;
                    // For example, id "42" sends a DELETE to BASE_URL + "wishlist/42". The id
                    // travels in the path, so no body is sent.
                    builder.connectTimeout(500L, unit).writeTimeout(10L, unit).readTimeout(120L, unit).build()
                            .newCall(new Request.Builder().url(ApiClient.BASE_URL + "wishlist/" + productId)
                                    .addHeader("Authorization", "Bearer " + adapter.session.getString("GENERATED_TOKEN")).delete().build())
                            .enqueue(new LikeCallback2(adapter, product, holder, 0));
                }else {
                    product.isSave = true;
                    // Add the product to the wishlist
                    Log.e("DEBUG_TAG", "addlike: ");
                    String productId = product.id;
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    TimeUnit unit = TimeUnit.SECONDS;
                    OkHttpClient client = builder.connectTimeout(500L, unit).writeTimeout(10L, unit)
                            .readTimeout(120L, unit).build();
                    JSONObject payload = new JSONObject();
                    // A JSONException from put is only printed, and the payload is then sent as it
                    // stands.
                    try {
                        payload.put("productId", productId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    RequestBody body = RequestBody.create(MediaType.parse("application/json"), payload.toString());
                    Request.Builder requestBuilder = RequestHelper.newBuilder(ApiClient.BASE_URL + "wishlist");
                    StringBuilder bearer = new StringBuilder("Bearer ");
                    RequestHelper.postCall(RequestHelper.addHeader(adapter.session, "GENERATED_TOKEN", bearer, requestBuilder, "Authorization"), body, client)
                            .enqueue(new LikeCallback2(adapter, product, holder, 1));
                }
                break;
            default: {
                // Like the product
                String productId = product.id;
                // Integer.parseInt throws NumberFormatException if likeCount is empty or not a
                // whole number. The parsed count is wrapped in an AtomicInteger and handed to
                // ProductLikeCallback.
                AtomicInteger likeCount = new AtomicInteger(Integer.parseInt(product.likeCount));
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit unit = TimeUnit.SECONDS;
                OkHttpClient client = builder.connectTimeout(500L, unit).writeTimeout(10L, unit)
                        .readTimeout(120L, unit).build();
                JSONObject payload = new JSONObject();
                try {
                    payload.put("productId", productId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), payload.toString());
                Request.Builder requestBuilder = RequestHelper.newBuilder(ApiClient.BASE_URL + "product/like");
                StringBuilder bearer = new StringBuilder("Bearer ");
                RequestHelper.postCall(RequestHelper.addHeader(adapter.session, "GENERATED_TOKEN", bearer, requestBuilder, "Authorization"), body, client)
                        .enqueue(new ProductLikeCallback(adapter, product, holder, likeCount, 7));
                break;
            }
        }


    }


}
