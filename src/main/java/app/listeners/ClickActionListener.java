/*
 * Sends one of several authenticated or plain OkHttp requests when a dialog or list button is
 * clicked, with the action code fixing how owner, argument and dialog are cast. Most branches
 * first dismiss the dialog, then build a JSON POST or a DELETE against ApiClient.BASE_URL and
 * enqueue it asynchronously. Responses are handed to SellerPageCallback, MultiCallback,
 * MultiCallback2 or ProductLikeCallback, together with the owning screen or adapter and a numeric
 * code. The bearer token is always read from the owner's preferences under "GENERATED_TOKEN". The
 * listener keeps no state of its own between clicks.
 */
package app.listeners;

import api.ApiClient;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.syrania.choli.buy.rent.Activity.Seller_Page;
import com.syrania.choli.buy.rent.Activity.SignIn;
import com.syrania.choli.buy.rent.Model.Product;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import app.wishlist.AdminItemAdapter;
import app.wishlist.AdminItemAdapter2;
import app.wishlist.CharityListAdapter;
import app.wishlist.ProductAdapter;
import app.wishlist.ProductAdapter2;
import app.wishlist.ProductViewHolder3;
import app.wishlist.SellerPageAdapter;
import app.callbacks.ProductLikeCallback;
import handlers.ImageClickListener;
import org.json.JSONException;
import org.json.JSONObject;
import network.RequestHelper;
import util.ErrorReporter;

// Shared click handler; action selects which request is sent when the button is pressed.
public final class ClickActionListener implements View.OnClickListener {
    /**
     * Codes 0 to 7 have their own branches and any other value runs the block-user branch; passing
     * objects of the wrong type for a code throws ClassCastException on click.
     */
    public final int action;
    public final Object owner;
    public final Object dialog, argument;

    /**
     * For dialog-plus-id callers; note that the argument comes before the dialog here, unlike the
     * constructor below.
     */
    public ClickActionListener(Object owner, Dialog dialog, String argument, int action) {
        this.action = action;
        this.owner = owner;
        this.dialog = dialog;
        this.argument = argument;
    }

