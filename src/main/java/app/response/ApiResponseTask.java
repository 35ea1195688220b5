/*
 * Handles the results of network and transport calls for several screens, using one Runnable that
 * holds four untyped slots (target, response, body, item) and an integer taskType. run dispatches
 * on taskType, and each handler casts the slots to the types it expects. Case 0 transforms an
 * event through a registered transport backend and schedules it inside a synchronization guard.
 * The other cases read an HTTP status, unwrap a nested JSON envelope of issuccess, data and
 * acknowledgement, and then update views, model flags or static reload flags read by other
 * screens. A slot holds different kinds of objects from one taskType to the next, so a creator
 * must fill each slot with what that handler casts it to, or a ClassCastException is thrown at run
 * time.
 */
package app.response;

import app.events.AnalyticsEvent;

import app.api.ProductListFragment;
import app.api.ProfileFragment;
import app.api.WishlistFragment;

import app.transport.EventParams;
import app.transport.TransportEvent;

import app.backend.BackendRegistry;
import app.backend.TransportBackend;

import androidx.core.view.ViewCompat;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import app.transform.EventTransformer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.ErrorReporter;

import callbacks.ActivityHolder;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.syrania.choli.buy.rent.Activity.Seller_Page;
import com.syrania.choli.buy.rent.Activity.SignUp;
import com.syrania.choli.buy.rent.Activity.UserChatActivity;
import com.syrania.choli.buy.rent.Model.New.ApiMessageResponse;
import com.syrania.choli.buy.rent.Model.CharityItem;
import com.syrania.choli.buy.rent.Model.Product;
import com.syrania.choli.buy.rent.Model.Seller;
import com.syrania.choli.buy.rent.MyApplication;

import java.util.ArrayList;
import java.util.logging.Logger;

import okhttp3.Response;

import app.listeners.ChatEventDispatcher;
import app.listeners.ScaleItemAnimator2;

import app.wishlist.ApiCallback;
import app.wishlist.CharityListAdapter;
import app.wishlist.SellerPageAdapter;
import app.wishlist.ProductApiCallback;
import app.wishlist.ProductCallback;
import app.wishlist.ProductViewHolder;
import app.wishlist.ProductAdapter;
import app.wishlist.LikeCallback;
import app.wishlist.ProductViewHolder2;
import app.wishlist.ProductGridAdapter;
import app.wishlist.ChatAdapter2;
import app.wishlist.ProductUpdateCallback;
import app.wishlist.ProductAdapter2;
import app.wishlist.ItemResponseCallback;

/**
 * Runs the handling of an API or transport response; {@code taskType} selects which handler runs.
 */
public final class ApiResponseTask implements Runnable {

    /**
     * Selects the handler in run. The values 0 to 14 have their own cases, and every other value,
     * including negatives, reaches the default case, which handles a product hide.
     */
    public final int taskType;
    /**
     * The object the handler acts on: a scheduler, an activity holder, a chat dispatcher or an
     * adapter callback, depending on taskType.
     */
    public final Object target;
    /**
     * Handler-specific payload, such as a listing, a product, a view holder, a seller id, message
     * text or event input.
     */
    public final Object item;
    /**
     * Usually the raw response text. Case 0 puts the analytics callback here, case 2 a phone
     * number and case 3 a temporary message id.
     */
    public final Object body;
    /**
     * Usually the OkHttp Response whose status picks the branch. Case 0 puts the transport event
     * here, case 2 the body text and case 3 the socket acknowledgement arguments.
     */
    public final Object response;

    /**
     * The parameters come in the order target, response, body, item, taskType, which is not the
     * order the fields are declared in. Callers must follow this parameter list.
     */
    public ApiResponseTask(Object target, Object response, Object body, Object item, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.response = response;
        this.body = body;
        this.item = item;
    }

