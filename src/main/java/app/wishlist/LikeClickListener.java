/*
 * Reacts to taps on a product card's save or like control by sending an authorized request to the
 * API with OkHttp. With action 0 it toggles the product's wishlist state: it flips isSave at once
 * and sends either a DELETE to wishlist/{id} or a POST to wishlist with a JSON body, and the reply
 * goes to LikeCallback. Any other action posts to product/like and hands the current like count to
 * ProductLikeCallback, which updates the card when the reply arrives. Each tap builds a fresh
 * OkHttpClient with the same timeouts.
 */
package app.wishlist;

import api.ApiClient;

import android.util.Log;
import android.view.View;

import com.syrania.choli.buy.rent.Model.Product;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.callbacks.ProductLikeCallback;
import org.json.JSONException;
import org.json.JSONObject;
import network.RequestHelper;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class LikeClickListener implements View.OnClickListener
{
    public final ProductGridAdapter owner;

    public final Product product;

    /**
     * 0 selects the wishlist toggle; every other value selects the like request.
     */
    public final int action;

    public final ProductViewHolder2 holder;

    public LikeClickListener(ProductGridAdapter owner, Product product, ProductViewHolder2 holder,
                             int action)
    {
        this.action  = action;
        this.owner   = owner;
        this.product = product;
        this.holder  = holder;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.action)
        {
            case 0:
                // isSave is flipped before the request is queued, so the saved state changes
                // without waiting for the server's reply. Example: isSave true leads to a DELETE
                // and leaves isSave false.
                if (this.product.isSave)
                {
                    this.product.isSave = false;
                    String productId = this.product._id;
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    TimeUnit unit = TimeUnit.SECONDS;
                    // Timeouts are 500 seconds to connect, 10 to write and 120 to read. The token
                    // is read from the owner's session under the key GENERATED_TOKEN and sent as a
                    // Bearer Authorization header.
                    builder.connectTimeout(500L, unit).writeTimeout(10L, unit).readTimeout(120L, unit).build()
                            .newCall(new Request.Builder().url(ApiClient.BASE_URL + "wishlist/" + productId)
                            .addHeader("Authorization", "Bearer " + this.owner.session.getString("GENERATED_TOKEN"))
                            .delete().build())
                            .enqueue(new LikeCallback(this.owner, this.holder, 0));
                }
                else
                {
                    this.product.isSave = true;
                    String productId = this.product._id;
                    Log.e("DEBUG", "addlike: ");
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    TimeUnit unit = TimeUnit.SECONDS;
                    OkHttpClient client = builder.connectTimeout(500L, unit).writeTimeout(10L, unit)
                            .readTimeout(120L, unit).build();
                    JSONObject payload = new JSONObject();
                    try
                    {
                        // A JSONException here is only printed. The request is still sent with
                        // whatever the payload holds.
                        payload.put("productId", productId);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    // The body is the JSON object {"productId": id}, sent as application/json; the
                    // token is attached through RequestHelper under the same session key and
                    // header name as the delete request.
                    RequestBody body = RequestBody.create(MediaType.parse("application/json"), payload.toString());
                    Request.Builder requestBuilder = RequestHelper.newRequest(ApiClient.BASE_URL + "wishlist");
                    StringBuilder bearer = new StringBuilder("Bearer ");
                    RequestHelper.post(RequestHelper.addAuthHeader(this.owner.session, "GENERATED_TOKEN", bearer,
                            requestBuilder, "Authorization"), body, client)
                            .enqueue(new LikeCallback(this.owner, this.holder, 1));
                }
                break;

            default:
            {
                String productId = this.product._id;
                // Seeded from the product's stored count so the reply handler can step it by one.
                // Integer.parseInt throws NumberFormatException if totalLikes is not a whole
                // number, and then no request is sent. Example: totalLikes "12" gives 12, which a
                // successful like turns into 13.
                AtomicInteger counter = new AtomicInteger(Integer.parseInt(this.product.totalLikes));
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit unit = TimeUnit.SECONDS;
                OkHttpClient client = builder.connectTimeout(500L, unit).writeTimeout(10L, unit)
                        .readTimeout(120L, unit).build();
                JSONObject payload = new JSONObject();
                try
                {
                    payload.put("productId", productId);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), payload.toString());
                Request.Builder requestBuilder = RequestHelper.newRequest(ApiClient.BASE_URL + "product/like");
                StringBuilder bearer = new StringBuilder("Bearer ");
                RequestHelper.post(RequestHelper.addAuthHeader(this.owner.session, "GENERATED_TOKEN", bearer,
                        requestBuilder, "Authorization"), body, client)
                        .enqueue(new ProductLikeCallback(this.owner, this.product, this.holder, counter, 6));
                break;
            }
        }
    }
}
