/*
 * Runs on the UI thread to finish a wishlist request that LikeCallback2 sent for a feed card. For
 * a successful HTTP status it parses the body. When issuccess is true, the nested data is present
 * and acknowledgement is true, it sets product.isSave, shows the matching wishlist icon and marks
 * WishlistFragment for refresh. Mode 0 records a removal and any other mode an addition. Error
 * statuses are handled the same way in both modes: 404 shows a toast, 403 logs out through the
 * adapter's session, and anything else shows a toast of the status message.
 */
package app.wishlist;

import android.view.View;
import android.widget.Toast;

import app.api.WishlistFragment;
import org.json.JSONException;
import org.json.JSONObject;

import com.syrania.choli.buy.rent.Model.FeedProduct;

import okhttp3.Callback;
import okhttp3.Response;

public final class ResponseHandler implements Runnable  {
    public final Callback callback;
    public final Response response;
    public final String body;
    public final FeedProduct product;
    public final FeedViewHolder holder;
    /**
     * 0 after a removal request and any other value after an addition, matching LikeCallback2's
     * mode.
     */
    public final int mode;
    public ResponseHandler(Callback responseCallback, Response response, String string, FeedProduct rowItem, FeedViewHolder holder, int i) {
        this.callback = responseCallback;

        this.response = response;
        this.body = string;
        this.product = rowItem;
        this.holder = holder;

        this.mode=i;
    }

    @Override
    public void run() {
        switch (this.mode){
            case 0: {
                LikeCallback2 callback = (LikeCallback2) this.callback; // FeedAdapter
                String body = this.body;
                FeedProduct product = this.product;
                FeedViewHolder holder = this.holder;
                Response response = this.response;
                // isSuccessful covers 2xx codes. Every successful path ends in return, so the
                // status checks below see only other codes.
                if (response.isSuccessful()) {

                    try {
                        boolean issuccess;
                        // The expected shape is, for example,
                        // {"issuccess":true,"data":{"acknowledgement":true,"data":{"productId":"42"}}}.
                        JSONObject res = new JSONObject(body);
                        // getBoolean throws JSONException when issuccess is missing or not a
                        // boolean, which lands in the catch below. A false value ends silently.
                        issuccess = res.getBoolean("issuccess");
                        if (issuccess) {


                            // optString returns a nested object as its JSON text, so data may be
                            // an object or a string holding JSON. A missing key gives null and a
                            // JSON null gives the text "null", and both end with the toast.
                            String data = res.optString("data", null);
                            if (data == null || data.equals("null")) {
                                Toast.makeText(callback.adapter.activity, "Empty data received", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            JSONObject resData = new JSONObject(data);

                            // The inner data holds the product object. Without it, the method
                            // returns with no message and no state change.
                            String data2 = resData.optString("data", null);
                            if (data2 == null || data2.equals("null")) {
                                return;
                            }

                            JSONObject dataResponse = new JSONObject(data2);
                            // acknowledgement is read from the outer data object, not the inner
                            // one, and defaults to false.
                            boolean acknowledgement = resData.optBoolean("acknowledgement", false);

                            // Only an acknowledged response changes state. refreshPending tells
                            // WishlistFragment that its list is stale.
                            if (acknowledgement) {
                                String productId = dataResponse.optString("productId", "");

                                WishlistFragment.refreshPending = true;
                                // Confirms the false value that was set when the tap sent the
                                // removal, and shows the empty icon.
                                product.isSave = false;


                                holder.wishlistFilledIcon.setVisibility(View.GONE);
                                holder.wishlistEmptyIcon.setVisibility(View.VISIBLE);


                            }


                        }
                    } catch (JSONException e) {
                        // Any JSONException from the nested parsing ends in this generic toast.
                        e.printStackTrace();
                        Toast.makeText(callback.adapter.activity, "Sorry, Something Wrong.", Toast.LENGTH_SHORT).show();
                    }

                    return;
                }
                // A 403 ends the session through the adapter's SessionStore.logout with the
                // Activity.
                if (response.code() == 404) {
                    Toast.makeText(callback.adapter.activity, "User not found!", Toast.LENGTH_SHORT).show();
                } else if (response.code() == 403) {
                    callback.adapter.session.logout(callback.adapter.activity);
                } else {
                    Toast.makeText(callback.adapter.activity, response.message(), Toast.LENGTH_SHORT).show();
                }

                break;
            }
            default: {
                LikeCallback2 callback = (LikeCallback2) this.callback; // FeedAdapter
                String body = this.body;
                FeedProduct product = this.product;
                FeedViewHolder holder = this.holder;
                Response response = this.response;
                if(response.isSuccessful()) {

                    try {
                        boolean issuccess;
                        JSONObject res = new JSONObject(body);
                        issuccess = res.getBoolean("issuccess");
                        if (issuccess) {


                            String data = res.optString("data", null);
                            if (data == null || data.equals("null")) {
                                Toast.makeText(callback.adapter.activity, "Empty data received", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            JSONObject resData = new JSONObject(data);

                            String data2 = resData.optString("data", null);
                            if (data2 == null || data2.equals("null")) {
                                return;
                            }

                            JSONObject dataResponse = new JSONObject(data2);
                            boolean acknowledgement = resData.optBoolean("acknowledgement", false);

                            if (acknowledgement) {
                                String productId = dataResponse.optString("productId", "");

                                // Mirrors the removal branch: the addition is confirmed, isSave
                                // becomes true and the filled icon is shown.
                                product.isSave = true;
                                WishlistFragment.refreshPending = true;

                                holder.wishlistFilledIcon.setVisibility(View.VISIBLE);
                                holder.wishlistEmptyIcon.setVisibility(View.GONE);


                            }


                        }
                    } catch (JSONException e) {
                        // Parsing errors here give the same generic toast as in the removal
                        // branch.
                        e.printStackTrace();
                        Toast.makeText(callback.adapter.activity, "Sorry, Something Wrong.", Toast.LENGTH_SHORT).show();
                    }

                    return;

                }
                if (response.code() == 404) {
                    Toast.makeText(callback.adapter.activity, "User not found!", Toast.LENGTH_SHORT).show();
                } else if (response.code() == 403) {
                    callback.adapter.session.logout(callback.adapter.activity);
                } else {
                    Toast.makeText(callback.adapter.activity, response.message(), Toast.LENGTH_SHORT).show();
                }

                break;
            }


        }




    }
}
