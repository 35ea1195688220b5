/*
 * Handles the hide/show entry of a row's popup menu by sending a PUT that flips the item's
 * isActive flag on the server. The action code picks the owner adapter type and the endpoint.
 * Codes 0 and 1 treat the item as a CharityItem under charity/, owned by CharityListAdapter or
 * SellerPageAdapter. Code 2 and any other code treat it as a Product under product/, owned by
 * ProductAdapter2 or ProductAdapter. Each branch builds its own OkHttpClient and sends the call
 * asynchronously with a callback that gets the owner, the item and a result code. It then
 * dismisses the popup at once, without waiting for the reply.
 */
package app.wishlist;

import api.ApiClient;

import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import com.syrania.choli.buy.rent.Model.CharityItem;
import com.syrania.choli.buy.rent.Model.Product;
import network.RequestHelper;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import androidx.recyclerview.widget.RecyclerView.Adapter;

public final class PopupActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and must match the runtime types of owner and item, because
     * each branch casts both and a mismatch throws ClassCastException.
     */
    public final int action;
    public final Adapter owner;
    /**
     * The item's state at the time the menu was built; the request always sends the opposite
     * value.
     */
    public final boolean isActive;
    /**
     * A CharityItem for actions 0 and 1, and a Product for every other action.
     */
    public final Object item;
    /**
     * Dismissed right after the request is queued, in every branch.
     */
    public final PopupWindow popup;

    public PopupActionListener(Adapter owner, boolean isActive, Object item, PopupWindow popup, int action) {

        this.action = action;
        this.owner = owner;
        this.isActive = isActive;
        this.item = item;
        this.popup = popup;
    }

    // Sends the item's new isActive state to the server (hide when active, show otherwise)
    @Override
    public final void onClick(View view) {
        switch(this.action){
            case 0: {
                // Action 0: a charity item owned by CharityListAdapter, whose prefs field supplies
                // the stored token.
                CharityListAdapter adapter = (CharityListAdapter)this.owner;


                adapter.getClass();
                boolean isActive = this.isActive;
                CharityItem item = (CharityItem)this.item;
                // An active item is sent isActive false and a hidden one true; for example, an
                // active item with id 42 gives a PUT to BASE_URL + "charity/42" with body
                // {"isActive":false}.
                if(isActive) {

                    String id = item.id;
                    Log.e("ALEX", "load_api_Delete: ");
                    // A new client is built for each click, with a 500 s connect, 10 s write and
                    // 120 s read timeout; nothing is shared between clicks.
                    OkHttpClient client = new OkHttpClient.Builder().connectTimeout(500L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).readTimeout(120L, TimeUnit.SECONDS).build();

                    JSONObject parameters = new JSONObject();
                    // JSONObject.put declares JSONException, which is only printed here; the
                    // request is still sent with whatever the object holds.
                    try {
                        parameters.put("isActive", false);
                        Log.e("HIDE_SHOW", "load_api_Hide:  false ");
                    } catch(JSONException e) {
                        e.printStackTrace();
                    }

                    // The body is the object's JSON text, sent with the application/json UTF-8
                    // media type.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), parameters.toString());

                    // The helper gets the prefs, the token key GENERATED_TOKEN, a "Bearer "
                    // prefix, the URL builder and the header name, and returns the builder that
                    // the PUT body is attached to.
                    Request request = RequestHelper.addAuthHeader(adapter.prefs, "GENERATED_TOKEN", new StringBuilder("Bearer "), new Request.Builder().url(ApiClient.BASE_URL + "charity/" + id), "Authorization").put(requestBody).build();

                    // enqueue returns at once and ItemResponseCallback runs later off the main
                    // thread; code 0 marks the hide request and code 1 below marks the show
                    // request.
                    client.newCall(request).enqueue(new ItemResponseCallback(adapter,item,0));


                }else{

                    String id = item.id;
                    Log.e("ALEX", "load_api_Delete: ");
                    OkHttpClient client = new OkHttpClient.Builder().connectTimeout(500L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).readTimeout(120L, TimeUnit.SECONDS).build();

                    JSONObject parameters = new JSONObject();
                    try {
                        parameters.put("isActive", true);
                        Log.e("HIDE_SHOW", "load_api_Hide:  false ");
                    } catch(JSONException e) {
                        e.printStackTrace();
                    }

                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), parameters.toString());

                    Request request = RequestHelper.addAuthHeader(adapter.prefs, "GENERATED_TOKEN", new StringBuilder("Bearer "), new Request.Builder().url(ApiClient.BASE_URL + "charity/" + id), "Authorization").put(requestBody).build();

                    client.newCall(request).enqueue(new ItemResponseCallback(adapter,item,1));

                }


                // Runs right after enqueue, so the popup closes before the server has answered.
                this.popup.dismiss();
                break;
            }
            case 1: {
                // Action 1: the same charity request, but the token comes from
                // SellerPageAdapter.prefs and the reply goes to ApiCallback, with 0 for hide and 1
                // for show.
                SellerPageAdapter adapter  = (SellerPageAdapter)this.owner;

                adapter.getClass();

                    boolean isActive = this.isActive;
                    CharityItem item = (CharityItem)this.item;
                    // Same rule as action 0: an active item goes out as false and a hidden one as
                    // true.
                    if(isActive) {

                        String id = item.id;
                        Log.e("ALEX", "load_api_Delete: ");
                        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(500L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).readTimeout(120L, TimeUnit.SECONDS).build();

                        JSONObject parameters = new JSONObject();
                        try {
                            parameters.put("isActive", false);
                            Log.e("HIDE_SHOW", "load_api_Hide:  false ");
                        } catch(JSONException e) {
                            e.printStackTrace();
                        }

                        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), parameters.toString());

                        Request request = RequestHelper.addAuthHeader(adapter.prefs, "GENERATED_TOKEN", new StringBuilder("Bearer "), new Request.Builder().url(ApiClient.BASE_URL + "charity/" + id), "Authorization").put(requestBody).build();

                        client.newCall(request).enqueue(new ApiCallback(adapter,item,0));


                    }else{

                        String id = item.id;
                        Log.e("ALEX", "load_api_Delete: ");
                        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(500L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).readTimeout(120L, TimeUnit.SECONDS).build();

                        JSONObject parameters = new JSONObject();
                        try {
                            parameters.put("isActive", true);
                            Log.e("HIDE_SHOW", "load_api_Hide:  false ");
                        } catch(JSONException e) {
                            e.printStackTrace();
                        }

                        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), parameters.toString());

                        Request request = RequestHelper.addAuthHeader(adapter.prefs, "GENERATED_TOKEN", new StringBuilder("Bearer "), new Request.Builder().url(ApiClient.BASE_URL + "charity/" + id), "Authorization").put(requestBody).build();

                        client.newCall(request).enqueue(new ApiCallback(adapter,item,1));

                    }


                    this.popup.dismiss();
                break;
            }
            case 2: {
                // Action 2: a Product from ProductAdapter2, sent to product/ plus its _id, with
                // the token taken from the adapter's session.
                ProductAdapter2 adapter2 = (ProductAdapter2)this.owner;

                adapter2.getClass();
                boolean isActive = this.isActive;
                Product item = (Product)this.item;
                // The same flip, but the id is read from Product._id instead of CharityItem.id.
                if(isActive) {

                    String id = item._id;
                    Log.e("ALEX", "load_api_Delete: ");
                    OkHttpClient client = new OkHttpClient.Builder().connectTimeout(500L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).readTimeout(120L, TimeUnit.SECONDS).build();

                    JSONObject payload = new JSONObject();
                    try {
                        payload.put("isActive", false);
                        Log.e("HIDE_SHOW", "load_api_Hide:  false ");
                    } catch(JSONException e) {
                        e.printStackTrace();
                    }

                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payload.toString());

                    // session is assigned on every bind, and the menu that leads here is opened
                    // from a button wired only during bind, so a bind has set it by the time this
                    // runs.
                    Request request = RequestHelper.addAuthHeader(adapter2.session, "GENERATED_TOKEN", new StringBuilder("Bearer "), new Request.Builder().url(ApiClient.BASE_URL + "product/" + id), "Authorization").put(requestBody).build();

                    // With code 0, ProductUpdateCallback posts task code 7 on failure and 10 on a
                    // response; code 1 below gives 8 and 11.
                    client.newCall(request).enqueue(new ProductUpdateCallback(adapter2, item, 0));


                }else{

                    String id = item._id;
                    Log.e("ALEX", "load_api_Delete: ");
                    OkHttpClient client2 = new OkHttpClient.Builder().connectTimeout(500L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).readTimeout(120L, TimeUnit.SECONDS).build();

                    JSONObject payload2 = new JSONObject();
                    try {
                        payload2.put("isActive", true);
                        Log.e("HIDE_SHOW", "load_api_Hide:  false ");
                    } catch(JSONException e) {
                        e.printStackTrace();
                    }

                    RequestBody requestBody2 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payload2.toString());

                    Request request2 = RequestHelper.addAuthHeader(adapter2.session, "GENERATED_TOKEN", new StringBuilder("Bearer "), new Request.Builder().url(ApiClient.BASE_URL + "product/" + id), "Authorization").put(requestBody2).build();

                    client2.newCall(request2).enqueue(new ProductUpdateCallback(adapter2,item,1));

                }

                // As in the other branches, the popup closes before the product request completes.
                this.popup.dismiss();

                break;
            }
            default: {
                // Any other action: a Product from ProductAdapter, with the token taken from its
                // preferences field.
                ProductAdapter adapter1 = (ProductAdapter)this.owner;

                adapter1.getClass();
                boolean isActive = this.isActive;
                Product item = (Product)this.item;
                if(isActive) {

                    String id = item._id;
                    Log.e("ALEX", "load_api_Delete: ");
                    OkHttpClient client = new OkHttpClient.Builder().connectTimeout(500L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).readTimeout(120L, TimeUnit.SECONDS).build();

                    JSONObject payload = new JSONObject();
                    try {
                        payload.put("isActive", false);
                        Log.e("HIDE_SHOW", "load_api_Hide:  false ");
                    } catch(JSONException e) {
                        e.printStackTrace();
                    }

                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payload.toString());

                    Request request = RequestHelper.addAuthHeader(adapter1.preferences, "GENERATED_TOKEN", new StringBuilder("Bearer "), new Request.Builder().url(ApiClient.BASE_URL + "product/" + id), "Authorization").put(requestBody).build();

                    // The codes here are the other way round from the other branches: hiding
                    // passes 1 to ProductApiCallback and showing passes 0.
                    client.newCall(request).enqueue(new ProductApiCallback(adapter1, item, 1));


                }else{

                    String id = item._id;
                    Log.e("ALEX", "load_api_Delete: ");
                    OkHttpClient client = new OkHttpClient.Builder().connectTimeout(500L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).readTimeout(120L, TimeUnit.SECONDS).build();

                    JSONObject payload = new JSONObject();
                    try {
                        payload.put("isActive", true);
                        Log.e("HIDE_SHOW", "load_api_Hide:  false ");
                    } catch(JSONException e) {
                        e.printStackTrace();
                    }

                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payload.toString());

                    Request request = RequestHelper.addAuthHeader(adapter1.preferences, "GENERATED_TOKEN", new StringBuilder("Bearer "), new Request.Builder().url(ApiClient.BASE_URL + "product/" + id), "Authorization").put(requestBody).build();

                    client.newCall(request).enqueue(new ProductApiCallback(adapter1,item,0));

                }


                this.popup.dismiss();
                break;
            }
        }
    }
}
