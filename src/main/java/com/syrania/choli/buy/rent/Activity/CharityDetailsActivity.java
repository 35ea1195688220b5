/*
 * Shows one charity listing. onCreate binds the views, reads the viewer's profile from prefs and
 * takes the charity id from a deep link's query or from the launching intent. It then posts that
 * id as charityId to charity/getcharities with a bearer token and leaves the response to
 * ScreenNetworkCallback. Click and scroll handling goes to listener objects that receive this
 * activity, and the views and data sit in public fields those objects can reach. The back key
 * first closes an open details panel and otherwise leaves, going to MainActivity first when the
 * screen came from a deep link. onResume reloads the profile values from prefs.
 */
package com.syrania.choli.buy.rent.Activity;

import api.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.internal.mlkit_vision_face_bundled.ScreenNetworkCallback;
import com.google.android.material.datepicker.ScreenCallback;
import com.syrania.choli.buy.rent.R;
import com.syrania.choli.buy.rent.Utils.DotsIndicator;
import com.syrania.choli.buy.rent.Utils.FadingTextView;
import com.ramotion.cardslider.CardSliderLayoutManager;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import util.ErrorReporter;

import v4.BaseActivity;

import network.RequestHelper;

import app.listeners.CharityCardClickListener;
import app.listeners.CharityDetailsClickListener;

import app.wishlist.ImageListAdapter;

