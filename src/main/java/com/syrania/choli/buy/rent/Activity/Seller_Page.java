/*
 * Shows one seller's page with three tabs and a profile header. onCreate takes the seller id from
 * a link's sellerID query parameter or from the SELLER_ID extra, then looks up views, triggers the
 * first load and wires the listeners. Loading is driven by the static needsLoad flag and the
 * tabState string. loadInitialData clears the flag and calls either loadSellerProducts, which goes
 * through ApiService, or loadCharities, which builds an OkHttp request by hand. Both responses go
 * to callbacks that receive this page.
 */
package com.syrania.choli.buy.rent.Activity;

import handlers.ImageClickListener;

import org.json.JSONObject;
import org.json.JSONException;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syrania.choli.buy.rent.R;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import v4.BaseActivity;

import api.ApiClient;
import api.ApiService;

import network.RequestHelper;

import app.listeners.SellerPageClickListener;
import app.listeners.SellerProfileCallback;
import app.listeners.SellerPageCallback;
import app.listeners.SellerPageRefreshCallback;
import app.listeners.ProductFetchCallback;

import app.wishlist.SellerPageAdapter;
import app.wishlist.ProductAdapter;

import callbacks.ActivityHolder;

import util.ErrorReporter;

import androidx.core.content.ContextCompat;


public class Seller_Page extends BaseActivity {

    /**
     * Static, so it is shared by every Seller_Page instance. loadInitialData does nothing while it
     * is false.
     */
    public static boolean needsLoad = true;
    public String sellerId;
    /**
     * Picks both the loader and the highlighted tab. "0" loads visible products and highlights
     * productsTabText. "1" loads products with visibility false and highlights charitiesTabText.
     * "2" loads charities and highlights contactTabText.
     */
    public String tabState = "0";
    public final ArrayList products = new ArrayList<>();
    public final ArrayList pendingItems = new ArrayList<>();
    public final boolean isEnabled = true;
    /**
     * True only when onCreate found intent data. In that case back navigation opens MainActivity
     * before finishing.
     */
    public boolean openedFromDeepLink = false;
    /**
     * Read from the SellerProfile extra with a default of false; the link path leaves it false.
     * When true, the profile actions show and the contact tab hides.
     */
    public boolean isSellerProfile = false;
    public String sellerName, sellerEmail, sellerAddress, sellerImageUrl;
    public RecyclerView productsList, charitiesList;
    public TextView productsTabText, charitiesTabText, itemCountText, sellerNameText, phoneText, memberSinceText, locationText, contactTabText;
    /** The header's seller-name and description lines under the names the charities handler uses. */
    public TextView responseTimeText, descriptionText;
    public RelativeLayout headerLayout, profileActions, productsTab, charityButton, adminPanel, contactTab;
    public NestedScrollView scrollView;
    public ImageView largePhoto, shareButton, sellerImage;
    public LinearLayout emptyLayout, popupLayout;
    public ProductAdapter productAdapter;
    public SellerPageAdapter charityAdapter;

    public SwipeRefreshLayout refreshLayout;

    public RatingBar ratingBar;

    /**
     * Read from the PROFILE_ROLE preference; the value "10" shows the admin panel.
     */
    public String userRole;


