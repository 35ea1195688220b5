/*
 * Turns the result of an HTTP call into UI changes for one of many screens or list adapters. The
 * response body arrives already read into text. The int kind picks the handler, and the Callback
 * is cast to the holder type that handler expects, from which the host screen or adapter is taken.
 * Most handlers unwrap the same nested envelope: a top-level issuccess flag, then a data value
 * parsed again into an object holding acknowledgement and often a further data object. Failed HTTP
 * statuses share one scheme: 404 shows a not-found toast, 403 hands off to onForbidden and stops,
 * and any other code shows the status message.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.internal.mlkit_vision_face_bundled.ScreenNetworkCallback;
import com.google.android.material.datepicker.ScreenCallback;
import com.syrania.choli.buy.rent.Activity.AdminControlActivity;
import com.syrania.choli.buy.rent.Activity.Items_Details_Page;
import com.syrania.choli.buy.rent.Activity.Location;
import com.syrania.choli.buy.rent.Activity.Location_Set;
import com.syrania.choli.buy.rent.Activity.MainActivity;
import com.syrania.choli.buy.rent.Activity.Profile_Page;
import com.syrania.choli.buy.rent.Activity.ReportActivity;
import com.syrania.choli.buy.rent.Activity.Seller_Page;
import com.syrania.choli.buy.rent.Activity.SignIn;
import com.syrania.choli.buy.rent.Activity.SignUp;
import com.syrania.choli.buy.rent.R;

import okhttp3.Callback;
import okhttp3.Response;

import app.api.ProductListFragment;
import app.api.ProfileFragment;
import androidx.core.content.ContextCompat;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import util.ErrorReporter;
import app.wishlist.AdminItemAdapter;
import app.wishlist.AdminItemAdapter2;
import app.wishlist.CharityListAdapter;
import app.wishlist.ProductAdapter;
import app.wishlist.ProductAdapter2;
import app.wishlist.SellerPageAdapter;
import v4.BaseActivity;

/**
 * Runnable that handles the response of an API call for the callback selected by {@code kind}.
 */
public final class ApiResponseTask implements Runnable {
    /**
     * The handler chosen by kind casts this to one of MultiCallback, MultiCallback2,
     * ScreenNetworkCallback, ScreenCallback, SellerPageCallback or SellerPageRefreshCallback. A
     * kind paired with the wrong holder type fails with ClassCastException on the first line of
     * its handler, before any UI is touched.
     */
    public final Callback callback;
    /**
     * Raw response text. Whenever a handler parses it with org.json, an empty or non-JSON body
     * throws JSONException and ends in that handler's catch block.
     */
    public final String body;
    /**
     * Used only for isSuccessful, code and message; the handlers never read the body from it and
     * use the separate body field instead.
     */
    public final Response response;
    /**
     * Selects the handler in run. The values 0 to 15 map to specific screens or adapters, and any
     * other value, negatives included, falls through to the seller un-block handler in default.
     */
    public final int kind;

    /**
     * Takes body before response. The constructor at the end of the class takes them in the
     * opposite order and assigns the same four fields, so the two differ only in argument order.
     */
    public ApiResponseTask(Callback callback, String body, Response response, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.body = body;
        this.response = response;
    }