    /**
     * General form, where "dialog" may hold a non-dialog object, such as the view holder used by
     * code 4.
     */
    public ClickActionListener(Object owner, Object argument, Object dialog, int action) {
        this.action = action;
        this.owner = owner;
        this.argument = argument;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        final Object owner = this.owner;
        final Object argument = this.argument;
        final Object dialog = this.dialog;
        final int action = this.action;
        final int ratings;
        switch (action) {
            case 0: {
                // The rating is truncated, so 3.5 stars sends 3 and 0.5 stars counts as 0, which
                // triggers the toast instead of a request.
                ratings = (int) ((AppCompatRatingBar) argument).getRating();
                // For code 0 the owner is an ImageClickListener whose page field holds the seller
                // screen.
                Seller_Page page = (Seller_Page) ((ImageClickListener) owner).page;
                if (ratings > 0) {
                    // dismiss dialog
                    ((Dialog)dialog).dismiss();
                    String sellerId = page.sellerId;

                    // Progress is shown on the seller page before the call, and the page is also
                    // handed to SellerPageCallback.
                    ErrorReporter.showProgress(page);
                    final OkHttpClient okHttpClient = new OkHttpClient();
                    // Prepare JSON Request Body
                    JSONObject requestBodyJson = new JSONObject();
                    try {
                        requestBodyJson.put("sellerId", sellerId);
                        requestBodyJson.put("rating", ratings);
                        Log.e("APP_RATING", "requestBodyJson: " + requestBodyJson);
                    } catch (JSONException e) {
                        // On a JSONException the request is still sent, with whatever fields were
                        // put before the failure.
                        e.printStackTrace();
                    }

                    RequestBody requestBody = RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8"),
                            requestBodyJson.toString()
                    );
                    String url = ApiClient.BASE_URL + "product/rating";
                    Request.Builder builder3 = RequestHelper.builderFor(url);
                    StringBuilder bearer = new StringBuilder("Bearer ");
                    // Produces "Authorization: Bearer <token>" from the page's prefs and returns
                    // the builder used for the POST.
                    Request.Builder innerBuilder3 = RequestHelper.addTokenHeader(page.prefs, "GENERATED_TOKEN", bearer, builder3, "Authorization");
                    Call requestion = RequestHelper.postCall(innerBuilder3, requestBody, okHttpClient);
                    requestion.enqueue(new SellerPageCallback(page));
                } else {
                    Toast.makeText(((Seller_Page)((ImageClickListener) owner).page).context, "Please rate the product.", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            // Mobile-number check during sign-in; unlike the other branches it sends no
            // Authorization header.
            case 1: {
                // dismiss dialog
                ((Dialog)dialog).dismiss();
                SignIn signIn = (SignIn) owner;
                String mobileNo = (String) argument;
                ErrorReporter.showProgress(signIn);
                // Connect timeout is 50 * 10 = 500 seconds, write 10 seconds, read 120 seconds;
                // the same values recur in the other built clients.
                OkHttpClient okHttpClient2 = new OkHttpClient.Builder()
                        .connectTimeout(50 * 10, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(120, TimeUnit.SECONDS)
                        .build();

                JSONObject requestBodyJson2 = new JSONObject();
                try {
                    requestBodyJson2.put("mobileNo", mobileNo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                RequestBody requestBody2 = RequestBody.create(MediaType.parse("application/json"),
                        requestBodyJson2.toString());
                Request request = new Request.Builder()
                        .url(ApiClient.BASE_URL + "chk-mobile")
                        .post(requestBody2)
                        .build();

                okHttpClient2.newCall(request).enqueue(new MultiCallback(3, signIn));
                return;
            }
            // Deletes a charity by id with an HTTP DELETE and reports to MultiCallback with code 6
            // and the charity list adapter.
            case 2: {
                // dismiss dialog
                ((Dialog)dialog).dismiss();
                CharityListAdapter charityListAdapter2 = (CharityListAdapter) owner;
                String id = (String) argument;
                Log.e("APP", "load_api_Delete: ");
                OkHttpClient okhttpClient2 = new OkHttpClient.Builder()
                        .connectTimeout(50 * 10, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(120, TimeUnit.SECONDS)
                        .build();

                String url2 = ApiClient.BASE_URL + "charity/" + id;
                Request request2 = new Request.Builder()
                        .url(url2)
                        .addHeader("Authorization", "Bearer " + charityListAdapter2.session.getString("GENERATED_TOKEN"))
                        .delete()
                        .build();

                Call newCall2 = okhttpClient2.newCall(request2);
                newCall2.enqueue(new MultiCallback(6, charityListAdapter2));
                return;
            }
            // Same charity DELETE endpoint, but issued from the seller page adapter and reported
            // to MultiCallback2 with code 6.
            case 3: {
                ///dismiss dialog
                ((Dialog)dialog).dismiss();
                SellerPageAdapter sellerPageAdapter = (SellerPageAdapter) owner;
                String id3 = (String) argument;
                Log.e("APP", "load_api_Delete: ");
                OkHttpClient okhttpClient3 = new OkHttpClient.Builder()
                        .connectTimeout(50 * 10, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(120, TimeUnit.SECONDS)
                        .build();

                String url3 = ApiClient.BASE_URL + "charity/" + id3;
                Request request3 = new Request.Builder()
                        .url(url3)
                        .addHeader("Authorization", "Bearer " + sellerPageAdapter.prefs.getString("GENERATED_TOKEN"))
                        .delete()
                        .build();

                okhttpClient3.newCall(request3).enqueue(new MultiCallback2(6, sellerPageAdapter));
                return;
            }
            // Like toggle from a product card; no dialog is involved, and the third field carries
            // the card's view holder.
            case 4: {
                ProductAdapter2 productAdapter2 = (ProductAdapter2) owner;
                Product product = (Product) argument;
                ProductViewHolder3 holder = (ProductViewHolder3) dialog;
                String productId = product._id;
                // totalLikes must be a numeric string, for example "5", or parseInt throws
                // NumberFormatException before any request is made.
                int newCount = Integer.parseInt(product.totalLikes);
                // The count is wrapped in an AtomicInteger so ProductLikeCallback can update it
                // after the response arrives.
                AtomicInteger totalLikes = new AtomicInteger(newCount);

                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(50 * 10, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(120, TimeUnit.SECONDS)
                        .build();

                JSONObject requestBodyJson = new JSONObject();
                try {
                    requestBodyJson.put("productId", productId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                        requestBodyJson.toString());
                String url = ApiClient.BASE_URL + "product/like";
                Request.Builder builder = RequestHelper.builderFor(url);
                StringBuilder bearer = new StringBuilder("Bearer ");
                Request.Builder innerBuilder = RequestHelper.addTokenHeader(productAdapter2.session, "GENERATED_TOKEN", bearer, builder, "Authorization");
                Call likeCall = RequestHelper.postCall(innerBuilder, requestBody, okHttpClient);
                likeCall.enqueue(new ProductLikeCallback(productAdapter2, product, holder, totalLikes, 8));
                return;
            }
            // Deletes a product from the ProductAdapter2 list and reports to MultiCallback with
            // code 7.
            case 5: {
                ///dismiss dialog
                ((Dialog)dialog).dismiss();
                ProductAdapter2 productAdapter3 = (ProductAdapter2) owner;
                String id4 = (String) argument;
                Log.e("APP", "load_api_Delete: ");
                OkHttpClient okhttpClient4 = new OkHttpClient.Builder()
                        .connectTimeout(50 * 10, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(120, TimeUnit.SECONDS)
                        .build();

                String url4 = ApiClient.BASE_URL + "product/" + id4;
                Request request4 = new Request.Builder()
                        .url(url4)
                        .addHeader("Authorization", "Bearer " + productAdapter3.session.getString("GENERATED_TOKEN"))
                        .delete()
                        .build();

                okhttpClient4.newCall(request4).enqueue(new MultiCallback(7, productAdapter3));
                return;
            }
            // Deletes a report by id through a POST body rather than a DELETE, and reports to
            // MultiCallback2 with code 7.
            case 6: {
                // dismiss dialog
                ((Dialog)dialog).dismiss();
                String requestId = (String) argument;
                AdminItemAdapter adminItemAdapter = (AdminItemAdapter) owner;
                ErrorReporter.showProgress(adminItemAdapter.activity);
                final OkHttpClient httpClient2 = new OkHttpClient();
                // Prepare the JSON Request Body
                JSONObject innerRequestBodyJson2 = new JSONObject();
                try {
                    innerRequestBodyJson2.put("reportId", requestId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                RequestBody innerRequestBody2 = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        innerRequestBodyJson2.toString()
                );

                String url2 = ApiClient.BASE_URL + "delete-report";
                Request.Builder builder2 = RequestHelper.builderFor(url2);
                StringBuilder bearer2 = new StringBuilder("Bearer ");
                Request.Builder innerBuilder2 = RequestHelper.addTokenHeader(adminItemAdapter.prefs, "GENERATED_TOKEN", bearer2, builder2, "Authorization");
                Call request2 = RequestHelper.postCall(innerBuilder2, innerRequestBody2, httpClient2);
                request2.enqueue(new MultiCallback2(7, adminItemAdapter));
                return;
            }
            // Product delete from the ProductAdapter list, reported to MultiCallback with code 8;
            // the token is read before the request is built.
            case 7: {
                // dismiss dialog
                ((Dialog)dialog).dismiss();
                ProductAdapter productAdapter = (ProductAdapter) owner;
                String id5 = (String) argument;
                Log.e("APP", "load_api_Delete: ");
                final OkHttpClient buildRequest = new OkHttpClient.Builder()
                        .connectTimeout(500, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(120, TimeUnit.SECONDS)
                        .build();

                String url5 = ApiClient.BASE_URL + "product/" + id5;
                String token5 = productAdapter.preferences.getString("GENERATED_TOKEN");
                Request request5 = new Request.Builder()
                        .url(url5)
                        .addHeader("Authorization", "Bearer " +  token5)
                        .delete()
                        .build();

                Call newCall3 = buildRequest.newCall(request5);
                newCall3.enqueue(new MultiCallback(8, productAdapter));
                return;
            }
            // Any code above 7 lands here: it posts isActive true with the target user id to the
            // profile endpoint, and reports to MultiCallback2 with code 8.
            default: {
                // dismiss dialog
                ((Dialog)dialog).dismiss();
                String sellerId31 = (String) argument;
                AdminItemAdapter2 adminItemAdapter2 = (AdminItemAdapter2) owner;
                ErrorReporter.showProgress(adminItemAdapter2.activity);
                final OkHttpClient httpClient3 = new OkHttpClient();
                // Prepare the JSON Request Body
                JSONObject innerRequestBodyJson3 = new JSONObject();
                try {
                    innerRequestBodyJson3.put("isActive", true);
                    innerRequestBodyJson3.put("blockuserId", sellerId31);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                RequestBody innerRequestBody3 = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        innerRequestBodyJson3.toString()
                );

                String url3 = ApiClient.BASE_URL + "profile";
                Request.Builder builder3 = RequestHelper.builderFor(url3);
                StringBuilder bearer3 = new StringBuilder("Bearer ");
                Request.Builder innerBuilder3 = RequestHelper.addTokenHeader(adminItemAdapter2.presenter, "GENERATED_TOKEN", bearer3, builder3, "Authorization");
                Call request3 = RequestHelper.postCall(innerBuilder3, innerRequestBody3, httpClient3);
                request3.enqueue(new MultiCallback2(8, adminItemAdapter2));
                return;
            }
        }
    }
}
