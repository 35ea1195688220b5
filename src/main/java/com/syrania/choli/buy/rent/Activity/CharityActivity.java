/*
 * Charity list screen that sends an empty JSON object to charity/getcharities with the bearer
 * token and hands the response to ScreenNetworkCallback with code 23. Swipe refresh goes to
 * ScreenCallback with code 24, back goes to ClickDispatcher with code 10, and the filter button
 * goes to SwitchClickListener with the profile image read from the session. Profile values are
 * copied from the session in onCreate, and the static needsReload flag triggers a reload in
 * onResume.
 */
package com.syrania.choli.buy.rent.Activity;

import api.ApiClient;

import util.ErrorReporter;

import app.ui.ClickDispatcher;

import org.json.JSONObject;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.internal.mlkit_vision_face_bundled.ScreenNetworkCallback;
import com.google.android.material.datepicker.ScreenCallback;
import com.syrania.choli.buy.rent.R;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import v4.BaseActivity;

import network.RequestHelper;

import app.listeners.SwitchClickListener;

import app.wishlist.CharityAdapter;

public class CharityActivity extends BaseActivity {

    /**
     * Static, so it is shared by every instance. onResume clears it and reloads when it is set.
     */
    public static boolean needsReload = false;
    /**
     * Raw-typed lists, so element types are not checked at compile time.
     */
    public final ArrayList allCharities = new ArrayList();
    public final ArrayList filteredCharities = new ArrayList();
    // Sellers of the listed charity items (ResponseTask 16).
    public final ArrayList<com.syrania.choli.buy.rent.Model.Seller> sellerList = new ArrayList<>();
    public RecyclerView charityList;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout backLayout;
    public LinearLayout filterLayout;
    public CharityAdapter charityAdapter;
    public String profileName;
    public String profilePhone;
    public String profileMail;
    public String profileDescription;

    @Override
    public final Context getActivityContext() {
        return this;
    }

    public final void loadCharities() {
        ErrorReporter.show(this);

        // A default OkHttpClient is used here, without the custom timeouts set on the other
        // screens.
        OkHttpClient client = new OkHttpClient();
        // A new JSONObject with nothing added is sent as the request body.
        JSONObject requestBodyJson = new JSONObject();
        // Logged at error level under the tag DEV_FILTER; the printed body is "{}".
        Log.e("DEV_FILTER", "requestBodyJson: " + requestBodyJson);

        // The body is the JSON text sent with a UTF-8 JSON media type.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                requestBodyJson.toString()
        );
        Log.e("DEV_FILTER", "requestBody: " + requestBody);

        // The session, the token key, the "Bearer " prefix, the request builder, the header name,
        // the body and the client all go to RequestHelper. The resulting call is queued with
        // callback code 23.
        RequestHelper.callWithBody(RequestHelper.addTokenHeader(session, "GENERATED_TOKEN", new StringBuilder("Bearer "), new Request.Builder().url(ApiClient.BASE_URL + "charity/getcharities"), "Authorization"), requestBody, client).enqueue(new ScreenNetworkCallback(23, this));
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charity);

        backLayout = findViewById(R.id.placeholder);
        swipeRefresh = findViewById(R.id.swipeRefreshLayout);
        charityList = findViewById(R.id.charityList);
        filterLayout = findViewById(R.id.btn_filter);

        findViewById(R.id.Profile_Back).setOnClickListener(new ClickDispatcher(10, this));

        // Loads during creation, before the refresh listener is attached and the profile fields
        // are filled.
        loadCharities();

        swipeRefresh.setOnRefreshListener(new ScreenCallback(24, this));

        // Profile values are copied once at creation and are not re-read in onResume.
        profileName = session.getString("PROFILE_NAME");
        profilePhone = session.getString("PROFILE_PHONENO");
        profileMail = session.getString("PROFILE_MAIL");
        profileDescription = session.getString("PROFILE_DESCRIPTION");
        // The profile image is read now and passed in a one-element array, so later session
        // changes do not reach this listener.
        filterLayout.setOnClickListener(new SwitchClickListener(0, this, new String[]{session.getString("PROFILE_IMG")}));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads on return to the screen only if the flag was set in the meantime, clearing it
        // first.
        if (needsReload) {
            needsReload = false;
            loadCharities();
        }
    }
}