    @Override
    public void run() {
        // Cases 0 to 6 and default are handled inline, while cases 7 to 15 delegate to private
        // methods below. Each one pulls its host out of callback before it looks at the response.
        switch (kind) {
            case 0: { // Items_Details_Page submit
                // The details page is reached through the holder's host field. Its context, prefs,
                // startActivity and finish are all used below.
                ScreenNetworkCallback h = (ScreenNetworkCallback) callback;
                Items_Details_Page page = (Items_Details_Page) h.host;
                // Only a 2xx status reaches JSON parsing. Any other status skips the body entirely
                // and goes to the status-code branch, which dismisses the loader first.
                if (response.isSuccessful()) {
                    try {
                        JSONObject json = new JSONObject(body);
                        Log.e("APPDEV_Categories", "json: " + json);
                        if (json.getBoolean("issuccess")) {
                            // The data value is read as text and parsed again. The reply is
                            // therefore unwrapped in two steps: the outer issuccess, then an inner
                            // object carrying acknowledgement and its own data.
                            String dataResponse = json.getString("data");
                            Log.e("APPDEV_Categories", "DataResponce: " + dataResponse);
                            JSONObject jsondata = new JSONObject(dataResponse);
                            String data = jsondata.getString("data");
                            Log.e("APPDEV_Categories", "data: " + data);
                            // The innermost data must parse as an object even though nothing from
                            // it is used. A missing or malformed data field throws here, before
                            // acknowledgement is checked, and ends in the Data Not Found toast.
                            JSONObject json1 = new JSONObject(data);
                            if (jsondata.getBoolean("acknowledgement")) {
                                Toast.makeText(page.context, "Submit Successfully", Toast.LENGTH_SHORT).show();
                                // On acknowledgement the user is sent to MainActivity and this
                                // page is finished, so pressing back does not return to the
                                // submitted form.
                                Intent i = new Intent(page, MainActivity.class);
                                page.startActivity(i);
                                page.finish();
                                // The loader is dismissed here on the acknowledged path, and on
                                // every other path as well.
                                ErrorReporter.dismissLoader();
                            } else {
                                ErrorReporter.dismissLoader();
                            }
                        } else {
                            ErrorReporter.dismissLoader();
                        }
                    } catch (JSONException e) {
                        // Only the parse failure shows a toast. An issuccess or acknowledgement of
                        // false closes the loader without any message to the user.
                        e.printStackTrace();
                        ErrorReporter.dismissLoader();
                        Toast.makeText(page.context, "Data Not Found!", Toast.LENGTH_SHORT).show();
                        Log.e("APPDEV_Categories", "ERROR  :  " + e.getMessage());
                    }
                } else {
                    ErrorReporter.dismissLoader();
                    // 404 is checked first and gets its own toast. 403 then takes the forbidden
                    // path, and every other failure code shows the HTTP reason phrase from the
                    // response.
                    if (response.code() == 404) {
                        Toast.makeText(page.context, "User not found!", Toast.LENGTH_SHORT).show();
                    } else {
                        if (response.code() == 403) {
                            // The return skips the generic toast, so on a forbidden reply the user
                            // sees only what onForbidden does with the page.
                            page.prefs.onForbidden(page);
                            return;
                        }
                        Toast.makeText(page, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }

            case 1: { // Location_Set
                // Uses the same envelope and status handling as case 0, but never touches the
                // loader and changes nothing on screen on success.
                ScreenCallback h = (ScreenCallback) callback;
                Location_Set page = (Location_Set) h.host;
                if (response.isSuccessful()) {
                    try {
                        // The only visible effect of these reads is that a missing key or a wrong
                        // type throws and shows Data Not Found. A well-formed reply, acknowledged
                        // or not, leaves the screen as it was.
                        JSONObject json = new JSONObject(body);
                        if (json.getBoolean("issuccess")) {
                            String dataResponse = json.getString("data");
                            JSONObject jsondata = new JSONObject(dataResponse);
                            String data = jsondata.getString("data");
                            JSONObject json1 = new JSONObject(data);
                            jsondata.getBoolean("acknowledgement");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(page, "Data Not Found!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (response.code() == 404) {
                        Toast.makeText(page.context, "User not found!", Toast.LENGTH_SHORT).show();
                    } else {
                        if (response.code() == 403) {
                            page.prefs.onForbidden(page);
                            return;
                        }
                        Toast.makeText(page, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }

            case 2: { // Profile_Page profile load
                // Fills the profile page from the server in a fixed order: page fields and
                // profilePrefs first, then the input views, then frame styles and edit mode. The
                // last two steps read the values that were just stored.
                MultiCallback2 h = (MultiCallback2) callback;
                Profile_Page page = (Profile_Page) h.host;
                if (response.isSuccessful()) {
                    try {
                        JSONObject json = new JSONObject(body);
                        if (json.getBoolean("issuccess")) {
                            String dataResponse = json.getString("data");
                            JSONObject jsondata = new JSONObject(dataResponse);
                            String data = jsondata.getString("data");
                            JSONObject json1 = new JSONObject(data);
                            if (jsondata.getBoolean("acknowledgement")) {
                                // getString throws for any missing key. A reply that lacks, say,
                                // city has already assigned mobileNo through state to the page
                                // before the throw, and then shows Data Not Found.
                                page.mobileNo = json1.getString("mobileNo");
                                page.userName = json1.getString("name");
                                page.email = json1.getString("email");
                                page.imageUri = Uri.parse(json1.getString("image"));
                                page.description = json1.getString("description");
                                page.state = json1.getString("state");
                                page.city = json1.getString("city");
                                // The same seven values are cached in profilePrefs under PROFILE_
                                // keys, the same keys that the sign-in and sign-up handlers fill.
                                page.profilePrefs.putString("PROFILE_IMG", String.valueOf(page.imageUri));
                                page.profilePrefs.putString("PROFILE_NAME", page.userName);
                                page.profilePrefs.putString("PROFILE_PHONENO", page.mobileNo);
                                page.profilePrefs.putString("PROFILE_MAIL", page.email);
                                page.profilePrefs.putString("PROFILE_DESCRIPTION", page.description);
                                page.profilePrefs.putString("PROFILE_STATE", page.state);
                                page.profilePrefs.putString("PROFILE_CITY", page.city);
                                // The inputs are filled before the isFieldEmpty checks below, so
                                // those checks see the server's values rather than anything typed
                                // earlier.
                                page.nameInput.setText(page.userName);
                                page.mobileInput.setText(page.mobileNo);
                                page.emailInput.setText(page.email);
                                page.descriptionInput.setText(page.description);

                                // The text is set when either part is present. A city X with an
                                // empty state shows "X, ", and when both are empty the location
                                // text keeps whatever it already held.
                                if (!page.city.isEmpty() || !page.state.isEmpty()) {
                                    String city_state = page.city + ", " + page.state;
                                    page.locationText.setText(city_state);
                                }

                                // The empty check decides between loading the picture with Glide
                                // and clearing imageUri. The frame choice and the edit-mode test
                                // below both read the result.
                                String imageUrl = json1.optString("image", "");
                                if (!imageUrl.isEmpty()) {
                                    page.imageUri = Uri.parse(imageUrl);
                                    Glide.with(page).load(page.imageUri).centerCrop().into(page.profileImage);
                                } else {
                                    page.imageUri = null;
                                }

                                // A null imageUri, which here means the server sent an empty
                                // image, selects profile_imggg for the frame. A present image
                                // selects profile_imgg.
                                if (page.imageUri == null) {
                                    page.imageFrame.setBackground(ContextCompat.getDrawable(page, R.drawable.profile_imggg));
                                } else {
                                    page.imageFrame.setBackground(ContextCompat.getDrawable(page, R.drawable.profile_imgg));
                                }

                                // Each required field gets the req_feild background when empty and
                                // custome_edt_login otherwise. The same pair of drawables is used
                                // for mobile, location, email and description below.
                                if (Profile_Page.isFieldEmpty(page.nameInput)) {
                                    page.nameFrame.setBackground(ContextCompat.getDrawable(page, R.drawable.req_feild));
                                } else {
                                    page.nameFrame.setBackground(ContextCompat.getDrawable(page, R.drawable.custome_edt_login));
                                }
                                if (Profile_Page.isFieldEmpty(page.mobileInput)) {
                                    page.mobileFrame.setBackground(ContextCompat.getDrawable(page, R.drawable.req_feild));
                                } else {
                                    page.mobileFrame.setBackground(ContextCompat.getDrawable(page, R.drawable.custome_edt_login));
                                }

                                // Unlike the location text above, the frame counts as filled only
                                // when both city and state are non-empty. Text "X, " with an empty
                                // state still gets the req_feild frame.
                                if (!page.city.isEmpty() && !page.state.isEmpty()) {
                                    page.locationFrame.setBackground(ContextCompat.getDrawable(page, R.drawable.custome_edt_login));
                                } else {
                                    page.locationFrame.setBackground(ContextCompat.getDrawable(page, R.drawable.req_feild));
                                }

                                if (Profile_Page.isFieldEmpty(page.emailInput)) {
                                    page.emailFrame.setBackground(ContextCompat.getDrawable(page, R.drawable.req_feild));
                                } else {
                                    page.emailFrame.setBackground(ContextCompat.getDrawable(page, R.drawable.custome_edt_login));
                                }

                                if (Profile_Page.isFieldEmpty(page.descriptionInput)) {
                                    page.descriptionFrame.setBackground(ContextCompat.getDrawable(page, R.drawable.req_feild));
                                } else {
                                    page.descriptionFrame.setBackground(ContextCompat.getDrawable(page, R.drawable.custome_edt_login));
                                }

                                // Edit mode opens when the image or any of the four text fields is
                                // missing. Location is not part of this test, so a profile with an
                                // empty city alone stays read-only.
                                if (page.imageUri == null || Profile_Page.isFieldEmpty(page.nameInput) || Profile_Page.isFieldEmpty(page.mobileInput) || Profile_Page.isFieldEmpty(page.emailInput) || Profile_Page.isFieldEmpty(page.descriptionInput)) {
                                    page.nameInput.setEnabled(true);
                                    // The mobile input stays disabled in both branches, so the
                                    // number can never be edited from this page.
                                    page.mobileInput.setEnabled(false);
                                    page.emailInput.setEnabled(true);
                                    page.descriptionInput.setEnabled(true);
                                    page.locationPicker.setEnabled(true);
                                    page.saveButton.setVisibility(View.VISIBLE);
                                    page.changeImageButton.setVisibility(View.VISIBLE);
                                    page.editButton.setVisibility(View.GONE);
                                    page.requiredHint.setVisibility(View.VISIBLE);
                                } else {
                                    page.nameInput.setEnabled(false);
                                    page.mobileInput.setEnabled(false);
                                    page.emailInput.setEnabled(false);
                                    page.descriptionInput.setEnabled(false);
                                    page.locationPicker.setEnabled(false);
                                    page.saveButton.setVisibility(View.GONE);
                                    page.changeImageButton.setVisibility(View.GONE);
                                    page.editButton.setVisibility(View.VISIBLE);
                                    page.requiredHint.setVisibility(View.GONE);
                                }

                                // The loader is dismissed only after every view is set. The
                                // failure branches below also dismiss it before their toasts.
                                ErrorReporter.dismissLoader();
                            } else {
                                ErrorReporter.dismissLoader();
                                Toast.makeText(page, "Data Not Found!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            ErrorReporter.dismissLoader();
                            Toast.makeText(page, "Data Not Found!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        ErrorReporter.dismissLoader();
                        Toast.makeText(page, "Data Not Found!", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                } else {
                    ErrorReporter.dismissLoader();
                    if (response.code() == 404) {
                        Toast.makeText(page.context, "User not found!", Toast.LENGTH_SHORT).show();
                    } else {
                        if (response.code() == 403) {
                            // The forbidden call goes through profilePrefs, the same object that
                            // holds the cached profile values above.
                            page.profilePrefs.onForbidden(page);
                            return;
                        }
                        Toast.makeText(page, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }

            case 3: { // Profile_Page profile save
                // The save reply comes through MultiCallback, whose host field is named target,
                // unlike the MultiCallback2 used for the profile load.
                MultiCallback h = (MultiCallback) callback;
                Profile_Page page = (Profile_Page) h.target;
                try {
                    // There is no isSuccessful check, so the body is parsed whatever the status.
                    // An error reply whose body is not JSON never reaches the status branch and
                    // shows Data Not Found instead.
                    JSONObject json = new JSONObject(body);

                    // optBoolean with a default of false sends a body that lacks issuccess to the
                    // status-code branch instead of throwing.
                    if (json.optBoolean("issuccess", false)) {
                        // The success toast appears before the nested data is checked. It shows
                        // even when acknowledgement is false or the data array is empty.
                        Toast.makeText(page, "Profile Saved Successfully!", Toast.LENGTH_SHORT).show();

                        JSONObject dataObject = json.optJSONObject("data");
                        if (dataObject != null && dataObject.optBoolean("acknowledgement")) {
                            JSONArray dataArray = dataObject.optJSONArray("data");

                            // loadProfile is called only for an acknowledged reply with a
                            // non-empty data array. An empty or absent array leaves the page as it
                            // is, apart from the toast.
                            if (dataArray != null && dataArray.length() > 0) {
                                page.loadProfile();
                                ErrorReporter.dismissLoader();
                            }
                        }
                    } else {
                        // These status checks run only when issuccess is not true. A 404 or 403
                        // still gets its own handling here as long as its body parses as JSON.
                        if (response.code() == 404) {
                            Toast.makeText(page.context, "User not found!", Toast.LENGTH_SHORT).show();
                        } else {
                            if (response.code() == 403) {
                                // Returning here skips the generic toast but not the finally block
                                // below.
                                page.profilePrefs.onForbidden(page);
                                return;
                            } else
                                Toast.makeText(page, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    ErrorReporter.dismissLoader();
                    Toast.makeText(page, "Data Not Found!", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                } finally {
                    // finally runs on every exit from the try, including the forbidden return and
                    // the catch, so the loader is closed after any save reply that reaches
                    // parsing.
                    ErrorReporter.dismissLoader();
                }

                break;
            }

            case 4: { // ReportActivity
                MultiCallback2 h = (MultiCallback2) callback;
                // The report screen is reached through MultiCallback2's host field, as in the
                // profile load.
                ReportActivity page = (ReportActivity) h.host;
                if (response.isSuccessful()) {
                    try {
                        JSONObject json = new JSONObject(body);
                        // Unlike case 0, the inner data field is not parsed here. An acknowledged
                        // report needs only issuccess and acknowledgement.
                        if (json.getBoolean("issuccess")) {
                            String dataResponse = json.getString("data");
                            JSONObject jsondata = new JSONObject(dataResponse);
                            // An acknowledged report closes the screen after a long toast. Without
                            // acknowledgement nothing is shown, but the loader is still dismissed
                            // on both outcomes.
                            if (jsondata.getBoolean("acknowledgement")) {
                                Toast.makeText(page, "Thanks for your report. We'll investigate and take appropriate action. We expect to resolve this within 24 hours.", Toast.LENGTH_LONG).show();
                                page.finish();
                            }
                            ErrorReporter.dismissLoader();
                        } else {
                            ErrorReporter.dismissLoader();
                            Toast.makeText(page, "Data Not Found!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A parse failure only dismisses the loader and shows no toast, unlike the
                        // parse failures in cases 0 and 2.
                        e.printStackTrace();
                        ErrorReporter.dismissLoader();
                    }
                } else {
                    ErrorReporter.dismissLoader();
                    if (response.code() == 404) {
                        Toast.makeText(page, "User not found!", Toast.LENGTH_SHORT).show();
                    } else {
                        if (response.code() == 403) {
                            page.prefs.onForbidden(page);
                            return;
                        }
                        Toast.makeText(page, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }

            case 5: { // seller rating
                // The holder exposes the screen as a typed page field, so no further cast is
                // needed. Any BaseActivity can host this rating reply.
                SellerPageCallback h = (SellerPageCallback) callback;
                BaseActivity page = h.page;
                if (response.isSuccessful()) {
                    try {
                        JSONObject json = new JSONObject(body);
                        // The failure branches split clearly. A false issuccess shows Data Not
                        // Found and logs. A false acknowledgement only logs under APPDEV_RATING. A
                        // parse failure only closes the loader.
                        if (json.getBoolean("issuccess")) {
                            String dataResponse = json.getString("data");
                            JSONObject jsondata = new JSONObject(dataResponse);
                            // The loader is dismissed before the thank-you toast, so the toast
                            // appears over a screen that is no longer blocked.
                            if (jsondata.getBoolean("acknowledgement")) {
                                ErrorReporter.dismissLoader();
                                Toast.makeText(page, "😊 Thank you for rating. 😊", Toast.LENGTH_SHORT).show();
                            } else {
                                ErrorReporter.dismissLoader();
                                Log.e("APPDEV_RATING", "acknowledgement_ELSE: ");
                            }
                        } else {
                            ErrorReporter.dismissLoader();
                            Toast.makeText(page, "Data Not Found!", Toast.LENGTH_SHORT).show();
                            Log.e("APPDEV_RATING", "issuccess_ELSE: ");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ErrorReporter.dismissLoader();
                    }
                } else {
                    ErrorReporter.dismissLoader();
                    if (response.code() == 404) {
                        Toast.makeText(page.context, "User not found!", Toast.LENGTH_SHORT).show();
                    } else {
                        if (response.code() == 403) {
                            page.prefs.onForbidden(page);
                            return;
                        }
                        Toast.makeText(page, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }

            case 6: { // seller block
                // Blocking a seller is answered through SellerPageRefreshCallback, whose page
                // field is already typed as Seller_Page.
                SellerPageRefreshCallback h = (SellerPageRefreshCallback) callback;
                Seller_Page page = h.page;
                if (response.isSuccessful()) {
                    try {
                        JSONObject json = new JSONObject(body);
                        if (json.getBoolean("issuccess")) {
                            String dataResponse = json.getString("data");
                            JSONObject jsondata = new JSONObject(dataResponse);
                            // Only the outer and middle levels are parsed. Acknowledgement alone
                            // decides whether the seller page is closed.
                            if (jsondata.getBoolean("acknowledgement")) {
                                // The static ProductListFragment.pendingReload flag is set before
                                // finish, so it is already true when the product list becomes
                                // visible again.
                                ProductListFragment.pendingReload = true;
                                page.finish();
                                Toast.makeText(page, "Seller Block Successfully.", Toast.LENGTH_SHORT).show();
                            }
                            ErrorReporter.dismissLoader();
                        } else {
                            ErrorReporter.dismissLoader();
                            Toast.makeText(page, "Data Not Found!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ErrorReporter.dismissLoader();
                    }
                } else {
                    ErrorReporter.dismissLoader();
                    if (response.code() == 404) {
                        Toast.makeText(page.context, "User not found!", Toast.LENGTH_SHORT).show();
                    } else {
                        if (response.code() == 403) {
                            page.prefs.onForbidden(page);
                            return;
                        }
                        Toast.makeText(page, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            // Cases 7 to 15 each call a private handler below. Those handlers keep the same
            // envelope parsing but differ in how they reach their host and in whether they dismiss
            // the loader.
            case 7: // SignIn account check
                handleSignInCheck();
                break;

            case 8: // SignIn result
                handleSignInResult();
                break;

            case 9: // SignUp OTP send
                handleSignUpOtp();
                break;

            case 10: // SignUp result
                handleSignUpResult();
                break;

            case 11: // CharityListAdapter item delete
                handleItemDeleteFromBrowse();
                break;

            case 12: // SellerPageAdapter item delete
                handleItemDeleteFromSeller();
                break;

            case 13: // ProductAdapter2 item delete
                handleItemDeleteFromAdmin();
                break;

            case 14: // AdminItemAdapter report removal
                handleReportRemove();
                break;

            case 15: // ProductAdapter item delete
                handleItemDeleteFromProfile();
                break;

            default: {
                // AdminItemAdapter2 seller un-block
                MultiCallback2 h = (MultiCallback2) callback;
                // The host here is an adapter. Its activity is used for toasts and the refresh,
                // and its presenter handles the 403 path.
                AdminItemAdapter2 adapter = (AdminItemAdapter2) h.host;
                if (response.isSuccessful()) {
                    try {
                        JSONObject json = new JSONObject(body);
                        if (json.getBoolean("issuccess")) {
                            String dataResponse = json.getString("data");
                            JSONObject jsondata = new JSONObject(dataResponse);
                            if (jsondata.getBoolean("acknowledgement")) {
                                // The static needsRefresh flag is raised first, and then
                                // refreshIfNeeded is called on the adapter's activity. Any check
                                // of that flag inside the call therefore already sees it set.
                                AdminControlActivity.needsRefresh = true;
                                adapter.activity.refreshIfNeeded();
                                Toast.makeText(adapter.activity, "Seller Un-Block Successfully.", Toast.LENGTH_SHORT).show();
                            }
                            ErrorReporter.dismissLoader();
                        } else {
                            ErrorReporter.dismissLoader();
                            Toast.makeText(adapter.activity, "Data Not Found!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ErrorReporter.dismissLoader();
                    }
                } else {
                    ErrorReporter.dismissLoader();
                    if (response.code() == 404) {
                        Toast.makeText(adapter.activity, "User not found!", Toast.LENGTH_SHORT).show();
                    } else {
                        if (response.code() == 403) {
                            // The forbidden handler receives the adapter's activity, since the
                            // adapter itself is not a Context.
                            adapter.presenter.onForbidden(adapter.activity);
                            return;
                        }
                        Toast.makeText(adapter.activity, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        }
    }

    // kind 14: AdminItemAdapter report removal
    private void handleReportRemove() {
        // Follows the same flow as the un-block branch in run, with AdminItemAdapter as host and
        // prefs rather than presenter for the 403 path.
        MultiCallback2 h = (MultiCallback2) callback;
        AdminItemAdapter adapter = (AdminItemAdapter) h.host;
        if (response.isSuccessful()) {
            try {
                JSONObject json = new JSONObject(body);
                if (json.getBoolean("issuccess")) {
                    String dataResponse = json.getString("data");
                    JSONObject jsondata = new JSONObject(dataResponse);
                    if (jsondata.getBoolean("acknowledgement")) {
                        AdminControlActivity.needsRefresh = true;
                        adapter.activity.refreshIfNeeded();
                        Toast.makeText(adapter.activity, "Report Remove Successfully.", Toast.LENGTH_SHORT).show();
                    }
                    ErrorReporter.dismissLoader();
                } else {
                    ErrorReporter.dismissLoader();
                    Toast.makeText(adapter.activity, "Data Not Found!", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ErrorReporter.dismissLoader();
            }
        } else {
            ErrorReporter.dismissLoader();
            if (response.code() == 404) {
                Toast.makeText(adapter.activity, "User not found!", Toast.LENGTH_SHORT).show();
            } else {
                if (response.code() == 403) {
                    adapter.prefs.onForbidden(adapter.activity);
                    return;
                }
                Toast.makeText(adapter.activity, response.message(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    // kind 7: SignIn account check
    private void handleSignInCheck() {
        // Checks whether the typed mobile number already has an account. An acknowledgement here
        // means the number is new, so the user is sent to SignUp with the number in the WhatsAppNo
        // extra.
        MultiCallback h = (MultiCallback) callback;
        SignIn page = (SignIn) h.target;
        try {
            // There is no isSuccessful check. An error status with a non-JSON body ends in the
            // catch block's toast, and its status code is only logged.
            JSONObject json = new JSONObject(body);
            if (json.getBoolean("issuccess")) {
                String dataResponse = json.getString("data");
                JSONObject jsondata = new JSONObject(dataResponse);
                if (jsondata.getBoolean("acknowledgement")) {
                    Toast.makeText(page.context, "You’re new here. Please sign up first.", Toast.LENGTH_LONG).show();
                    // The number is read back from the input when the reply arrives, so any edit
                    // made while the request was pending is what SignUp receives.
                    String verifiedPhone = page.mobileInput.getText().toString();
                    Intent signInIntent = new Intent(page, SignUp.class);
                    signInIntent.putExtra("WhatsAppNo", verifiedPhone);
                    // SignIn is not finished here, so leaving SignUp returns to this screen.
                    page.startActivity(signInIntent);
                } else {
                    // For an existing number the login form is revealed and the check spinner
                    // hidden, so the user continues on this screen.
                    page.loginForm.setVisibility(View.VISIBLE);
                    page.checkProgress.setVisibility(View.GONE);
                }
                ErrorReporter.dismissLoader();
            } else {
                ErrorReporter.dismissLoader();
                // Every failure path in this method dismisses the loader and shows the same
                // generic toast. Only the log line shows which stage failed.
                Toast.makeText(page.context, "Sorry, Some want wrong", Toast.LENGTH_SHORT).show();
                Log.e("APPDEV_Login", "issuccess_ELSE: ");
                Log.e("APPDEV_Login", "Response ERROR with status code 3: " + response.code());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ErrorReporter.dismissLoader();
            Toast.makeText(page.context, "Sorry, Some want wrong", Toast.LENGTH_SHORT).show();
            Log.e("APPDEV_Login", "ERROR  :  " + e.getMessage());
            Log.e("APPDEV_Login", "Response ERROR with status code 2: " + response.code());
        }
    }

    /**
     * Completes sign-in. On an acknowledged reply it copies twelve profile and token values into
     * prefs and routes to Location or MainActivity. Every failure path shows the logo again and
     * hides progressBar so the user can retry.
     */
    private void handleSignInResult() {
        MultiCallback2 h = (MultiCallback2) callback;
        SignIn page = (SignIn) h.host;
        try {
            JSONObject json = new JSONObject(body);
            Log.e("APPDEV_Login", "json received");
            // No status check is made; whether the call worked is judged only from the body's
            // issuccess and acknowledgement.
            if (json.getBoolean("issuccess")) {
                String dataResponse = json.getString("data");
                Log.e("APPDEV_Login", "DataResponce received");
                JSONObject jsondata = new JSONObject(dataResponse);
                String data = jsondata.getString("data");
                Log.e("APPDEV_Login", "data received");
                JSONObject json1 = new JSONObject(data);
                if (jsondata.getBoolean("acknowledgement")) {
                    Log.e("APPDEV_Login", "acknowledgement: " + jsondata.getBoolean("acknowledgement"));
                    // All twelve values are read before anything is written. A reply missing any
                    // key, such as refreshToken, throws before prefs changes, and the values
                    // stored earlier stay in place.
                    String PROFILE_USERID = json1.getString("_id");
                    String PROFILE_PHONENO = json1.getString("mobileNo");
                    String PROFILE_NAME = json1.getString("name");
                    String PROFILE_MAIL = json1.getString("email");
                    String PROFILE_DESCRIPTION = json1.getString("description");
                    String PROFILE_IMG = json1.getString("image");
                    String fcmTokenData = json1.getString("fcm");
                    String accessToken = json1.getString("generatedToken");
                    String refreshToken = json1.getString("refreshToken");
                    String role = json1.getString("role");
                    String state = json1.getString("state");
                    String city = json1.getString("city");
                    page.prefs.putString("PROFILE_USERID", PROFILE_USERID);
                    page.prefs.putString("PROFILE_PHONENO", PROFILE_PHONENO);
                    page.prefs.putString("OLD_FCM_TOKEN", fcmTokenData);
                    page.prefs.putString("PROFILE_NAME", PROFILE_NAME);
                    page.prefs.putString("PROFILE_MAIL", PROFILE_MAIL);
                    page.prefs.putString("PROFILE_DESCRIPTION", PROFILE_DESCRIPTION);
                    page.prefs.putString("PROFILE_IMG", PROFILE_IMG);
                    page.prefs.putString("PROFILE_ROLE", role);
                    page.prefs.putString("PROFILE_CITY", city);
                    page.prefs.putString("PROFILE_STATE", state);
                    page.prefs.putString("GENERATED_TOKEN", accessToken);
                    page.prefs.putString("REFRESH_TOKEN", refreshToken);
                    Log.e("APPDEV_LOG", "generatedToken received");
                    // If either part of the location is missing the user goes to Location first,
                    // so a set city with an empty state still goes there. MainActivity opens only
                    // when both are present.
                    if (city.isEmpty() || state.isEmpty()) {
                        page.startActivity(new Intent(page, Location.class));
                    } else {
                        page.startActivity(new Intent(page, MainActivity.class));
                    }
                    // finish removes SignIn from the back stack, so back does not return to the
                    // login screen after a successful sign-in.
                    page.finish();
                } else {
                    // A false acknowledgement restores the same UI as a false issuccess or a parse
                    // error; only the log line tells the three apart.
                    page.logoImage.setVisibility(View.VISIBLE);
                    page.progressBar.setVisibility(View.GONE);
                    Toast.makeText(page.context, "Sorry, Some want wrong", Toast.LENGTH_SHORT).show();
                    Log.e("APPDEV_Login", "acknowledgement_ELSE: ");
                    Log.e("APPDEV_Login", "Response ERROR with status code 4: " + response.code());
                }
            } else {
                page.logoImage.setVisibility(View.VISIBLE);
                page.progressBar.setVisibility(View.GONE);
                Toast.makeText(page.context, "Sorry, Some want wrong", Toast.LENGTH_SHORT).show();
                Log.e("APPDEV_Login", "issuccess_ELSE: ");
                Log.e("APPDEV_Login", "Response ERROR with status code 3: " + response.code());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            page.logoImage.setVisibility(View.VISIBLE);
            page.progressBar.setVisibility(View.GONE);
            Toast.makeText(page.context, "Sorry, Some want wrong", Toast.LENGTH_SHORT).show();
            Log.e("APPDEV_Login", "ERROR  :  " + e.getMessage());
            Log.e("APPDEV_Login", "Response ERROR with status code 2: " + response.code());
        }
    }

    // kind 9: SignUp OTP send
    private void handleSignUpOtp() {
        // Starts the resend countdown only for an acknowledged OTP request, keeping the started
        // timer in page.timer and disabling resendText.
        MultiCallback h = (MultiCallback) callback;
        SignUp page = (SignUp) h.target;
        try {
            JSONObject json = new JSONObject(body);
            // When issuccess is false nothing is shown. A false acknowledgement or a parse failure
            // shows the HTTP reason phrase instead. No branch here touches the loader.
            if (json.getBoolean("issuccess")) {
                String dataResponse = json.getString("data");
                JSONObject jsondata = new JSONObject(dataResponse);
                if (jsondata.getBoolean("acknowledgement")) {
                    // The timer is built with the page and the value 2 and started at once. What
                    // start returns is what page.timer keeps.
                    page.timer = new ResendOtpTimer(page, 2).start();
                    page.resendText.setEnabled(false);
                    Toast.makeText(page, "Please wait, Send OTP", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(page, response.message(), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(page, response.message(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Mirrors handleSignInResult for a new account. The same twelve keys go into prefs and the
     * same location check picks the next screen. Failures show submitButton again instead of the
     * logo.
     */
    private void handleSignUpResult() {
        MultiCallback2 h = (MultiCallback2) callback;
        SignUp page = (SignUp) h.host;
        try {
            JSONObject json = new JSONObject(body);
            Log.e("APPDEV_Login", "json received");
            if (json.getBoolean("issuccess")) {
                String dataResponse = json.getString("data");
                Log.e("APPDEV_Login", "DataResponce received");
                JSONObject jsondata = new JSONObject(dataResponse);
                String data = jsondata.getString("data");
                Log.e("APPDEV_Login", "data received");
                JSONObject json1 = new JSONObject(data);
                if (jsondata.getBoolean("acknowledgement")) {
                    Log.e("APPDEV_Login", "acknowledgement: " + jsondata.getBoolean("acknowledgement"));
                    String PROFILE_USERID = json1.getString("_id");
                    String PROFILE_PHONENO = json1.getString("mobileNo");
                    String PROFILE_NAME = json1.getString("name");
                    String PROFILE_MAIL = json1.getString("email");
                    String PROFILE_DESCRIPTION = json1.getString("description");
                    String PROFILE_IMG = json1.getString("image");
                    String fcmTokenData = json1.getString("fcm");
                    String generatedToken = json1.getString("generatedToken");
                    String refreshToken = json1.getString("refreshToken");
                    String PROFILE_ROLE = json1.getString("role");
                    String PROFILE_SATATE = json1.getString("state");
                    String PROFILE_CITY = json1.getString("city");
                    page.prefs.putString("PROFILE_USERID", PROFILE_USERID);
                    page.prefs.putString("PROFILE_PHONENO", PROFILE_PHONENO);
                    page.prefs.putString("OLD_FCM_TOKEN", fcmTokenData);
                    page.prefs.putString("PROFILE_NAME", PROFILE_NAME);
                    page.prefs.putString("PROFILE_MAIL", PROFILE_MAIL);
                    page.prefs.putString("PROFILE_DESCRIPTION", PROFILE_DESCRIPTION);
                    page.prefs.putString("PROFILE_IMG", PROFILE_IMG);
                    page.prefs.putString("PROFILE_ROLE", PROFILE_ROLE);
                    page.prefs.putString("PROFILE_CITY", PROFILE_CITY);
                    page.prefs.putString("PROFILE_STATE", PROFILE_SATATE);
                    page.prefs.putString("GENERATED_TOKEN", generatedToken);
                    page.prefs.putString("REFRESH_TOKEN", refreshToken);
                    Log.e("APPDEV_LOG", "generatedToken received");
                    // Location opens when city or state is empty, so a new account without a saved
                    // place sets one before reaching MainActivity.
                    if (PROFILE_CITY.isEmpty() || PROFILE_SATATE.isEmpty()) {
                        page.startActivity(new Intent(page, Location.class));
                    } else {
                        page.startActivity(new Intent(page, MainActivity.class));
                    }
                    page.finish();
                } else {
                    // Showing submitButton and hiding progressBar lets the user send the form
                    // again after any of the three failure kinds.
                    page.submitButton.setVisibility(View.VISIBLE);
                    page.progressBar.setVisibility(View.GONE);
                    Toast.makeText(page.context, "Sorry, Some want wrong", Toast.LENGTH_SHORT).show();
                    Log.e("APPDEV_Login", "acknowledgement_ELSE: ");
                    Log.e("APPDEV_Login", "Response ERROR with status code 4: " + response.code());
                }
            } else {
                page.submitButton.setVisibility(View.VISIBLE);
                page.progressBar.setVisibility(View.GONE);
                Toast.makeText(page.context, "Sorry, Some want wrong", Toast.LENGTH_SHORT).show();
                Log.e("APPDEV_Login", "issuccess_ELSE: ");
                Log.e("APPDEV_Login", "Response ERROR with status code 3: " + response.code());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            page.submitButton.setVisibility(View.VISIBLE);
            page.progressBar.setVisibility(View.GONE);
            Toast.makeText(page.context, "Sorry, Some want wrong", Toast.LENGTH_SHORT).show();
            Log.e("APPDEV_Login", "ERROR  :  " + e.getMessage());
            Log.e("APPDEV_Login", "Response ERROR with status code 2: " + response.code());
        }
    }

    // kind 11: CharityListAdapter item delete
    private void handleItemDeleteFromBrowse() {
        // Handles a delete started from CharityListAdapter, whose host is a fragment. Every toast
        // uses host.requireContext(), which throws IllegalStateException if the fragment is no
        // longer attached when the reply arrives.
        MultiCallback h = (MultiCallback) callback;
        CharityListAdapter adapter = (CharityListAdapter) h.target;
        if (response.isSuccessful()) {
            try {
                JSONObject json = new JSONObject(body);
                Log.e("Choli_removelike", "json: " + json);
                if (json.getBoolean("issuccess")) {
                    String dataResponse = json.getString("data");
                    Log.e("Choli_removelike", "DataResponce: " + dataResponse);
                    JSONObject jsondata = new JSONObject(dataResponse);
                    String data = jsondata.getString("data");
                    Log.e("Choli_removelike", "data: " + data);
                    // The innermost data must parse as an object, but its only use is the _id read
                    // after acknowledgement.
                    JSONObject json1 = new JSONObject(data);
                    if (jsondata.getBoolean("acknowledgement")) {
                        // The static ProfileFragment.pendingRefresh flag is set first, and then
                        // refreshIfPending is called on the host reached through selfRef.
                        ProfileFragment.pendingRefresh = true;
                        adapter.selfRef.host.refreshIfPending();
                        // _id is read after the refresh has already started. A reply without it
                        // still refreshes, but then shows "Sorry, Something Wrong." instead of the
                        // delete toast.
                        String profileId = json1.getString("_id");
                        Log.e("Choli_addlike", "ID: " + profileId);
                        Toast.makeText(adapter.host.requireContext(), "Item Delete Successfully.", Toast.LENGTH_SHORT).show();
                    } else {
                        Log.e("Choli_removelike", "acknowledgement_ELSE: ");
                    }
                } else {
                    Log.e("Choli_removelike", "issuccess_ELSE: ");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(adapter.host.requireContext(), "Sorry, Something Wrong.", Toast.LENGTH_SHORT).show();
                Log.e("Choli_removelike", "ERROR  :  " + e.getMessage());
            }
        } else {
            // None of the four delete handlers dismisses the loader. The 404, 403 and other-status
            // split matches the rest of the class.
            if (response.code() == 404) {
                Toast.makeText(adapter.host.requireContext(), "User not found!", Toast.LENGTH_SHORT).show();
            } else {
                if (response.code() == 403) {
                    adapter.prefs.onForbidden(adapter.host.requireContext());
                    return;
                }
                Toast.makeText(adapter.host.requireContext(), response.message(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    // kind 12: SellerPageAdapter item delete
    private void handleItemDeleteFromSeller() {
        // Handles a delete from a seller's item list. It marks both Seller_Page.needsLoad and
        // ProductListFragment.pendingReload, then reloads the seller page directly through
        // loadInitialData.
        MultiCallback2 h = (MultiCallback2) callback;
        SellerPageAdapter adapter = (SellerPageAdapter) h.host;
        if (response.isSuccessful()) {
            try {
                JSONObject json = new JSONObject(body);
                Log.e("Choli_removelike", "json: " + json);
                if (json.getBoolean("issuccess")) {
                    String dataResponse = json.getString("data");
                    Log.e("Choli_removelike", "DataResponce: " + dataResponse);
                    JSONObject jsondata = new JSONObject(dataResponse);
                    String data = jsondata.getString("data");
                    Log.e("Choli_removelike", "data: " + data);
                    JSONObject json1 = new JSONObject(data);
                    if (jsondata.getBoolean("acknowledgement")) {
                        // Both static flags are raised before loadInitialData, so they are already
                        // set while the reload runs and for any screen that checks them later.
                        Seller_Page.needsLoad = true;
                        ProductListFragment.pendingReload = true;
                        adapter.activity.loadInitialData();
                        // As in the browse delete, a missing _id throws only after the reload has
                        // started, which leads to the error toast.
                        String _id = json1.getString("_id");
                        Log.e("Choli_addlike", "ID: " + _id);
                        Toast.makeText(adapter.activity, "Item Delete Successfully.", Toast.LENGTH_SHORT).show();
                    } else {
                        Log.e("Choli_removelike", "acknowledgement_ELSE: ");
                    }
                } else {
                    Log.e("Choli_removelike", "issuccess_ELSE: ");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(adapter.activity, "Sorry, Something Wrong.", Toast.LENGTH_SHORT).show();
                Log.e("Choli_removelike", "ERROR  :  " + e.getMessage());
            }
        } else {
            if (response.code() == 404) {
                Toast.makeText(adapter.activity, "User not found!", Toast.LENGTH_SHORT).show();
            } else {
                if (response.code() == 403) {
                    adapter.prefs.onForbidden(adapter.activity);
                    return;
                }
                Toast.makeText(adapter.activity, response.message(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    // kind 13: ProductAdapter2 item delete
    private void handleItemDeleteFromAdmin() {
        // Handles a delete from ProductAdapter2, reached through MultiCallback's target field. It
        // uses the fragment host for context and session for the 403 path.
        MultiCallback h = (MultiCallback) callback;
        ProductAdapter2 adapter = (ProductAdapter2) h.target;
        if (response.isSuccessful()) {
            try {
                JSONObject json = new JSONObject(body);
                Log.e("Choli_removelike", "json: " + json);
                if (json.getBoolean("issuccess")) {
                    String dataResponse = json.getString("data");
                    Log.e("Choli_removelike", "DataResponce: " + dataResponse);
                    JSONObject jsondata = new JSONObject(dataResponse);
                    String data = jsondata.getString("data");
                    Log.e("Choli_removelike", "data: " + data);
                    JSONObject json1 = new JSONObject(data);
                    if (jsondata.getBoolean("acknowledgement")) {
                        // Both the profile and the product-list flags are raised before
                        // refreshIfPending is called through self.host, so both lists count as
                        // pending after the delete.
                        ProfileFragment.pendingRefresh = true;
                        ProductListFragment.pendingReload = true;
                        adapter.self.host.refreshIfPending();
                        String _id = json1.getString("_id");
                        Log.e("Choli_addlike", "ID: " + _id);
                        Toast.makeText(adapter.host.requireContext(), "Item Delete Successfully.", Toast.LENGTH_SHORT).show();
                    } else {
                        Log.e("Choli_removelike", "acknowledgement_ELSE: ");
                    }
                } else {
                    Log.e("Choli_removelike", "issuccess_ELSE: ");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(adapter.host.requireContext(), "Sorry, Something Wrong.", Toast.LENGTH_SHORT).show();
                Log.e("Choli_removelike", "ERROR  :  " + e.getMessage());
            }
        } else {
            if (response.code() == 404) {
                Toast.makeText(adapter.host.requireContext(), "User not found!", Toast.LENGTH_SHORT).show();
            } else {
                if (response.code() == 403) {
                    // The forbidden handler receives host.requireContext(), which throws if the
                    // fragment is detached, the same as the toasts in this method.
                    adapter.session.onForbidden(adapter.host.requireContext());
                    return;
                }
                Toast.makeText(adapter.host.requireContext(), response.message(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    // kind 15: ProductAdapter item delete
    private void handleItemDeleteFromProfile() {
        // Takes the same steps as the seller-page delete, with ProductAdapter as the holder's
        // target and its preferences handling 403.
        MultiCallback h = (MultiCallback) callback;
        ProductAdapter adapter = (ProductAdapter) h.target;
        if (response.isSuccessful()) {
            try {
                JSONObject json = new JSONObject(body);
                Log.e("Choli_removelike", "json: " + json);
                if (json.getBoolean("issuccess")) {
                    String dataResponse = json.getString("data");
                    Log.e("Choli_removelike", "DataResponce: " + dataResponse);
                    JSONObject jsondata = new JSONObject(dataResponse);
                    String data = jsondata.getString("data");
                    Log.e("Choli_removelike", "data: " + data);
                    JSONObject json1 = new JSONObject(data);
                    if (jsondata.getBoolean("acknowledgement")) {
                        Seller_Page.needsLoad = true;
                        ProductListFragment.pendingReload = true;
                        // The two static flags above are set before loadInitialData runs on the
                        // adapter's activity, the same order the seller-page delete uses.
                        adapter.activity.loadInitialData();
                        String _id = json1.getString("_id");
                        Log.e("Choli_addlike", "ID: " + _id);
                        Toast.makeText(adapter.activity, "Item Delete Successfully.", Toast.LENGTH_SHORT).show();
                    } else {
                        Log.e("Choli_removelike", "acknowledgement_ELSE: ");
                    }
                } else {
                    Log.e("Choli_removelike", "issuccess_ELSE: ");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(adapter.activity, "Sorry, Something Wrong.", Toast.LENGTH_SHORT).show();
                Log.e("Choli_removelike", "ERROR  :  " + e.getMessage());
            }
        } else {
            if (response.code() == 404) {
                Toast.makeText(adapter.activity, "User not found!", Toast.LENGTH_SHORT).show();
            } else {
                if (response.code() == 403) {
                    adapter.preferences.onForbidden(adapter.activity);
                    return;
                }
                Toast.makeText(adapter.activity, response.message(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Second constructor, taking response before body. It assigns the same four fields as the
     * first, so either argument order builds the same task.
     */
    public ApiResponseTask(Callback callback, Response response, String body, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.response = response;
        this.body = body;
    }
}
