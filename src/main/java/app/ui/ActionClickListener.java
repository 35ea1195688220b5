/*
 * Handles a click on a dialog or screen button by picking one behavior from the action code given
 * at construction, then casting the stored context to the screen class that code belongs to. Most
 * codes first dismiss the Dialog held in the dialog field. They then finish the screen, return to
 * MainActivity, or post a JSON request. Each request is built with RequestHelper, carries a Bearer
 * Authorization header read from the screen's prefs under GENERATED_TOKEN, and is enqueued with a
 * callback that receives the screen. Code 9 instead treats the dialog field as a String array it
 * writes into. Each code must be paired with a context of the matching class, or the cast throws
 * ClassCastException.
 */
package app.ui;

import api.ApiClient;

import app.api.ProductListFragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.mlkit_vision_face_bundled.ScreenNetworkCallback;
import com.google.android.material.datepicker.ScreenCallback;
import com.syrania.choli.buy.rent.Activity.AddCharityItemActivity;
import com.syrania.choli.buy.rent.Activity.Add_Details;
import com.syrania.choli.buy.rent.Activity.Categories;
import com.syrania.choli.buy.rent.Activity.CharityDetailsActivity;
import com.syrania.choli.buy.rent.Activity.Delete_Account;
import com.syrania.choli.buy.rent.Activity.Details;
import com.syrania.choli.buy.rent.Activity.Edit_Page;
import com.syrania.choli.buy.rent.Activity.History_Activity;
import com.syrania.choli.buy.rent.Activity.MainActivity;
import com.syrania.choli.buy.rent.Activity.Profile_Page;
import com.syrania.choli.buy.rent.Activity.Seller_Page;
import com.syrania.choli.buy.rent.Activity.SignIn;
import com.syrania.choli.buy.rent.Activity.SignUp;
import com.syrania.choli.buy.rent.GetImages.Edit_Select_Photo;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import network.RequestHelper;

import app.listeners.SellerPageRefreshCallback;

import files.FileHelper;

