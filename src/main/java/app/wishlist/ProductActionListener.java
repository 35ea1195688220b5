/*
 * Handles the wishlist and like buttons on a product row. Action 0 flips the product's saved flag
 * first. It then sends a DELETE to wishlist/<id> when the product was saved, or a POST of
 * {"productId": id} to wishlist when it was not, telling ProductCallback 0 or 1 so it can tell the
 * two apart. Any other action posts the same JSON to product/like and hands the result to
 * ProductLikeCallback along with the current like count. Each request carries a bearer token from
 * the adapter's session store and runs asynchronously on OkHttp's threads.
 */
package app.wishlist;

import api.ApiClient;

import android.view.View;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import network.RequestHelper;
import org.json.JSONException;
import org.json.JSONObject;
import app.callbacks.ProductLikeCallback;
import com.syrania.choli.buy.rent.Model.Product;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class ProductActionListener implements View.OnClickListener {
    /**
     * 0 for the wishlist button; ProductAdapter passes 1 for the like button, which lands in the
     * default branch.
     */
    public final int actionType;
    public final ProductAdapter adapter;
    public final Product product;
    public final ProductViewHolder holder;

    public ProductActionListener(ProductAdapter adapter, Product product, ProductViewHolder holder, int actionType) {
        this.actionType = actionType;
        this.adapter = adapter;
        this.product = product;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0:
                // Toggle the wishlist state
                if (product.isSave) {
                    product.isSave = false;

                    String productId = product._id;

                    // Create OkHttpClient
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(500, TimeUnit.SECONDS)  // Connection timeout
                            .writeTimeout(10, TimeUnit.SECONDS)    // Write timeout
                            .readTimeout(120, TimeUnit.SECONDS)     // Read timeout
                            .build();

                    // The bearer token comes from adapter.preferences, which is non-null here
                    // because ProductAdapter assigns it at the start of every bind, before any row
                    // gets this listener.
                    String apiUrl = ApiClient.BASE_URL + "wishlist/" + productId;

                    // Create DELETE request
                    Request request = new Request.Builder()
                            .url(apiUrl)  // Endpoint
                            .addHeader("Authorization", "Bearer " + adapter.preferences.getString("GENERATED_TOKEN"))  // Add auth token
                            .delete()  // Set method to DELETE
                            .build();

                    // Execute request asynchronously
                    client.newCall(request).enqueue(new ProductCallback(adapter, holder, 0));

                } else {
                    product.isSave = true;

                    String productId = product._id;

                    // API Endpoint
                    String url = ApiClient.BASE_URL + "wishlist";


                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(500, TimeUnit.SECONDS)  // Connection timeout
                            .writeTimeout(10, TimeUnit.SECONDS)    // Write timeout
                            .readTimeout(120, TimeUnit.SECONDS)     // Read timeout
                            .build();

                    // Create JSON Payload
                    JSONObject json = new JSONObject();
                    try {
                        json.put("productId", productId);

                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                    // OkHttp encodes the JSON text as UTF-8 because the media type names no
                    // charset.
                    RequestBody requestBody = RequestBody.create(
                            MediaType.parse("application/json"), json.toString());

                    // Build request with bearer token and send it asynchronously
                    RequestHelper.newPostCall(RequestHelper.addAuthHeader(adapter.preferences, "GENERATED_TOKEN", new StringBuilder("Bearer "), RequestHelper.newRequestBuilder(url), "Authorization"), requestBody, client)
                            .enqueue(new ProductCallback(adapter, holder, 1));

                }
                break;
            default:
                // Like the product
                String productId = product._id;
                // The like count is parsed before anything is sent and handed to
                // ProductLikeCallback. totalLikes must be a decimal integer string such as "12";
                // otherwise parseInt throws NumberFormatException and no request goes out. Unlike
                // the wishlist branch, nothing on the product is changed before sending.
                AtomicInteger likeCount = new AtomicInteger(Integer.parseInt(product.totalLikes));
                // Create OkHttpClient
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(500, TimeUnit.SECONDS)  // Connection timeout
                        .writeTimeout(10, TimeUnit.SECONDS)    // Write timeout
                        .readTimeout(120, TimeUnit.SECONDS)     // Read timeout
                        .build();

                // API Endpoint
                String url = ApiClient.BASE_URL + "product/like";

                // Create JSON Payload
                JSONObject json = new JSONObject();
                try {
                    json.put("productId", productId);

                } catch (JSONException ex) {
                    ex.printStackTrace();
                }

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json"), json.toString());

                // Build request with bearer token and send it asynchronously
                RequestHelper.newPostCall(RequestHelper.addAuthHeader(adapter.preferences, "GENERATED_TOKEN", new StringBuilder("Bearer "), RequestHelper.newRequestBuilder(url), "Authorization"), requestBody, client)
                        .enqueue(new ProductLikeCallback(adapter, product, holder, likeCount, 9));
                break;
        }
    }

}
