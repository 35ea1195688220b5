/*
 * Shows one product listing. onCreate secures the window, binds the views, reads the viewer's
 * profile from prefs and takes the product id from a deep link or from the launching intent. It
 * then starts three independent asynchronous requests: a view count, the product details from
 * product/getproducts, and the product's booking. Their callbacks get this activity and fill its
 * public fields and views, and because each call is enqueued separately they may complete in any
 * order. sendHistory posts an outgoing contact record for the seller, and the two static helpers
 * turn server UTC timestamps into display text.
 */
package com.syrania.choli.buy.rent.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syrania.choli.buy.rent.Model.New.ViewCountRequest;
import com.syrania.choli.buy.rent.R;
import com.syrania.choli.buy.rent.Utils.DotsIndicator;
import com.syrania.choli.buy.rent.Utils.FadingTextView;
import com.ramotion.cardslider.CardSliderLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import util.ErrorReporter;

import v4.BaseActivity;

import api.ApiClient;
import api.ApiService;

import network.RequestHelper;

import app.listeners.BookingCallback;
import app.listeners.DetailsClickListener;
import app.listeners.DetailsClickListener2;
import app.listeners.DetailsNetworkCallback;
import app.listeners.DetailsScrollCallback;
import app.listeners.ViewCountCallback;

import app.wishlist.ImageAdapter;