import util.ErrorReporter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public  final class ActionClickListener implements android.view.View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 13 have their own case, and every other value
     * falls to the default, which launches the mail intent from a SignUp context.
     */
    public final int action;
    /**
     * Held as Object because its class differs per action; each case casts it to the one screen
     * class that case expects.
     */
    public final Object context;
    /**
     * A Dialog for every action except 9, where it must be a String[] whose first slot receives
     * the stored profile image value.
     */
    public final Object dialog;
    public ActionClickListener(int action,Object context, Object dialog) {
        this.context = context;
        this.dialog = dialog;
        this.action = action;
    }

    @Override public void onClick(View v) {switch (action){
        case 0:
            ((Dialog) dialog).dismiss();
            // Starts MainActivity and then finishes this screen, so it leaves the back stack once
            // the main screen opens.
            Edit_Select_Photo selectPhoto = ((Edit_Select_Photo)context);
            selectPhoto.startActivity(new Intent(selectPhoto, MainActivity.class));
            selectPhoto.finish();
            break;
        case 1:
            ((Dialog) dialog).dismiss();
            ProductListFragment productListFragment = ((ProductListFragment)context);
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when the button is clicked.
            productListFragment.prefs.a(productListFragment.requireActivity());
            break;
        case 2:
            ((Dialog) dialog).dismiss();
            AddCharityItemActivity addCharityItemActivity = ((AddCharityItemActivity)context);
            addCharityItemActivity.finish();
            break;
        case 3:
            ((Dialog) dialog).dismiss();
            Add_Details addDetails = ((Add_Details)context);
            FileHelper.cleanup(addDetails);
            addDetails.startActivity(new Intent(addDetails, MainActivity.class));
            addDetails.finish();
            break;
        case 4:
            ((Dialog) dialog).dismiss();
            CharityDetailsActivity charityDetailsActivity = ((CharityDetailsActivity)context);
            charityDetailsActivity.startActivity(new Intent(charityDetailsActivity, MainActivity.class));
            charityDetailsActivity.finish();
            break;
        case 5:
            ((Dialog) dialog).dismiss();
            Delete_Account deleteAccount = ((Delete_Account)context);
            // Swaps the show-password button for the progress bar before the request starts;
            // nothing in this branch switches them back.
            deleteAccount.showPassBtn.setVisibility(View.GONE);
            deleteAccount.progressBar.setVisibility(View.VISIBLE);
            String string = deleteAccount.passwordEt.getText().toString();
            // A new client is built on every click, with a 500-second connect timeout, 10-second
            // write timeout and 120-second read timeout.
            OkHttpClient client =new OkHttpClient.Builder().connectTimeout(500, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).readTimeout(120, TimeUnit.SECONDS).build();
            JSONObject jsonBody = new JSONObject();
            // On JSONException the trace is printed and the request still goes out, with an empty
            // object as its body.
            try {
                jsonBody.put("password", string);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonBody.toString());
            Request.Builder builder = RequestHelper.newRequest(ApiClient.BASE_URL + "delete");
            // enqueue runs the call asynchronously on OkHttp's threads, so the response reaches
            // ScreenCallback only after onClick has returned.
            RequestHelper.postCall(RequestHelper.withTokenHeader(deleteAccount.prefs,"GENERATED_TOKEN",new StringBuilder("Bearer "),builder,"Authorization"),body,client).enqueue(new ScreenCallback(26,deleteAccount));
            break;
        case 6:
            ((Dialog) dialog).dismiss();
            Details details = ((Details)context);
            details.startActivity(new Intent(details, MainActivity.class));
            details.finish();
            break;
        case 7:
            ((Dialog) dialog).dismiss();
            Edit_Page editPage = ((Edit_Page)context);
            editPage.startActivity(new Intent(editPage, MainActivity.class));
            editPage.finish();
            break;
        case 8:
            ((Dialog) dialog).dismiss();
            History_Activity historyActivity = ((History_Activity)context);
            // Sends only when at least one history id is selected; an empty selection shows a
            // toast and sends nothing.
            if (!historyActivity.cachedItems.isEmpty()) {
                ErrorReporter.show(historyActivity);
                OkHttpClient client2 =new OkHttpClient();
                JSONObject requestBodyJson = new JSONObject();
                Log.e("SELECTOR","requestBodyJson: "+requestBodyJson);
                ArrayList<String> idArray = historyActivity.cachedItems;
                JSONArray historyIds = new JSONArray();
                try {
                    if (!idArray.isEmpty()) {
                        // Example: cachedItems holding "a" and "b" yields the body
                        // {"historyIds":["a","b"]}.
                        for ( String str : idArray) {
                            historyIds.put(str);
                        }
                        Log.e("SELECTOR", "historyIds:  " + historyIds);

                        requestBodyJson.put("historyIds", historyIds);

                    }
                    Log.e("SELECTOR", "requestBodyJson___000: " + requestBodyJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBodyJson.toString());
                Request.Builder deleteHistory = RequestHelper.newRequest(ApiClient.BASE_URL + "deleteHistory");
                RequestHelper.postCall(RequestHelper.withTokenHeader(historyActivity.prefs,"GENERATED_TOKEN",new StringBuilder("Bearer "),deleteHistory,"Authorization"),requestBody,client2).enqueue(new ScreenNetworkCallback(27,historyActivity));
                // These UI resets run right after enqueueing and before any response, so selection
                // mode ends even if the request later fails.
                historyActivity.rightIcon.setVisibility(View.GONE);
                historyActivity.loaderLayout.setVisibility(View.GONE);
                historyActivity.leftIcon.setVisibility(View.VISIBLE);
                historyActivity.historyAdapter.selectionMode = false;
                historyActivity.historyAdapter.notifyDataSetChanged();
                // idArray is the same list object as cachedItems, so this empties the screen's
                // selection. The body string was already built, so the ids sent are unaffected.
                idArray.clear();
            } else {
                Toast.makeText(historyActivity, "No items selected", Toast.LENGTH_SHORT).show();
            }
            break;
        case 9:
            // Nothing is dismissed in this case, because the dialog field holds a String[] here.
            MainActivity mainActivity = ((MainActivity)context);
            boolean enabled = mainActivity.navigationContainer.isEnabled();
            // While the navigation container is disabled, this re-selects the currently selected
            // bottom-navigation item so the tab does not change, and shows a toast instead of
            // opening a page.
            if (!enabled) {
               MenuItem selectedItem = mainActivity.bottomNavigation.getMenu().findItem(mainActivity.bottomNavigation.getSelectedItemId());
               mainActivity.bottomNavigation.setSelectedItemId(selectedItem.getItemId());
                Toast.makeText(mainActivity, "Goes to Dashboard and access this page.", Toast.LENGTH_SHORT).show();
            } else {
                // Overwrites the caller's array slot, so the caller sees the stored PROFILE_IMG
                // value after the click.
                String[] strArr = (String[]) dialog;
                strArr[0] = mainActivity.prefs.getString("PROFILE_IMG");
                mainActivity.userName = mainActivity.prefs.getString("PROFILE_NAME");
                mainActivity.userPhone = mainActivity.prefs.getString("PROFILE_PHONENO");
                mainActivity.userEmail = mainActivity.prefs.getString("PROFILE_MAIL");
                mainActivity.userDescription = mainActivity.prefs.getString("PROFILE_DESCRIPTION");
                Intent profileIntent;
                // If any of the five profile values is empty, Profile_Page opens; Categories opens
                // only when all are non-empty. Example: a stored name with an empty phone number
                // opens Profile_Page.
                if (strArr[0].isEmpty() || mainActivity.userName.isEmpty() || mainActivity.userPhone.isEmpty() || mainActivity.userDescription.isEmpty() || mainActivity.userEmail.isEmpty()) {
                    Toast.makeText(mainActivity, "Please Fill Your Profile Details.", Toast.LENGTH_SHORT).show();
                    profileIntent = new Intent(mainActivity, Profile_Page.class);
                } else {
                    profileIntent = new Intent(mainActivity, Categories.class);
                }
                mainActivity.startActivity(profileIntent);
            }
            break;
        case 10:
            ((Dialog) dialog).dismiss();
            MainActivity mainActivity1 = ((MainActivity) context);
            // finishAffinity also finishes the activities below this one in the task that share
            // its affinity.
            mainActivity1.finishAffinity();
            mainActivity1.finish();
            break;
        case 11:
            ((Dialog) dialog).dismiss();
            Profile_Page profilePage = ((Profile_Page)context);
            profilePage.finish();
            break;
        case 12:
            ((Dialog) dialog).dismiss();
            Seller_Page sellerPage = ((Seller_Page)context);
            String str = sellerPage.sellerId;
            ErrorReporter.show(sellerPage);
            OkHttpClient client3 =new OkHttpClient();
            JSONObject jsonBody2 = new JSONObject();
            try {
                // Marks the seller shown on this page with isActive false via blockuserId, posts
                // it to the profile endpoint, and hands the page to SellerPageRefreshCallback for
                // the response.
                jsonBody2.put("isActive",false);
                jsonBody2.put("blockuserId", str);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body3 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody2.toString());
            Request.Builder priceUrl = RequestHelper.newRequest(ApiClient.BASE_URL + "profile");
            RequestHelper.postCall(RequestHelper.withTokenHeader(sellerPage.prefs,"GENERATED_TOKEN",new StringBuilder("Bearer "),priceUrl,"Authorization"),body3,client3).enqueue(new SellerPageRefreshCallback(sellerPage));
            break;
        case 13:
            ((Dialog) dialog).dismiss();
            Uri address = Uri.parse("mailto:support@shop.example");
            // An ACTION_VIEW mailto intent opens the user's mail app with the preset subject and
            // body text.
            Intent intent = new Intent(Intent.ACTION_VIEW, address);
            intent.putExtra(Intent.EXTRA_SUBJECT, "My ZenZi account being locked");
            intent.putExtra(Intent.EXTRA_TEXT, "Enter Your Complain....");
            ((SignIn)context).startActivity(intent);
            break;
        default:
            ((Dialog) dialog).dismiss();
            Uri address2 = Uri.parse("mailto:support@shop.example");
            Intent intent2 = new Intent(Intent.ACTION_VIEW, address2);
            intent2.putExtra(Intent.EXTRA_SUBJECT, "My ZenZi account being locked");
            intent2.putExtra(Intent.EXTRA_TEXT, "Enter Your Complain....");
            ((SignUp)context).startActivity(intent2);
            break;
    }
}}