public class CharityDetailsActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public FadingTextView fadingTitle;
    public String productId, profileImage, productName, productDetails, KeyLabel, price, productImage, profileName;
    /**
     * Boxed and starting at false; onBackPressed unboxes it, so setting it to null would throw
     * there.
     */
    public Boolean isSeller = false;
    public TextView titleText, priceText, detailsText, categoryText, countText;
    public RecyclerView recyclerView;
    public LinearLayout contentLayout, detailsLayout;
    public ViewPager viewPager;
    public DotsIndicator dotsIndicator;
    public ImageView imgNext, imgPrev;
    /**
     * True only when the intent carried a data Uri; onBackPressed then starts MainActivity before
     * finishing.
     */
    public boolean openedFromDeepLink = false;
    public String profilePhone;
    public String profileMail, profileDescription;
    public String profileUserId;
    public boolean isFlagged = false;
    public ArrayList imgList;
    public ImageView productImage_view_img;
    public CardSliderLayoutManager cardSliderManager;
    public ImageListAdapter adapter;
    public boolean isSell;
    public NestedScrollView nestedScrollView;
    /** The same scroll view, under the name the description and arrow handlers use. */
    public NestedScrollView scrollView;
    /** The item's description (three lines until "Read More") and its Read More / Read Less toggle. */
    public TextView descriptionText, readMoreButton;
    public int imageIndex;
    // Filled by the charity-details response (ResponseTask 17): the seller's image and name, and
    // whether the item is active and the viewer owns it.
    public String sellerImage, sellerName;
    public boolean isActive, isOwner;
    /** Seller of the shown item: WhatsApp number and user id, set from the item's sellerData. */
    public String contactNumber, sellerId;

    @Override
    public final Context getActivityContext() {
        return CharityDetailsActivity.this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_details);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        // Both names hold one view, so a listener set through either one acts on the same scroll
        // view.
        scrollView = nestedScrollView;
        descriptionText = findViewById(R.id.description_tv);
        readMoreButton = findViewById(R.id.read_more_tv);
        imgPrev = findViewById(R.id.ImgPrev);
        imgNext = findViewById(R.id.ImgNext);
        ((ImageView) findViewById(R.id.back_iv)).setOnClickListener(new CharityDetailsClickListener(this, 0));
        // The arrows start with only the previous one showing.
        imgPrev.setVisibility(View.VISIBLE);
        imgNext.setVisibility(View.GONE);

        imgPrev.setOnClickListener(new CharityCardClickListener(this, 0));

        imgNext.setOnClickListener(new CharityCardClickListener(this, 1));

        nestedScrollView.setOnScrollChangeListener(new ScreenCallback(25, this));
        // prefs comes from BaseActivity; these profile values are read once here and again on
        // every onResume.
        profileImage = prefs.getString("PROFILE_IMG");
        profileUserId = prefs.getString("PROFILE_USERID");
        profileName = prefs.getString("PROFILE_NAME");
        profilePhone = prefs.getString("PROFILE_PHONENO");
        profileMail = prefs.getString("PROFILE_MAIL");
        profileDescription = prefs.getString("PROFILE_DESCRIPTION");

        findViewById(2131362392).setOnClickListener(new CharityDetailsClickListener(this, 1));

        Intent intent = getIntent();
        Uri data = intent.getData();

        // A deep link carries the id in its query; otherwise it comes from the launching screen
        if (data != null) {
            // Without a productID parameter this is null, and JSONObject.put then leaves charityId
            // out of the request body.
            productId = data.getQueryParameter("productID");
            isSell = false;
            openedFromDeepLink = true;
        } else {
            productId = getIntent().getStringExtra("PRODUCT_CLICK");
            // getExtras() is dereferenced directly, so a launch without a data Uri must carry
            // extras or this throws NullPointerException; a missing Seller_Item reads as false.
            isSell = getIntent().getExtras().getBoolean("Seller_Item");
            openedFromDeepLink = false;
        }

        titleText = (TextView) findViewById(R.id.title_tv);
        priceText = (TextView) findViewById(R.id.price_tv);
        detailsText = (TextView) findViewById(R.id.details_tv);
        categoryText = (TextView) findViewById(R.id.category_tv);
        fadingTitle = findViewById(R.id.title_tv_fading_text_view);
        countText = findViewById(R.id.tv_count);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        detailsLayout = (LinearLayout) findViewById(R.id.details_layout);
        recyclerView = findViewById(R.id.recyclerview_buy_page);
        viewPager = (ViewPager) findViewById(R.id.viewpagerslider);
        dotsIndicator = findViewById(R.id.pageIndicatorView);
        productImage_view_img = findViewById(R.id.img_view);
        ErrorReporter.attach(this);
        // A fresh OkHttpClient with default timeouts serves this one request.
        OkHttpClient client = new OkHttpClient();

        JSONObject requestBodyJson = new JSONObject();
        // A JSONException is only printed; the request below is still sent with whatever the
        // object holds.
        try {
            requestBodyJson.put("charityId", productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBodyJson.toString());

        // The views are bound above this point, so they are already in their fields whenever the
        // asynchronous response reaches ScreenNetworkCallback.
        RequestHelper.newPostCall(
                        RequestHelper.addAuthHeader(prefs, "GENERATED_TOKEN",
                                new StringBuilder("Bearer "),
                                RequestHelper.newRequest(ApiClient.BASE_URL + "charity/getcharities"),
                                "Authorization"),
                        body, client)
                .enqueue(new ScreenNetworkCallback(24, this));

        categoryText.setOnClickListener(new CharityDetailsClickListener(this, 2));
        detailsText.setOnClickListener(new CharityDetailsClickListener(this, 3));
        findViewById(R.id.viewSellerProduct).setOnClickListener(new CharityDetailsClickListener(this, 4));
    }

    @Override
    public final void onBackPressed() {
        // Back first closes the details panel if it is open; only a back press with the panel
        // closed leaves the screen.
        if (detailsLayout.getVisibility() == View.VISIBLE) {
            detailsLayout.setVisibility(View.GONE);
            if (!isSell && isSeller) {
                // Not opened as a seller item and isSeller is true: show contentLayout
                contentLayout.setVisibility(View.VISIBLE);
            } else {
                contentLayout.setVisibility(View.GONE);
            }
        } else {
            if (openedFromDeepLink) {
                // Started before finish() so that MainActivity is the screen that remains once
                // this one closes.
                Intent intent = new Intent(CharityDetailsActivity.this, MainActivity.class);
                startActivity(intent);
            }
            finish();
        }
    }


    @Override
    public final void onResume() {
        super.onResume();

        // Reloaded on every resume, so profile values changed while another screen was in front
        // are picked up on return.
        profileImage = prefs.getString("PROFILE_IMG");
        profileUserId = prefs.getString("PROFILE_USERID");
        profileName = prefs.getString("PROFILE_NAME");
        profilePhone = prefs.getString("PROFILE_PHONENO");
        profileMail = prefs.getString("PROFILE_MAIL");
        profileDescription = prefs.getString("PROFILE_DESCRIPTION");
    }
}