    /**
     * Hides both lists and shows the empty layout in their place.
     */
    public static void showEmptyState(Seller_Page seller_page) {
        seller_page.productsList.setVisibility(View.GONE);
        seller_page.charitiesList.setVisibility(View.GONE);
        seller_page.emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Enqueues getProfile for the given seller, using the bearer token from the page's
     * preferences. SellerProfileCallback receives the page.
     */
    public static void fetchSellerInfo(Seller_Page seller_page, String sellerId) {
        ApiClient
                .getInstance()
                .create(ApiService.class)
                .getProfile("Bearer " + seller_page.prefs.get("GENERATED_TOKEN"), sellerId).enqueue(new SellerProfileCallback(seller_page));
    }

    @Override
    public final Context getActivityContext() {
        return Seller_Page.this;
    }

    public final void loadSellerProducts(String sellerId, boolean visibility) {

        ErrorReporter.attach(this);

        String token = "Bearer " + prefs.get("GENERATED_TOKEN");


        // Requests page 1 with a limit of 50; no further pages are asked for here.
        int limit = 50;
        int page = 1;


        // The visibility flag goes into the request body together with the seller id: true for tab
        // "0", false for tab "1".
        com.syrania.choli.buy.rent.Model.New.SellerProductRequest requestBody =
                new com.syrania.choli.buy.rent.Model.New.SellerProductRequest(visibility, sellerId);

        // ProductFetchCallback receives the seller id as well as the activity.
        ApiClient.getInstance()
                .create(ApiService.class)
                .getSellerProducts(token, limit, page, requestBody)
                .enqueue(new ProductFetchCallback(this, sellerId));
    }


    public final void loadCharities(String s) {
        ErrorReporter.attach(this);


        // Uses a new OkHttpClient for each call, separate from the ApiClient that the other
        // loaders use.
        OkHttpClient client = new OkHttpClient();



        /**Create JSON*/
        JSONObject jsonObject = new JSONObject();

        // If put fails, the stack trace is printed and the request still goes out with the object
        // as it stands.
        try {
            jsonObject.put("sellerId", s);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("DEV_MY_PRODUCT", "SellerID: " + s);

        // The body is the JSON object as a UTF-8 string, for example {"sellerId":"abc"} when s is
        // abc.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        // Targets the charity/getcharities path under ApiClient.BASE_URL.
        Request.Builder builder = RequestHelper
                .newRequestBuilderFluent(ApiClient.BASE_URL + "charity/getcharities");
        StringBuilder authHeader = new StringBuilder("Bearer ");


        // RequestHelper receives the builder together with the preferences, the GENERATED_TOKEN
        // key, the Bearer prefix and the Authorization header name. The resulting call is enqueued
        // with an ActivityHolder that gets this page, the seller id and code 10.
        RequestHelper
                .newCall(RequestHelper.withAuthorization(prefs, "GENERATED_TOKEN", authHeader, builder, "Authorization"), body, client)
                .enqueue(new ActivityHolder(Seller_Page.this, s, 10));


    }


    /** Reloads the current tab after an item was hidden or shown (the caller set needsLoad). */
    public final void refreshProducts() {
        loadInitialData();
    }

    public final void loadInitialData() {
        // The flag is cleared before dispatch, so a repeated call does nothing until the flag is
        // set again. For a tabState outside "0" to "2", the flag is still cleared and nothing
        // loads.
        if (needsLoad) {
            needsLoad = false;

            if (tabState.equals("0")) {
                loadSellerProducts(sellerId, true);
            } else if (tabState.equals("1")) {
                loadSellerProducts(sellerId, false);
            } else if (tabState.equals("2")) {
                loadCharities(sellerId);
            }


        }

    }


    /**
     * The selected tab gets the bg_rounded drawable and colorWhite2 text. The other two get a
     * colorWhite2 background and colorBlack2 text. Any other tabState leaves the colors unchanged.
     */
    public final void updateTabColors() {

        if (tabState.equals("0")) {
            productsTabText.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rounded));
            charitiesTabText.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite2));
            contactTabText.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite2));

            productsTabText.setTextColor(ContextCompat.getColor(this, R.color.colorWhite2));
            charitiesTabText.setTextColor(ContextCompat.getColor(this, R.color.colorBlack2));
            contactTabText.setTextColor(ContextCompat.getColor(this, R.color.colorBlack2));

        } else if (tabState.equals("1")) {
            productsTabText.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite2));
            charitiesTabText.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rounded));
            contactTabText.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite2));

            productsTabText.setTextColor(ContextCompat.getColor(this, R.color.colorBlack2));
            charitiesTabText.setTextColor(ContextCompat.getColor(this, R.color.colorWhite2));
            contactTabText.setTextColor(ContextCompat.getColor(this, R.color.colorBlack2));

        } else if (tabState.equals("2")) {
            productsTabText.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite2));
            charitiesTabText.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite2));
            contactTabText.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rounded));

            productsTabText.setTextColor(ContextCompat.getColor(this, R.color.colorBlack2));
            charitiesTabText.setTextColor(ContextCompat.getColor(this, R.color.colorBlack2));
            contactTabText.setTextColor(ContextCompat.getColor(this, R.color.colorWhite2));

        }


    }

    @Override
    public final void onBackPressed() {
        // An open charity popup is closed first; only the next back press leaves the page.
        if (popupLayout.getVisibility() == View.VISIBLE) {
            popupLayout.setVisibility(View.GONE);
        } else {
            // A page opened from a link starts MainActivity before finishing, so closing it leads
            // there.
            if (openedFromDeepLink) {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_page);
        findViewById(R.id.btnBack).setOnClickListener(new SellerPageClickListener(this, 0));
        ErrorReporter.attach(this);
        Intent intent = getIntent();
        // Intent data means the page came from a link. The seller id then comes from the sellerID
        // query parameter, which is null if the link lacks it.
        if (intent.getData() != null) {
            Log.e("TAGSellerPage", "onCreate: Seller_page: Intent data: is deepLink: " + getIntent().getData());
            Uri deepLink = intent.getData();
            sellerId = deepLink.getQueryParameter("sellerID");
            openedFromDeepLink = true;
        } else {
            Log.e("TAGSellerPage", "onCreate: Seller_page: Intent data: is from chat list: " + getIntent().getData());
            sellerId = getIntent().getStringExtra("SELLER_ID");
            isSellerProfile = getIntent().getBooleanExtra("SellerProfile", false);
            openedFromDeepLink = false;

        }
        Log.e("TAGProfile", "onCreate: Seller Page Activity: Seller ID: " + sellerId);
        Log.e("TAGProfile", "onCreate: Seller Page Activity: Seller Profile: " + isSellerProfile);

        userRole = prefs.get("PROFILE_ROLE");


        scrollView = findViewById(R.id.scrollView);
        shareButton = findViewById(R.id.ivShare);
        largePhoto = findViewById(R.id.ivBack);
        popupLayout = findViewById(R.id.charityPopupLayout);
        headerLayout = findViewById(R.id.headerLayout);
        ratingBar = findViewById(R.id.ratingBar);
        adminPanel = findViewById(R.id.adminPanel);
        phoneText = findViewById(R.id.phoneNumberTextView);
        charityButton = findViewById(R.id.btnCharity);

        productsTab = findViewById(R.id.actionButton);
        contactTab = findViewById(R.id.contactTab);
        memberSinceText = findViewById(R.id.memberSinceTextView);
        // Field names and ids do not line up here: ratingTextView is held as sellerNameText,
        // nameTextView as itemCountText, and ivBack as largePhoto.
        sellerNameText = findViewById(R.id.ratingTextView);
        sellerImage = findViewById(R.id.profileImageView);
        locationText = findViewById(R.id.locationTextView);
        emptyLayout = findViewById(R.id.emptyLayout);
        profileActions = findViewById(R.id.profileActions);
        itemCountText = findViewById(R.id.nameTextView);
        // These are aliases, not copies: both fields refer to the same TextView objects as
        // sellerNameText and phoneText.
        responseTimeText = sellerNameText;
        descriptionText = phoneText;

// Set scroll listener on ScrollView
        scrollView.setOnScrollChangeListener(new SellerPageCallback(this));
        refreshLayout = findViewById(R.id.refreshLayout);
        // Called before the lists and tab texts are looked up; loadInitialData itself only
        // enqueues requests.
        // A new page always loads its first tab, whatever an earlier page left in the shared flag.
        needsLoad = true;
        loadInitialData();
        refreshLayout.setOnRefreshListener(new SellerPageRefreshCallback(this));

        productsList = findViewById(R.id.productsList);
        charitiesList = findViewById(R.id.charitiesList);
        productsTabText = findViewById(R.id.tabProductsText);
        charitiesTabText = findViewById(R.id.tabCharitiesText);
        contactTabText = findViewById(R.id.contactTabText);
        // Starts with the products list shown and the charities list hidden, matching the initial
        // tabState "0".
        emptyLayout.setVisibility(View.GONE);
        productsList.setVisibility(View.VISIBLE);
        charitiesList.setVisibility(View.GONE);
        // The header starts out transparent.
        headerLayout.setBackgroundColor(Color.TRANSPARENT);

        // SellerPageClickListener codes 0 to 8 tell the handlers apart. The contact tab uses an
        // ImageClickListener with code 12 instead.
        productsTabText.setOnClickListener(new SellerPageClickListener(this, 1));
        charitiesTabText.setOnClickListener(new SellerPageClickListener(this, 2));
        contactTabText.setOnClickListener(new SellerPageClickListener(this, 3));
        productsTab.setOnClickListener(new SellerPageClickListener(this, 4));
        contactTab.setOnClickListener(new ImageClickListener(12, this));

        // equals is called on the stored role, so the PROFILE_ROLE preference must hold a value
        // before this page opens.
        if (userRole.equals("10")) {
            adminPanel.setVisibility(View.VISIBLE);

        } else {
            adminPanel.setVisibility(View.GONE);
        }
        if (isSellerProfile) {
            profileActions.setVisibility(View.VISIBLE);
            contactTab.setVisibility(View.GONE);


        } else {
            profileActions.setVisibility(View.GONE);
            contactTab.setVisibility(View.VISIBLE);

        }

        adminPanel.setOnClickListener(new SellerPageClickListener(this, 5));
        charityButton.setOnClickListener(new SellerPageClickListener(this, 6));
        sellerImage.setOnClickListener(new SellerPageClickListener(this, 7));
        shareButton.setOnClickListener(new SellerPageClickListener(this, 8));


    }
}