    /**
     * Each case returns as soon as its handler is done. The default case needs no return because
     * it is last, so control never falls from one handler into another.
     */
    @Override
    public void run() {
        switch (taskType) {
            case 0:
                // Case 0 takes the transport event from response, the callback from body, the
                // scheduler from target and the event input from item.
                final TransportEvent transportEvent = (TransportEvent) this.response;
                final AnalyticsEvent callback = (AnalyticsEvent) this.body;
                final ConditionalEvent eventScheduler = (ConditionalEvent) this.target;
                final EventParams input = (EventParams) this.item;
                // getClass throws NullPointerException when the scheduler is null, and it does so
                // before the try block, so that exception leaves run instead of being logged.
                eventScheduler.getClass();
                Logger logger = ConditionalEvent.logger;
                try {
                    // The backend provider must be a BackendRegistry, and the backend is looked up
                    // by the name the transport event carries.
                    final BackendRegistry registry = (BackendRegistry) eventScheduler.backendProvider;
                    String name = transportEvent.getBackendName();
                    final TransportBackend backend = registry.get(name);
                    // When no backend is registered under that name, only a warning with the
                    // formatted name is logged. Nothing is scheduled, and control goes on to the
                    // callback check below.
                    if (backend == null) {
                        String msg = String.format("Transport backend '%s' is not registered", new Object[]{transportEvent.getBackendName()});
                        logger.warning(msg);
                        new IllegalArgumentException(msg);
                    } else {
                        // The registered backend must also be an EventTransformer. The dispatch
                        // task receives the transformed result, not the original input.
                        final EventParams result = ((EventTransformer) backend).transform(input);
                        SynchronizationGuard scheduler = (SynchronizationGuard) eventScheduler.scheduler;
                        final EventDispatchTask task = new EventDispatchTask(eventScheduler, transportEvent, result, 0);
                        // The dispatch task runs through the guard's runCriticalSection rather
                        // than directly on this thread.
                        scheduler.runCriticalSection(task);
                    }
                    // getClass throws NullPointerException for a null callback. Inside this try,
                    // that exception is caught by the handler below.
                    callback.getClass();
                } catch (Exception ex) {
                    // Any exception from the lookup, the transform or the scheduling is turned
                    // into a warning holding only its message. It is not rethrown from here.
                    logger.warning("Error scheduling event " + ex.getMessage());
                    callback.getClass();
                }
                return;
            case 1:
                // In case 1, body holds the response text and item holds the seller id that is
                // used again when the list is empty.
                String toast = (String) this.body;
                String sellerId = (String) this.item;
                ActivityHolder holder = (ActivityHolder) this.target;
                holder.getClass();
                Response resp = (Response) this.response;

                // The HTTP status is checked first. On a failed status the body text is never
                // parsed.
                boolean success = resp.isSuccessful();
                // holder.activity must be a Seller_Page, and this cast fails for any other
                // activity.
                Seller_Page act = (Seller_Page)holder.activity;

                // A failed status hides both lists and shows the empty layout before the status
                // code picks the message.
                if (!success) {
                    act.productsList.setVisibility(View.GONE);
                    act.charitiesList.setVisibility(View.GONE);
                    act.emptyLayout.setVisibility(View.VISIBLE);
                    ErrorReporter.dismiss();

                    // 404 shows a fixed toast, 403 passes the activity to the session's
                    // onSessionExpired, and any other code toasts the response's own message.
                    if (resp.code() == 404) {
                        Toast.makeText(act.context, "User not found!", Toast.LENGTH_SHORT).show();
                    } else if (resp.code() == 403) {
                        act.session.onSessionExpired(act);
                    } else {
                        Toast.makeText(act, resp.message(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    try {
                        // The envelope is parsed in stages. For example,
                        // {"issuccess":true,"data":{"acknowledgement":true,"data":[...]}} gives an
                        // outer object, then the text of its data is parsed into object1, and the
                        // text of object1's data is parsed as a JSONArray of listings.
                        JSONObject object = new JSONObject(toast);
                        if (object.getBoolean("issuccess")) {
                            String data = object.getString("data");
                            JSONObject object1 = new JSONObject(data);
                            String data1 = object1.getString("data");
                            Log.e("ALEX_Categories", "data: " + data1);

                            JSONArray data11 = new JSONArray(data1);
                            // An empty array still calls fetchSellerInfo with the seller id from
                            // item, while both lists stay hidden.
                            if (data11.length() == 0) {

                                act.productsList.setVisibility(View.GONE);
                                act.charitiesList.setVisibility(View.GONE);
                                act.emptyLayout.setVisibility(View.VISIBLE);
                                String userId = sellerId;
                                Seller_Page.fetchSellerInfo(act, userId);
                            } else if (object1.getBoolean("acknowledgement")) {
                                // A reload (tab, pull to refresh, after hide/delete) lists the
                                // items afresh rather than after those already shown.
                                act.products.clear();
                                act.pendingItems.clear();

                                // Only charitiesList is shown for this data. productsList stays
                                // hidden even though the rows are added to act.products.
                                act.emptyLayout.setVisibility(View.GONE);
                                act.charitiesList.setVisibility(View.VISIBLE);
                                act.productsList.setVisibility(View.GONE);


                                // The loop runs once per listing row, in the order the server
                                // returned them.
                                for (int i = 0; i < data11.length(); i++) {
                                    JSONObject jsonObject = data11.getJSONObject(i);

                                    // Every field here is read with a get method, so it is
                                    // required. If any row lacks one or has the wrong type,
                                    // JSONException sends control to the catch below, which hides
                                    // both lists.
                                    String categoryID = jsonObject.getString("_id");
                                    JSONArray imagesArray = jsonObject.getJSONArray("images");
                                    ArrayList<String> images = new ArrayList<>();
                                    for (int j = 0; j < imagesArray.length(); j++) {
                                        images.add(imagesArray.getString(j));
                                    }

                                    String categoryImage = jsonObject.getString("thumbnail");
                                    String category_name = jsonObject.getString("name");
                                    String description = jsonObject.getString("description");
                                    boolean isActive = jsonObject.getBoolean("isActive");
                                    String createdBy = jsonObject.getString("userId");
                                    JSONArray sellerData = jsonObject.getJSONArray("sellerData");

                                    // sellerList is a fresh list holding this row's sellers only.
                                    ArrayList<Seller> sellerList = new ArrayList<>();
                                    // For each seller, the activity fields sellerName,
                                    // sellerEmail, sellerAddress and sellerImageUrl are
                                    // overwritten. After the loop they hold the last seller of
                                    // this row, and once the outer loop ends they hold the last
                                    // seller of the last row.
                                    for (int k = 0; k < sellerData.length(); k++) {
                                        JSONObject sellerObject = sellerData.getJSONObject(k);
                                        String sellerObjectId = sellerObject.getString("_id");
                                        String phone_number = sellerObject.getString("mobileNo");
                                        String whatsappNo = sellerObject.getString("whatsappMobileNo");
                                        act.sellerName = sellerObject.getString("name");
                                        act.sellerEmail = sellerObject.getString("email");
                                        // sellerAddress receives the seller's image value. The two
                                        // Glide calls below load this value as the image source.
                                        act.sellerAddress = sellerObject.getString("image");
                                        String sellerDescription = sellerObject.getString("description");
                                        String state = sellerObject.getString("state");
                                        String city = sellerObject.getString("city");
                                        // sellerImageUrl receives the location text, city first.
                                        // For example, city "Austin" and state "Texas" give
                                        // "Austin, Texas", which locationText shows below.
                                        act.sellerImageUrl = city + ", " + state;
                                        // descriptionText is set once per seller, so the last
                                        // seller processed decides the description shown.
                                        act.descriptionText.setText(sellerDescription);
                                        sellerList.add(new Seller(sellerObjectId, phone_number, whatsappNo,
                                                act.sellerName, act.sellerEmail, act.sellerAddress,
                                                sellerDescription, state, city));
                                    }

                                    // Role "10" also lists inactive products
                                    if (act.userRole.equals("10")) {
                                        act.products.add(new CharityItem(categoryID, images, categoryImage, category_name, description, isActive, createdBy, sellerList));
                                    } else if (isActive) {
                                        // Other roles add a row only when isActive is true. A
                                        // dropped inactive row still updated the activity's seller
                                        // fields above.
                                        act.products.add(new CharityItem(categoryID, images, categoryImage, category_name, description, isActive, createdBy, sellerList));
                                    }

                                    // These texts are set inside the row loop, so each row
                                    // overwrites them and the last row decides what is shown.
                                    // memberSinceText and responseTimeText both receive
                                    // sellerName.
                                    act.memberSinceText.setText(act.sellerName);
                                    act.responseTimeText.setText(act.sellerName);
                                    act.locationText.setText(act.sellerImageUrl);

                                    // Both image views load the same sellerAddress value:
                                    // sellerImage with a 15-pixel corner radius, and largePhoto
                                    // unchanged.
                                    Log.e("ALEX_LOG", "seller_image: " + act.sellerAddress);
                                    ((RequestBuilder) Glide.with(act)
                                            .load(act.sellerAddress)
                                            .transform(new RoundedCorners(15)))
                                            .into(act.sellerImage);

                                    Glide.with(act)
                                            .load(act.sellerAddress)
                                            .into(act.largePhoto);


                                    // Nested scrolling is turned off twice, once on the view
                                    // directly and once through ViewCompat.
                                    act.charitiesList.setNestedScrollingEnabled(false);
                                    ViewCompat.setNestedScrollingEnabled(act.charitiesList, false);

                                    // A fixed size, a view cache of 20 items and high-quality
                                    // drawing cache are applied on every pass of the row loop.
                                    act.charitiesList.setHasFixedSize(true);
                                    act.charitiesList.setItemViewCacheSize(20);
                                    act.charitiesList.setDrawingCacheEnabled(true);
                                    act.charitiesList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

                                    // A new adapter over the shared products list and a two-column
                                    // GridLayoutManager are created on each row. The ones created
                                    // for the last row stay attached to charitiesList.
                                    act.charityAdapter = new SellerPageAdapter(act, act.products);
                                    GridLayoutManager layoutManager = new GridLayoutManager(act, 2);
                                    act.charitiesList.setLayoutManager(layoutManager);
                                    act.charitiesList.setItemAnimator(new ScaleItemAnimator2(act));
                                    act.charitiesList.setAdapter(act.charityAdapter);

                                    // Shows the size of act.products: the listings added here
                                    // after the role filter. For example, 5 rows with 3 active and
                                    // a role other than "10" give "3".
                                    act.itemCountText.setText(String.valueOf(act.products.size()));
                                    // ErrorReporter.dismiss runs once per row here, and once on
                                    // each failure branch of this case.
                                    ErrorReporter.dismiss();
                                }

                            } else {
                                // A false acknowledgement with a non-empty array shows the empty
                                // layout and a "Data Not Found!" toast. act.products has already
                                // been cleared at this point in this branch.
                                act.productsList.setVisibility(View.GONE);
                                act.charitiesList.setVisibility(View.GONE);
                                act.emptyLayout.setVisibility(View.VISIBLE);
                                ErrorReporter.dismiss();
                                Toast.makeText(act, "Data Not Found!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A false issuccess takes the same path as a false acknowledgement:
                            // empty layout, dismiss, then toast.
                            act.productsList.setVisibility(View.GONE);
                            act.charitiesList.setVisibility(View.GONE);
                            act.emptyLayout.setVisibility(View.VISIBLE);
                            ErrorReporter.dismiss();
                            Toast.makeText(act, "Data Not Found!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // Malformed JSON or a missing required key ends here. It shows the empty
                        // layout without a toast, and any rows already added stay in act.products.
                        e.printStackTrace();
                        act.productsList.setVisibility(View.GONE);
                        act.charitiesList.setVisibility(View.GONE);
                        act.emptyLayout.setVisibility(View.VISIBLE);
                        ErrorReporter.dismiss();
                    }
                }
                return;
            case 2:
                // In case 2, response holds the body text, body holds the phone number, item holds
                // the HTTP Response, and target must wrap a SignUp activity.
                String body3 = (String) this.response;
                String phoneNo = (String) this.body;
                Response response3 = (Response) this.item;
                ActivityHolder activity = (ActivityHolder)this.target;
                SignUp signUp = (SignUp)activity.activity;
                try {
                    JSONObject jsonObject = new JSONObject(body3);
                    // The same nested envelope as case 1. Here the innermost data must parse as a
                    // JSON object.
                    if (jsonObject.getBoolean("issuccess")) {
                        String data = jsonObject.getString("data");
                        JSONObject jsonObject1 = new JSONObject(data);
                        String data1 = jsonObject1.getString("data");
                        // The inner data is parsed before acknowledgement is checked. If the inner
                        // data is absent or not an object, JSONException shows the error view even
                        // when acknowledgement is false.
                        JSONObject jsonObject2 = new JSONObject(data1);
                        if (jsonObject1.getBoolean("acknowledgement")) {
                            // mobileNo from the inner object is saved under PROFILE_PHONENO and
                            // then passed to SignUp.login together with the phone number from body
                            // and the application tag. The value is saved before login is called.
                            String id = jsonObject2.getString("mobileNo");
                            signUp.prefs.putString("PROFILE_PHONENO", id);
                            SignUp.login(signUp, id, phoneNo, MyApplication.appTag);
                        } else {
                            // A false acknowledgement shows the error view, hides the progress bar
                            // and toasts response3's HTTP status message rather than any text from
                            // the JSON.
                            signUp.errorView.setVisibility(View.VISIBLE);
                            signUp.progressBar.setVisibility(View.GONE);
                            Toast.makeText(signUp, response3.message(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A false issuccess gives the same error view, progress bar and toast as a
                        // false acknowledgement.
                        signUp.errorView.setVisibility(View.VISIBLE);
                        signUp.progressBar.setVisibility(View.GONE);
                        Toast.makeText(signUp, response3.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A JSON error shows the same error state, so the user cannot tell a parse
                    // failure from a rejected request.
                    e.printStackTrace();
                    signUp.errorView.setVisibility(View.VISIBLE);
                    signUp.progressBar.setVisibility(View.GONE);
                    Toast.makeText(signUp, response3.message(), Toast.LENGTH_SHORT).show();
                }
                return;
            case 3:
                // In case 3, response holds the socket acknowledgement arguments, body the
                // temporary id of the message shown optimistically, and item its text.
                Object[] args = (Object[]) this.response;

                String tempId = (String) this.body;
                String messageText = (String) this.item;
                ChatEventDispatcher chatEventDispatcher = (ChatEventDispatcher) this.target;
                UserChatActivity activity2 = chatEventDispatcher.activity;
                try {
                    // With no arguments the local message is neither confirmed nor removed.
                    // Control goes straight to sendMessageViaApi below.
                    if (args.length > 0) {
                        // The first argument must be a JSONObject. Any other type throws
                        // ClassCastException, which the catch turns into removal and resend.
                        JSONObject response2 = (JSONObject) args[0];
                        // optBoolean defaults to false, so a missing or non-boolean success field
                        // counts as a failure.
                        if (response2.optBoolean("success", false)) {
                            // optString does not throw when messageId is missing, so a missing id
                            // still marks the message delivered.
                            String dbId = response2.optString("messageId");
                            ArrayList<ApiMessageResponse.ChatMessage> msgList = activity2.messages;
                            // The first message whose id equals tempId receives the server id and
                            // is marked delivered. Later matches are left alone, and if nothing
                            // matches, no message changes.
                            for (int i = 0; i < msgList.size(); i++) {
                                ApiMessageResponse.ChatMessage msg = msgList.get(i);
                                if (msg.get_id().equals(tempId)) {
                                    msg.set_id(dbId);
                                    msg.setDeliverStatus(true);
                                    break;
                                }
                            }
                            ChatAdapter2 chatAdapter = activity2.adapter;
                            // The adapter's items are rebuilt from the whole message list and the
                            // view refreshed. run then returns, so the API fallback below does not
                            // run for a confirmed message.
                            chatAdapter.items = ChatAdapter2.buildItems(msgList);
                            chatAdapter.refresh();

                            return;
                        }
                        // An unsuccessful reply removes the optimistic message, shows a short
                        // toast (0 is Toast.LENGTH_SHORT), and then falls through so the same text
                        // is also sent through the API.
                        UserChatActivity.removeMessage(activity2, tempId);
                        Toast.makeText(activity2, "Failed to send message", 0).show();
                    }
                    // Reached after an unsuccessful reply or when no arguments arrived. In both
                    // cases the text is sent again through the HTTP API.
                    activity2.sendMessageViaApi(messageText);
                } catch (Exception ex) {
                    // Any exception removes the optimistic message and retries through the API,
                    // then prints the stack trace.
                    UserChatActivity.removeMessage(activity2, tempId);
                    activity2.sendMessageViaApi(messageText);
                    ex.printStackTrace();
                }
                return;
            case 4:
                // In case 4, body holds the response text, item the CharityItem being hidden, and
                // target an ItemResponseCallback whose owner is a CharityListAdapter.
                String response2 = (String) this.body;
                CharityItem list = (CharityItem) this.item;
                ItemResponseCallback itemResponseCallback = (ItemResponseCallback) this.target;
                itemResponseCallback.getClass();
                Response resp2 = (Response) this.response;

                // All toasts and session handling here use host.requireContext, which throws
                // IllegalStateException if the host fragment is not attached to a context.
                boolean success2 = resp2.isSuccessful();
                CharityListAdapter adapter = itemResponseCallback.owner;

                if (success2) {
                    try {
                        JSONObject jsonObject3 = new JSONObject(response2);
                        if (jsonObject3.getBoolean("issuccess")) {
                            String data3 = jsonObject3.getString("data");
                            JSONObject jsonObject4 = new JSONObject(data3);
                            String data4 = jsonObject4.getString("data");
                            // Parsed before the acknowledgement check. If the inner data is absent
                            // or not an object, the JSONException path shows the error toast
                            // although issuccess was true.
                            JSONObject jsonObject5 = new JSONObject(data4);

                            if (jsonObject4.getBoolean("acknowledgement")) {
                                     // isActive on the shared CharityItem changes only after
                                     // acknowledgement. ProfileFragment.pendingRefresh is set
                                     // before refreshIfPending is called, so that call sees the
                                     // flag already raised.
                                     list.isActive = false;
                                   ProfileFragment.pendingRefresh = true;
                                  adapter.selfRef.host.refreshIfPending();


                                // _id is read after the refresh has started. If it is missing, the
                                // JSONException path still shows the error toast even though the
                                // item was already marked hidden.
                                String id2 = jsonObject5.getString("_id");
                                Log.e("HIDE_SHOW", "ID: " + id2);
                                Toast.makeText(adapter.host.requireContext(), "Item Hide Successfully.", Toast.LENGTH_SHORT).show();
                            } else {
                                // A false acknowledgement only logs. The user sees no message and
                                // isActive keeps its old value.
                                Log.e("HIDE_SHOW", "acknowledgement ELSE: ");
                            }
                        } else {
                            // A false issuccess is also logged only, with no toast.
                            Log.e("HIDE_SHOW", "issuccess ELSE: ");
                        }
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                        // Any JSON failure in this case shows one generic toast, whether the body
                        // was malformed or a key was missing.
                        Toast.makeText(adapter.host.requireContext(), "Sorry, Something Wrong.", Toast.LENGTH_SHORT).show();
                    }
                } else if (resp2.code() == 404) {
                    // Failed statuses follow the shared rule: 404 shows a fixed toast, 403
                    // triggers the adapter prefs' session expiry, and other codes show the status
                    // message.
                    Toast.makeText(adapter.host.requireContext(), "User not found!", Toast.LENGTH_SHORT).show();
                } else if (resp2.code() == 403) {
                    adapter.prefs.onSessionExpired(adapter.host.requireContext());
                } else {
                    Toast.makeText(adapter.host.requireContext(), resp2.message(), Toast.LENGTH_SHORT).show();
                }
                return;
            case 5:
                // Case 5 mirrors case 4, setting the CharityItem active instead of hidden, with
                // the same envelope and the same status handling.
                String response4 = (String) this.body;
                CharityItem list2 = (CharityItem) this.item;
                ItemResponseCallback itemResponseCallback2 = (ItemResponseCallback) this.target;
                itemResponseCallback2.getClass();
                Response resp3 = (Response) this.response;
                boolean success3 = resp3.isSuccessful();
                CharityListAdapter adapter2 = itemResponseCallback2.owner;
                if (success3) {
                    try {
                        JSONObject jsonObject6 = new JSONObject(response4);
                        if (jsonObject6.getBoolean("issuccess")) {
                            String data5 = jsonObject6.getString("data");
                            JSONObject jsonObject7 = new JSONObject(data5);
                            String data6 = jsonObject7.getString("data");
                            // The inner data is parsed before acknowledgement is checked. If it is
                            // missing or not an object, the error toast is shown and isActive is
                            // not changed.
                            JSONObject jsonObject8 = new JSONObject(data6);

                            if (jsonObject7.getBoolean("acknowledgement")) {
                                // Set only after acknowledgement. The refresh below then reads the
                                // raised ProfileFragment flag.
                                list2.isActive = true;
                                ProfileFragment.pendingRefresh = true;
                                adapter2.selfRef.host.refreshIfPending();


                                // As in case 4, a missing _id here shows the error toast after the
                                // item has already been marked shown.
                                String id3 = jsonObject8.getString("_id");
                                Log.e("HIDE_SHOW", "ID: " + id3);
                                Toast.makeText(adapter2.host.requireContext(), "Item Show Successfully.", Toast.LENGTH_SHORT).show();
                            } else {
                                Log.e("HIDE_SHOW", "acknowledgement ELSE: ");
                            }
                        } else {
                            // A false issuccess or a false acknowledgement is only logged.
                            Log.e("HIDE_SHOW", "issuccess ELSE: ");
                        }
                    } catch (JSONException e3) {
                        e3.printStackTrace();
                        Toast.makeText(adapter2.host.requireContext(), "Sorry, Something Wrong.", Toast.LENGTH_SHORT).show();
                    }
                } else if (resp3.code() == 404) {
                    Toast.makeText(adapter2.host.requireContext(), "User not found!", Toast.LENGTH_SHORT).show();
                } else if (resp3.code() == 403) {
                    // The 403 path passes the host's context to the session expiry handling.
                    adapter2.prefs.onSessionExpired(adapter2.host.requireContext());
                } else {
                    Toast.makeText(adapter2.host.requireContext(), resp3.message(), Toast.LENGTH_SHORT).show();
                }
                return;
            case 6:
                // Cases 6 to 14 are delegated to the private handlers below. Each one reads the
                // same four slots with its own casts.
                hideSellerItem();
                return;
            case 7:
                showSellerItem();
                return;
            case 8:
                hideProductView();
                return;
            case 9:
                showProductView();
                return;
            case 10:
                hideListing();
                return;
            case 11:
                showListing();
                return;
            case 12:
                showSellerListing();
                return;
            case 13:
                hideProductPreview();
                return;
            case 14:
                showProductPreview();
                return;
            default:
                // The default case hides a Product through a ProductApiCallback. It also runs for
                // any taskType above 14 or below 0.
                String itemBody = (String) this.body;
                          Product product = (Product) this.item;
                         ProductApiCallback productCallback = (ProductApiCallback) this.target;
                          productCallback.getClass();
                        Response itemResp = (Response) this.response;
                 // Status decides the branch before the body is parsed, following the same
                 // 404/403/other rule as the other handlers.
                 boolean itemSuccess = itemResp.isSuccessful();
                 ProductAdapter productAdapter = productCallback.adapter;
                   if (itemSuccess) {
                       try {
                           JSONObject obj = new JSONObject(itemBody);
                           boolean isSuccess = obj.getBoolean("issuccess");
                           if (isSuccess) {
                               String outerData = obj.getString("data");
                               JSONObject obj2 = new JSONObject(outerData);
                               String data = obj2.getString("data");
                               // The innermost data is parsed before acknowledgement is read. A
                               // missing or non-object value goes to the generic error toast, and
                               // the product is not changed.
                               JSONObject obj3 = new JSONObject(data);
                               boolean acknowledgement = obj2.getBoolean("acknowledgement");
                               if (acknowledgement) {
                                   // An acknowledged hide marks the product inactive, raises both
                                   // static reload flags, and then calls refreshProducts on the
                                   // adapter's activity. The flags are set before that call.
                                   product.isActive = false;
                                   Seller_Page.needsLoad = true;
                                   ProductListFragment.pendingReload = true;
                                   productAdapter.activity.refreshProducts();

                                   // _id is read after the refresh call. If it is missing, the
                                   // error toast appears even though the hide was already applied.
                                   String id = obj3.getString("_id");
                                   Log.e("HIDE_SHOW", "ID: " + id);
                                   Toast.makeText(productAdapter.activity, "Item Hide Successfully.", Toast.LENGTH_SHORT).show();
                               } else {
                                   Log.e("HIDE_SHOW", "acknowledgement ELSE: ");
                               }
                           } else {
                               // A false issuccess or a false acknowledgement is only logged, and
                               // the product stays active.
                               Log.e("HIDE_SHOW", "issuccess ELSE: ");
                           }
                       } catch (JSONException e) {
                           e.printStackTrace();
                           Toast.makeText(productAdapter.activity, "Sorry, Something Wrong.", Toast.LENGTH_SHORT).show();
                       }
                   } else if (itemResp.code() == 404) {
                       Toast.makeText(productAdapter.activity, "User not found!", Toast.LENGTH_SHORT).show();
                   } else if (itemResp.code() == 403) {
                       // 403 passes the adapter's activity to the session's expiry handling.
                       productAdapter.session.onSessionExpired(productAdapter.activity);
                   } else {
                       Toast.makeText(productAdapter.activity, itemResp.message(), Toast.LENGTH_SHORT).show();
                   }

        }
    }

    /**
     * Handles taskType 6. It hides a CharityItem listed by a SellerPageAdapter, sets
     * Seller_Page.needsLoad and ProductListFragment.pendingReload, and then refreshes the
     * activity's products.
     */
    private void hideSellerItem() {
        String body = (String) this.body;
        CharityItem listing = (CharityItem) this.item;
         ApiCallback callback = (ApiCallback) this.target;
        callback.getClass();
       Response resp = (Response) this.response;
        // Status is checked first. Only a successful response has its body parsed.
        boolean success = resp.isSuccessful();
       SellerPageAdapter act = callback.owner;
          if (success) {
               try {
             JSONObject json = new JSONObject(body);
           boolean msg = json.getBoolean("issuccess");
            if (msg) {
               String data = json.getString("data");
                JSONObject dataJson = new JSONObject(data);
                String innerData = dataJson.getString("data");
                // The inner data must parse as an object before acknowledgement is read. Otherwise
                // the generic error toast appears and the listing is not changed.
                JSONObject innerJson = new JSONObject(innerData);
              boolean acknowledged = dataJson.getBoolean("acknowledgement");
             if (acknowledged) {
                 // The listing is marked inactive and both static flags are raised before
                 // refreshProducts runs.
                 listing.isActive = false;
                Seller_Page.needsLoad = true;
               ProductListFragment.pendingReload = true;
              act.activity.refreshProducts();

                  String id = innerJson.getString("_id");
               Log.e("HIDE_SHOW", "ID: " + id);
             Toast.makeText(act.activity, "Item Hide Successfully.", Toast.LENGTH_SHORT).show();
              } else {
              Log.e("HIDE_SHOW", "acknowledgement ELSE: ");
            }
         } else {
         // A false issuccess or a false acknowledgement only logs, so the listing keeps its
         // current state.
         Log.e("HIDE_SHOW", "issuccess ELSE: ");
          }
           } catch (JSONException e) {
          e.printStackTrace();
                       Toast.makeText(act.activity, "Sorry, Something Wrong.", Toast.LENGTH_SHORT).show();
             }
              } else if (resp.code() == 404) {
             Toast.makeText(act.activity, "User not found!", Toast.LENGTH_SHORT).show();
            } else if (resp.code() == 403) {
            // 403 hands the activity to the adapter prefs' session expiry handling.
            act.prefs.onSessionExpired(act.activity);
          } else {
               Toast.makeText(act.activity, resp.message(), Toast.LENGTH_SHORT).show();
          }
            }

    /**
     * Handles taskType 7, the reverse of hideSellerItem. An acknowledged response marks the
     * CharityItem active, raises the same two flags, and refreshes the products.
     */
    private void showSellerItem() {
           String body = (String) this.body;
          CharityItem listing = (CharityItem) this.item;
        ApiCallback callback = (ApiCallback) this.target;
         callback.getClass();
                Response resp = (Response) this.response;
           boolean success = resp.isSuccessful();
             SellerPageAdapter adapter = callback.owner;
              if (success) {
          try {
                  JSONObject json = new JSONObject(body);
            boolean isSuccess = json.getBoolean("issuccess");
            if (isSuccess) {
             String data = json.getString("data");
              JSONObject dataJson = new JSONObject(data);
          String innerData = dataJson.getString("data");
       // The inner data must be a JSON object, even though only its _id is read after the change.
       JSONObject innerJson = new JSONObject(innerData);
        boolean acknowledged = dataJson.getBoolean("acknowledgement");
            if (acknowledged) {
             // The change applies only after both issuccess and acknowledgement are true.
             listing.isActive = true;
           Seller_Page.needsLoad = true;
                  ProductListFragment.pendingReload = true;
          adapter.activity.refreshProducts();

              String id = innerJson.getString("_id");
              Log.e("HIDE_SHOW", "ID: " + id);
          Toast.makeText(adapter.activity, "Item Show Successfully.", Toast.LENGTH_SHORT).show();
       } else {
             Log.e("HIDE_SHOW", "acknowledgement ELSE: ");
        }
            } else {
        Log.e("HIDE_SHOW", "issuccess ELSE: ");
             }
               } catch (JSONException e) {
              e.printStackTrace();
                // Any JSONException, from any of the three parses or from the required keys, gives
                // this generic toast.
                Toast.makeText(adapter.activity, "Sorry, Something Wrong.", Toast.LENGTH_SHORT).show();
            }
         } else if (resp.code() == 404) {
           Toast.makeText(adapter.activity, "User not found!", Toast.LENGTH_SHORT).show();
         } else if (resp.code() == 403) {
                adapter.prefs.onSessionExpired(adapter.activity);
            } else {
         Toast.makeText(adapter.activity, resp.message(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles taskType 8 for a wishlist toggle in a ProductGridAdapter grid cell. It changes only
     * the holder's icons and the WishlistFragment refresh flag, with no model update.
     */
    private void hideProductView() {
          String body = (String) this.body;
           ProductViewHolder2 holder = (ProductViewHolder2) this.item;
           LikeCallback callback = (LikeCallback) this.target;
        callback.getClass();
        Response resp = (Response) this.response;
         // Status is checked before parsing. The icons change only on an acknowledged success.
         boolean success = resp.isSuccessful();
          ProductGridAdapter adapter = callback.owner;
            if (success) {
             try {
            JSONObject json = new JSONObject(body);
         if (json.getBoolean("issuccess")) {
           String data = json.getString("data");
          JSONObject dataJson = new JSONObject(data);
        String innerData = dataJson.getString("data");
               JSONObject data1 = new JSONObject(innerData);
            if (dataJson.getBoolean("acknowledgement")) {
                    // The inner object must contain productId. A missing key throws JSONException
                    // before the icons change, and the error toast appears instead.
                    String id = data1.getString("productId");
                  // The static refresh flag is set before the icons change, so it is raised
                  // whenever the acknowledged branch runs.
                  WishlistFragment.refreshPending = true;
                // Hiding turns thumbIcon off and badgeIcon on. A false issuccess or
                // acknowledgement leaves both icons unchanged and shows no message.
                holder.thumbIcon.setVisibility(View.GONE);
                 holder.badgeIcon.setVisibility(View.VISIBLE);
               }
               }
               } catch (JSONException e) {
               e.printStackTrace();
                Toast.makeText(adapter.activity, "Sorry, Something Wrong.", Toast.LENGTH_SHORT).show();
          }
          } else if (resp.code() == 404) {
             Toast.makeText(adapter.activity, "User not found!", Toast.LENGTH_SHORT).show();
            } else if (resp.code() == 403) {
               // 403 passes the adapter's activity to the session's expiry handling.
               adapter.prefs.onSessionExpired(adapter.activity);
        } else {
          Toast.makeText(adapter.activity, resp.message(), Toast.LENGTH_SHORT).show();
             }
           }

    /**
     * Handles taskType 9, the reverse of hideProductView: the saved icon (thumbIcon) is shown and
     * the unsaved one (badgeIcon) hidden.
     */
    private void showProductView() {
          String body = (String) this.body;
           ProductViewHolder2 holder = (ProductViewHolder2) this.item;
           LikeCallback callback = (LikeCallback) this.target;
        callback.getClass();
        Response resp = (Response) this.response;
         // Same status and envelope checks as hideProductView. Only the visibility settings are
         // reversed.
         boolean success = resp.isSuccessful();
          ProductGridAdapter adapter = callback.owner;
            if (success) {
             try {
            JSONObject json = new JSONObject(body);
         if (json.getBoolean("issuccess")) {
           String data = json.getString("data");
          JSONObject dataJson = new JSONObject(data);
        String innerData = dataJson.getString("data");
               JSONObject data1 = new JSONObject(innerData);
            if (dataJson.getBoolean("acknowledgement")) {
                    // As in hideProductView, a missing productId throws before the icons change.
                    String id = data1.getString("productId");
                  WishlistFragment.refreshPending = true;
                holder.thumbIcon.setVisibility(View.VISIBLE);
                 holder.badgeIcon.setVisibility(View.GONE);
               }
               }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(adapter.activity, "Sorry, Something Wrong.", Toast.LENGTH_SHORT).show();
            }
         } else if (resp.code() == 404) {
             Toast.makeText(adapter.activity, "User not found!", Toast.LENGTH_SHORT).show();
            } else if (resp.code() == 403) {
                adapter.prefs.onSessionExpired(adapter.activity);
            } else {
          Toast.makeText(adapter.activity, resp.message(), Toast.LENGTH_SHORT).show();
            }
        }

    /**
     * Handles taskType 10. It hides a Product shown by a ProductAdapter2 inside a fragment, raises
     * ProfileFragment and ProductListFragment flags, and refreshes the host if a refresh is
     * pending.
     */
    private void hideListing() {
         String body = (String) this.body;
         Product product = (Product) this.item;
         ProductUpdateCallback callback = (ProductUpdateCallback) this.target;
          callback.getClass();
        Response resp = (Response) this.response;
        boolean success = resp.isSuccessful();
         // The adapter's host fragment provides the context for every toast. requireContext throws
         // if that fragment is detached.
         ProductAdapter2 adapter = callback.adapter;

                if (success) {
            try {
               JSONObject json = new JSONObject(body);
            boolean isSuccess = json.getBoolean("issuccess");
                    if (isSuccess) {
                    String data = json.getString("data");
                // The data text is parsed twice: once to reach the inner data and again to read
                // acknowledgement. Both parses read the same text, so they give the same values.
                String innerData = new JSONObject(data).getString("data");
                       JSONObject obj = new JSONObject(innerData);
                if (new JSONObject(data).getBoolean("acknowledgement")) {
                    // The product is marked inactive, and both flags are set before
                    // refreshIfPending, so the host sees them when it checks.
                    product.isActive = false;
                     ProfileFragment.pendingRefresh = true;
                      ProductListFragment.pendingReload = true;
                      adapter.self.host.refreshIfPending();

                    // _id is read after the refresh. If it is missing, the error toast follows an
                    // update that already happened.
                    String id = obj.getString("_id");
                 Log.e("HIDE_SHOW", "ID: " + id);
                Toast.makeText(adapter.host.requireContext(), "Item Hide Successfully.", Toast.LENGTH_SHORT).show();
             } else {
                  Log.e("HIDE_SHOW", "acknowledgement ELSE: ");
             }
                        } else {
                    Log.e("HIDE_SHOW", "issuccess ELSE: ");
                }
               } catch (JSONException e) {
              e.printStackTrace();
              Toast.makeText(adapter.host.requireContext(), "Sorry, Something Wrong.", Toast.LENGTH_SHORT).show();
            }
            } else if (resp.code() == 404) {
           Toast.makeText(adapter.host.requireContext(), "User not found!", Toast.LENGTH_SHORT).show();
        } else if (resp.code() == 403) {
               // 403 passes the host's context to the adapter session's expiry handling.
               adapter.session.onSessionExpired(adapter.host.requireContext());
                } else {
           Toast.makeText(adapter.host.requireContext(), resp.message(), Toast.LENGTH_SHORT).show();
           }
    }

    /**
     * Handles taskType 11, the reverse of hideListing. It marks the Product active after the same
     * checks and raises the same two flags.
     */
    private void showListing() {
         String body = (String) this.body;
         Product product = (Product) this.item;
         ProductUpdateCallback callback = (ProductUpdateCallback) this.target;
          callback.getClass();
        Response resp = (Response) this.response;
        boolean success = resp.isSuccessful();
         ProductAdapter2 adapter = callback.adapter;

                if (success) {
            try {
               JSONObject json = new JSONObject(body);
            boolean isSuccess = json.getBoolean("issuccess");
                    if (isSuccess) {
                    String data = json.getString("data");
                String innerData = new JSONObject(data).getString("data");
                       // The inner data must be a JSON object. If it is not, the error toast
                       // appears and isActive is left alone.
                       JSONObject obj = new JSONObject(innerData);
                if (new JSONObject(data).getBoolean("acknowledgement")) {
                    // Set only after acknowledgement, just before the flags and the host refresh.
                    product.isActive = true;
                     ProfileFragment.pendingRefresh = true;
                      ProductListFragment.pendingReload = true;
                      adapter.self.host.refreshIfPending();

                    String id = obj.getString("_id");
                 Log.e("HIDE_SHOW", "ID: " + id);
                Toast.makeText(adapter.host.requireContext(), "Item Show Successfully.", Toast.LENGTH_SHORT).show();
             } else {
                  Log.e("HIDE_SHOW", "acknowledgement ELSE: ");
             }
                        } else {
                    // A false issuccess or a false acknowledgement is only logged, and the product
                    // state is unchanged.
                    Log.e("HIDE_SHOW", "issuccess ELSE: ");
                }
               } catch (JSONException e) {
              e.printStackTrace();
              Toast.makeText(adapter.host.requireContext(), "Sorry, Something Wrong.", Toast.LENGTH_SHORT).show();
            }
            } else if (resp.code() == 404) {
           Toast.makeText(adapter.host.requireContext(), "User not found!", Toast.LENGTH_SHORT).show();
        } else if (resp.code() == 403) {
               adapter.session.onSessionExpired(adapter.host.requireContext());
                } else {
           Toast.makeText(adapter.host.requireContext(), resp.message(), Toast.LENGTH_SHORT).show();
           }
    }

    /**
     * Handles taskType 12. It makes a Product active through a ProductApiCallback, so it undoes a
     * hide done by the default case of run.
     */
    private void showSellerListing() {
         String body = (String) this.body;
                Product product = (Product) this.item;
               ProductApiCallback callback = (ProductApiCallback) this.target;
             callback.getClass();
                Response resp = (Response) this.response;
                boolean success = resp.isSuccessful();
               // The ProductAdapter's activity gets the toasts and the refreshProducts call.
               ProductAdapter adapter = callback.adapter;
               if (success) {
            try {
                  JSONObject json = new JSONObject(body);
             boolean isSuccess = json.getBoolean("issuccess");
               if (isSuccess) {
                 String data = json.getString("data");
                 JSONObject data1 = new JSONObject(data);
                  String innerData = data1.getString("data");
                JSONObject innerJson = new JSONObject(innerData);
                  if (data1.getBoolean("acknowledgement")) {
                  // The product is made active, and Seller_Page.needsLoad and
                  // ProductListFragment.pendingReload are set before refreshProducts runs.
                  product.isActive = true;
                 Seller_Page.needsLoad = true;
                 ProductListFragment.pendingReload = true;
                  adapter.activity.refreshProducts();

                  String id = innerJson.getString("_id");
               Log.e("HIDE_SHOW", "ID: " + id);
                 Toast.makeText(adapter.activity, "Item Show Successfully.", Toast.LENGTH_SHORT).show();
           } else {
                   Log.e("HIDE_SHOW", "acknowledgement ELSE: ");
            }
          } else {
                // A false issuccess or a false acknowledgement only logs, and the product stays
                // hidden.
                Log.e("HIDE_SHOW", "issuccess ELSE: ");
           }
        } catch (JSONException e) {
               e.printStackTrace();
                  Toast.makeText(adapter.activity, "Sorry, Something Wrong.", Toast.LENGTH_SHORT).show();
           }
         } else if (resp.code() == 404) {
             Toast.makeText(adapter.activity, "User not found!", Toast.LENGTH_SHORT).show();
            } else if (resp.code() == 403) {
            // 403 passes the adapter's activity to the session's expiry handling.
            adapter.session.onSessionExpired(adapter.activity);
         } else {
              Toast.makeText(adapter.activity, resp.message(), Toast.LENGTH_SHORT).show();
            }
     }

    /**
     * Handles taskType 13. It does what hideProductView does, but for a ProductViewHolder in a
     * ProductAdapter, switching savedIcon off and unsavedIcon on.
     */
    private void hideProductPreview() {
          String body = (String) this.body;
           ProductViewHolder holder = (ProductViewHolder) this.item;
           ProductCallback callback = (ProductCallback) this.target;
        callback.getClass();
        Response resp = (Response) this.response;
         // Status decides the branch first. Only a successful response has its body parsed.
         boolean success = resp.isSuccessful();
          ProductAdapter adapter = callback.adapter;
            if (success) {
             try {
            JSONObject json = new JSONObject(body);
         if (json.getBoolean("issuccess")) {
           String data = json.getString("data");
          JSONObject dataJson = new JSONObject(data);
        String innerData = dataJson.getString("data");
               JSONObject data1 = new JSONObject(innerData);
            if (dataJson.getBoolean("acknowledgement")) {
                    // productId must be present in the inner object, or JSONException shows the
                    // error toast and the icons stay as they were.
                    String id = data1.getString("productId");
                  WishlistFragment.refreshPending = true;
                // The icons change only after acknowledgement. A false issuccess or
                // acknowledgement changes nothing and shows no message.
                holder.savedIcon.setVisibility(View.GONE);
                 holder.unsavedIcon.setVisibility(View.VISIBLE);
               }
               }
               } catch (JSONException e) {
               e.printStackTrace();
                Toast.makeText(adapter.activity, "Sorry, Something Wrong.", Toast.LENGTH_SHORT).show();
          }
          } else if (resp.code() == 404) {
            Toast.makeText(adapter.activity, "User not found!", Toast.LENGTH_SHORT).show();
            } else if (resp.code() == 403) {
           // 403 passes the adapter's activity to the session's expiry handling.
           adapter.session.onSessionExpired(adapter.activity);
           } else {
            Toast.makeText(adapter.activity, resp.message(), Toast.LENGTH_SHORT).show();
             }
    }

    /**
     * Handles taskType 14, the reverse of hideProductPreview. After the same checks it shows
     * savedIcon, hides unsavedIcon, and raises the wishlist refresh flag.
     */
    private void showProductPreview() {
        String body = (String) this.body;
        ProductViewHolder holder = (ProductViewHolder) this.item;
        ProductCallback callback = (ProductCallback) this.target;
        callback.getClass();
        Response resp = (Response) this.response;
        boolean success = resp.isSuccessful();
        ProductAdapter adapter = callback.adapter;
        if (success) {
            try {
                JSONObject json = new JSONObject(body);
                if (json.getBoolean("issuccess")) {
                    String data = json.getString("data");
                    JSONObject dataJson = new JSONObject(data);
                    String innerData = dataJson.getString("data");
                    // The innermost data must parse as an object holding productId, or the generic
                    // error toast is shown.
                    JSONObject data1 = new JSONObject(innerData);
                    if (dataJson.getBoolean("acknowledgement")) {
                        String id = data1.getString("productId");
                        // The refresh flag is raised before the icons change, only on the
                        // acknowledged path.
                        WishlistFragment.refreshPending = true;
                        holder.savedIcon.setVisibility(View.VISIBLE);
                        holder.unsavedIcon.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(adapter.activity, "Sorry, Something Wrong.", Toast.LENGTH_SHORT).show();
            }
        } else if (resp.code() == 404) {
            // Failed statuses follow the shared rule: 404 shows a fixed toast, 403 triggers
            // session expiry, and other codes toast the status message.
            Toast.makeText(adapter.activity, "User not found!", Toast.LENGTH_SHORT).show();
        } else if (resp.code() == 403) {
            adapter.session.onSessionExpired(adapter.activity);
        } else {
            Toast.makeText(adapter.activity, resp.message(), Toast.LENGTH_SHORT).show();
        }
    }
}