public class Details extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public FadingTextView fadingTitle;
    public String productId, mode;
    /**
     * Boxed and starting at false; onBackPressed unboxes it, so setting it to null would throw
     * there.
     */
    public Boolean isSeller = false;
    public TextView titleText, priceText, detailsText, countText;
    public TextView subcategoryText, userNameText, sellerLocationText, sellerOnlineText, sellLabelText;
    public TextView startText, endText, previousText, discountText;
    public LinearLayout contentLayout, detailsLayout, bottomNavDetails, bottomNav, categoryLayout;
    public RecyclerView recyclerView;
    public RelativeLayout primaryActionLayout, secondaryActionLayout;
    public ImageView primaryActionIcon, primaryActionAltIcon, secondaryActionIcon, secondaryActionAltIcon;
    public ViewPager viewPager;
    public DotsIndicator dotsIndicator;
    public ImageView backBtn, imgNext, imgPrev, shareBtn;
    /**
     * True only for a deep-link launch; onBackPressed then opens MainActivity before finishing.
     */
    public boolean OnlineAcessOrNo = false;
    public boolean isSaved;
    public boolean isFavourite;
    public boolean isSell;
    public String profilePhone;
    public String profileMail, profileDescription;
    public boolean isVisible = false;
    public String profileImage, profileName, profileUserId;
    public final ArrayList itemList = new ArrayList<>();
    public ArrayList imgList;
    public ImageView productImage;
    public CardSliderLayoutManager cardSliderManager;
    public String sellerName, sellerAddress, sellerPhone, sellerMail, sellerImage, status, sellerUserId;
    public ImageAdapter adapter;
    public NestedScrollView nestedScrollView;
    /** The same scroll view, under the name the description and arrow handlers use. */
    public NestedScrollView scrollView;
    /** The item's description (three lines until "Read More") and its Read More / Read Less toggle. */
    public TextView descriptionText, readMoreButton;
    public int imageIndex;
    // Filled by the product-details response (ResponseTask 23): first image, seller place, and whether
    // the item is active and the viewer owns it.
    public String firstImage, sellerState, sellerCity;
    public boolean isActive, isOwner;
    public String productName;


    @Override
    public final Context getActivityContext() {
        return Details.this;
    }

    /**
     * Turns a server UTC timestamp into a relative label by integer division of the elapsed time.
     * For example, 45 minutes gives "45 minutes ago", 150 minutes gives "2 hours ago" and 30 hours
     * gives "1 days ago". Anything 7 days or older falls to a full date such as "May 01, 2024" in
     * the device's default locale. Under a minute reads "0 minutes ago".
     */
    public static String formatTimeAgo(String dateTimeString) {
        try {
            // The trailing 'Z' is matched as a literal, so the zone comes from setTimeZone(UTC)
            // below rather than from the text.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            Date date = dateFormat.parse(dateTimeString);

            // A time in the future gives a negative difference, which lands in the first branch as
            // a negative minute count.
            long diffInSeconds = (System.currentTimeMillis() - date.getTime()) / 1000;
            long diffInMinutes = diffInSeconds / 60;
            long diffInHours = diffInMinutes / 60;
            long diffInDays = diffInHours / 24;
            long diffInWeeks = diffInDays / 7;

            if (diffInMinutes < 60) {
                return diffInMinutes + " minutes ago";
            } else if (diffInHours < 24) {
                return diffInHours + " hours ago";
            } else if (diffInDays < 7) {
                return diffInDays + " days ago";
            } else if (diffInWeeks < 1) {
                return diffInWeeks + " weeks ago";
            } else {
                SimpleDateFormat formattedDate = new SimpleDateFormat("MMMM dd, yyyy");
                return formattedDate.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Posts toUserId, productId, type and flow "out" to setHistory with the stored bearer token.
     * sellerUserId is read at call time; while it is still null, JSONObject.put drops toUserId
     * from the body.
     */
    public final void sendHistory(String type) {
        // The timeouts are 500 s to connect, 10 s to write and 120 s to read; a new client is
        // built on every call.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(500, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .build();

        JSONObject json = new JSONObject();
        try {
            json.put("toUserId", sellerUserId);
            json.put("productId", productId);
            json.put("type", type);
            json.put("flow", "out");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        RequestHelper.newPostCall(
                        RequestHelper.addAuthHeader(prefs, "GENERATED_TOKEN",
                                new StringBuilder("Bearer "),
                                RequestHelper.newRequest(ApiClient.BASE_URL + "setHistory"),
                                "Authorization"),
                        body, client)
                .enqueue(new DetailsScrollCallback(this, 0));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings and shows it
        // blank in the recent-apps list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_details);

        bottomNavDetails = (LinearLayout) findViewById(R.id.bottomNavDetails);
        bottomNav = (LinearLayout) findViewById(R.id.bottomNav);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        // Both names hold one view, so a listener set through either one acts on the same scroll
        // view.
        scrollView = nestedScrollView;
        descriptionText = findViewById(R.id.description_tv);
        readMoreButton = findViewById(R.id.read_more_tv);
        imgPrev = findViewById(R.id.ImgPrev);
        imgNext = findViewById(R.id.ImgNext);
        backBtn = (ImageView) findViewById(R.id.back_iv);
        shareBtn = (ImageView) findViewById(R.id.share_iv);
        backBtn.setOnClickListener(new DetailsClickListener2(this, 0));
        imgPrev.setVisibility(View.VISIBLE);
        imgNext.setVisibility(View.GONE);

        imgPrev.setOnClickListener(new DetailsClickListener(this, 0));

        imgNext.setOnClickListener(new DetailsClickListener(this, 1));

        nestedScrollView.setOnScrollChangeListener(new DetailsScrollCallback(this, 2));


        profileImage = prefs.getString("PROFILE_IMG");
        profileUserId = prefs.getString("PROFILE_USERID");
        profileName = prefs.getString("PROFILE_NAME");
        profilePhone = prefs.getString("PROFILE_PHONENO");
        profileMail = prefs.getString("PROFILE_MAIL");
        profileDescription = prefs.getString("PROFILE_DESCRIPTION");

        findViewById(2131362392).setOnClickListener(new DetailsClickListener2(this, 1));

        Intent intent = getIntent();
        Uri data = intent.getData();

        // A deep link carries the id in its query; otherwise it comes from the launching screen
        if (data != null) {
            // A link without productID leaves productId null. The view-count and booking calls
            // then get null, and JSONObject.put omits productId from the details body.
            productId = data.getQueryParameter("productID");
            isSell = false;
            OnlineAcessOrNo = true;
            Log.e("DEEP_LINK", "PRODUCT_CLICK 11 : " + productId);
        } else {
            productId = getIntent().getStringExtra("PRODUCT_CLICK");
            // getExtras() is dereferenced directly, so a launch without a data Uri must carry
            // extras or this throws NullPointerException; a missing Seller_Item reads as false.
            isSell = getIntent().getExtras().getBoolean("Seller_Item");
            OnlineAcessOrNo = false;
            Log.e("DEEP_LINK", "PRODUCT_CLICK 22 : " + productId);
            Log.e("DEEP_LINK", "seller_Item 22 : " + isSell);
        }

        titleText = (TextView) findViewById(R.id.title_tv);
        priceText = (TextView) findViewById(R.id.price_tv);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        detailsLayout = (LinearLayout) findViewById(R.id.details_layout);
        viewPager = (ViewPager) findViewById(R.id.viewpagerslider);
        dotsIndicator = findViewById(R.id.pageIndicatorView);
        productImage = findViewById(R.id.img_view);
        countText = (TextView) findViewById(R.id.tv_count);
        detailsText = (TextView) findViewById(R.id.details_tv);
        categoryLayout = (LinearLayout) findViewById(2131362345);
        subcategoryText = (TextView) findViewById(2131362396);
        userNameText = (TextView) findViewById(2131362418);
        sellerLocationText = (TextView) findViewById(2131361901);
        sellerOnlineText = (TextView) findViewById(2131362401);
        sellLabelText = (TextView) findViewById(2131362427);
        fadingTitle = findViewById(R.id.title_tv_fading_text_view);
        startText = (TextView) findViewById(2131362437);
        endText = (TextView) findViewById(2131362412);
        previousText = (TextView) findViewById(2131362429);
        discountText = (TextView) findViewById(2131362415);
        primaryActionLayout = (RelativeLayout) findViewById(2131361867);
        primaryActionIcon = (ImageView) findViewById(2131361837);
        primaryActionAltIcon = (ImageView) findViewById(2131361838);
        secondaryActionLayout = (RelativeLayout) findViewById(2131361863);
        secondaryActionIcon = (ImageView) findViewById(2131361841);
        secondaryActionAltIcon = (ImageView) findViewById(2131361834);
        // Selected so that long texts scroll as a marquee
        startText.setSelected(true);
        subcategoryText.setSelected(true);
        endText.setSelected(true);
        recyclerView = findViewById(R.id.recyclerview_buy_page);

        // Each onCreate posts one view count for productId through the Retrofit ApiService;
        // ViewCountCallback gets no reference to this activity.
        ViewCountRequest viewCountRequest = new ViewCountRequest(productId);
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        String token = "Bearer " + prefs.getString("GENERATED_TOKEN");
        apiService.postViewCount(token, viewCountRequest).enqueue(new ViewCountCallback());
        ErrorReporter.attach(this);
        OkHttpClient client1 = new OkHttpClient();

        JSONObject json1 = new JSONObject();
        try {
            json1.put("productId", productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body1 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json1.toString());
        // Product details request. DetailsNetworkCallback receives this activity, and every view
        // bound above is already in its field before the call is enqueued.
        RequestHelper.newPostCall(
                        RequestHelper.addAuthHeader(prefs, "GENERATED_TOKEN",
                                new StringBuilder("Bearer "),
                                RequestHelper.newRequest(ApiClient.BASE_URL + "product/getproducts"),
                                "Authorization"),
                        body1, client1)
                .enqueue(new DetailsNetworkCallback(this, 2));

        primaryActionLayout.setOnClickListener(new DetailsClickListener(this, 2));
        secondaryActionLayout.setOnClickListener(new DetailsClickListener(this, 3));

        String currentProductId = productId;
        String authHeader = "Bearer " + prefs.getString("GENERATED_TOKEN");
        ApiService apiService1 = ApiClient.getClient().create(ApiService.class);
        ErrorReporter.attach(this);

        // Booking lookup for the same id, sent alongside the details request; its callback may run
        // before or after DetailsNetworkCallback.
        apiService1.getBooking(authHeader, currentProductId).enqueue(new BookingCallback(this));

        shareBtn.setOnClickListener(new DetailsClickListener2(this, 2));
        categoryLayout.setOnClickListener(new DetailsClickListener2(this, 3));
        detailsText.setOnClickListener(new DetailsClickListener2(this, 4));
        findViewById(R.id.viewSellerProduct).setOnClickListener(new DetailsClickListener2(this, 5));
    }

    /**
     * The listing date shown on the page: the server's UTC timestamp ("2024-05-01T10:20:30.000Z")
     * as local "dd/MM/yyyy". Text in any other form is shown as it came.
     */
    public static String formatDate(String createdAt) {
        // Locale.US keeps parsing independent of the device locale, while the output format below
        // uses the device locale.
        java.text.SimpleDateFormat input = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.US);
        input.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        try {
            java.util.Date date = input.parse(createdAt);
            // The date is shown in the device's time zone: "2024-05-01T22:30:00.000Z" on a UTC+3
            // device shows "02/05/2024".
            return new java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.getDefault()).format(date);
        } catch (java.text.ParseException | NullPointerException e) {
            // A null createdAt makes parse throw NullPointerException, so null comes back as null.
            return createdAt;
        }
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
            if (OnlineAcessOrNo) {
                // Started before finish() so that MainActivity is the screen that remains once
                // this one closes.
                Intent intent = new Intent(Details.this, MainActivity.class);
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
