/*
 * Shows the signed-in user's own profile, filled from the session, with three tabs chosen by
 * filterType. Tab "0" and tab "1" post to the products endpoint with isSell true or false. Tab "2"
 * posts the seller id to the charities endpoint. Each request carries a bearer token from the
 * session. ProductListCallback and CharityListCallback take the replies, clear the lists on the UI
 * thread and pass the body to ResponseTask, so the public fields here form the state they share.
 * The static pendingRefresh flag defers the first load to refreshIfPending.
 */
package app.api;

import api.ApiClient;

import com.bumptech.glide.Glide;

import android.graphics.Color;
import android.util.Log;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syrania.choli.buy.rent.R;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import util.ErrorReporter;
import app.session.SessionStore;

import androidx.core.content.ContextCompat;


import app.listeners.MultiCallback;

import org.json.JSONException;
import org.json.JSONObject;

import network.RequestHelper;

import app.wishlist.CharityListAdapter;
import app.wishlist.ProductAdapter2;

public class ProfileFragment extends Fragment {
    public ProductAdapter2 productAdapter;
    public CharityListAdapter charityAdapter;

    /**
     * Raw lists that the callbacks clear on the UI thread before each new body is applied.
     * sellerList is cleared by both the product and the charity callbacks.
     */
    public final ArrayList products = new ArrayList<>();
    public final ArrayList<com.syrania.choli.buy.rent.Model.Seller> sellerList = new ArrayList<>();
    public final ArrayList charities = new ArrayList<>();


    /**
     * Copied from the session in onCreateView. The share action uses sellerId, while loadCharities
     * reads PROFILE_USERID again at call time.
     */
    public String sellerId, sellerImage,name,sellerDescription,sellerState,sellerCity,sellerLocation,profileDetail, sellerRating;
    public RecyclerView productRecyclerView, charityRecyclerView;
    public TextView sellTab, buyTab, charityTab, stickyTitle, nameView, descriptionView, subtitleView, locationView;
    public LinearLayout emptyView;
    public RelativeLayout shareButton, headerLayout, editProfileLayout;
    public ImageView profileImage;

    public SessionStore session;
    public NestedScrollView scrollView;
    public RatingBar ratingBar;


    /**
     * Static, so every instance shares it. While it is true, onCreateView skips its load;
     * refreshIfPending then performs one reload and clears it.
     */
    public static boolean pendingRefresh = false;
    //0 = Selling
    public String filterType = "0";

    public SwipeRefreshLayout refreshLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_profile, container, false);
        // Kept for its check: requireActivity throws IllegalStateException when the fragment has
        // no host activity, which stops setup before any view is bound.
        requireActivity();

        // The SessionStore is the MultiCallback singleton's target. The cast throws
        // ClassCastException if that target is of another type.
        session = (SessionStore) MultiCallback.getInstance().target;

        subtitleView = v.findViewById(R.id.subtitleView);
        shareButton = v.findViewById(R.id.shareButton);
        scrollView = v.findViewById(R.id.scrollView);
        headerLayout = v.findViewById(R.id.headerLayout);
        stickyTitle = v.findViewById(R.id.stickyTitle);
        editProfileLayout = v.findViewById(R.id.editProfileLayout);
        nameView = v.findViewById(R.id.nameView);
        descriptionView = v.findViewById(R.id.descriptionView);
        profileImage = v.findViewById(R.id.profileImage);
        ratingBar = v.findViewById(R.id.ratingBar);
        locationView = v.findViewById(R.id.locationView);
        emptyView = v.findViewById(R.id.emptyLayout);
        refreshLayout = v.findViewById(R.id.refreshLayout);


        sellerId=session.getString("PROFILE_USERID");
        sellerImage=session.getString("PROFILE_IMG");
        name=session.getString("PROFILE_NAME");
        sellerDescription=session.getString("PROFILE_DESCRIPTION");
        sellerState=session.getString("PROFILE_STATE");
        sellerCity=session.getString("PROFILE_CITY");
        // Joined as "city, state": "Austin" and "TX" give "Austin, TX". A missing value shows as
        // the text "null", since string concatenation turns null into that text.
        sellerLocation=sellerCity+", "+sellerState;


        nameView.setText(name);
        descriptionView.setText(sellerDescription);
        locationView.setText(sellerLocation);
        Glide.with(this).load(sellerImage).into(profileImage);


        productRecyclerView = v.findViewById(R.id.productRecycler);
        charityRecyclerView = v.findViewById(R.id.charityRecycler);
        sellTab = v.findViewById(R.id.sellTab);
        buyTab = v.findViewById(R.id.buyTab);
        charityTab = v.findViewById(R.id.charityTab);

        // The product grid starts visible and the charity grid and empty view hidden, whatever
        // filterType holds.
        emptyView.setVisibility(View.GONE);
        productRecyclerView.setVisibility(View.VISIBLE);
        charityRecyclerView.setVisibility(View.GONE);

        // Starts transparent to match the unscrolled state; the scroll listener below recolours it
        // once the name passes under the header.
        headerLayout.setBackgroundColor(Color.TRANSPARENT);

        sellTab.setOnClickListener(new ProfileClickListener(this, 0));

        buyTab.setOnClickListener(new ProfileClickListener(this, 1));

        charityTab.setOnClickListener(new ProfileClickListener(this, 2));

        scrollView.setOnScrollChangeListener(new CharityListCallback(this));

        // "0" loads the user's selling products, "1" loads with isSell false and "2" loads
        // charities. Any other value loads nothing, and a pending refresh defers loading to
        // refreshIfPending.
        if (!pendingRefresh) {
            if (filterType.equals("0")) {
                loadProducts(true);
            } else if (filterType.equals("1")) {
                loadProducts(false);
            }else if (filterType.equals("2")){
                loadCharities();
            }
        }

        // ProductListCallback.onRefresh stops the spinner at once and reloads whichever tab
        // filterType names.
        refreshLayout.setOnRefreshListener(new ProductListCallback(this));

        editProfileLayout.setOnClickListener(new ProfileClickListener(this, 3));

        shareButton.setOnClickListener(new ProfileClickListener(this, 4));
        return v;
    }

    public final void loadProducts(boolean isSeller) {
        // ErrorReporter.show receives the activity before each request. The reply's ResponseTask
        // or FailureRunnable runs later on the UI thread.
        ErrorReporter.show(requireActivity());

        // A new OkHttpClient with default settings is built on every call.
        OkHttpClient httpClient = new OkHttpClient();

        JSONObject wishlistJson = new JSONObject();
        try {
            // The body is {"isSell": isSeller, "isSelf": true}; the buy tab, for example, sends
            // isSell false.
            wishlistJson.put("isSell", isSeller);
            wishlistJson.put("isSelf",true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"), wishlistJson.toString());

        Request.Builder builder = RequestHelper.newRequest(ApiClient.BASE_URL + "product/getproducts");
        StringBuilder prefix = new StringBuilder("Bearer ");

        // addTokenHeader receives the session, the token key, the "Bearer " prefix builder, the
        // request builder and the header name. The POST is enqueued, so ProductListCallback runs
        // on an OkHttp thread rather than the caller's.
        RequestHelper.newPostCall(RequestHelper.addTokenHeader(session, "GENERATED_TOKEN", prefix, builder, "Authorization"), body, httpClient)
                .enqueue(new ProductListCallback(this));
    }


    public final void loadCharities() {
        // The id is read from the session at call time, not from the sellerId field, and sent as
        // {"sellerId": id}.
        String sellerId = session.getString("PROFILE_USERID");
        ErrorReporter.show(requireActivity());

        OkHttpClient client = new OkHttpClient();
        JSONObject json = new JSONObject();
        try {
            json.put("sellerId", sellerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("DEV_MY_PRODUCT", "SellerID: "+sellerId);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json.toString());

        Request.Builder builder = RequestHelper.newRequest(ApiClient.BASE_URL + "charity/getcharities");
        StringBuilder prefix = new StringBuilder("Bearer ");

        // Uses the same bearer-token header as loadProducts, but CharityListCallback handles the
        // reply.
        RequestHelper.newPostCall(RequestHelper.addTokenHeader(session, "GENERATED_TOKEN", prefix, builder, "Authorization"), body, client)
                .enqueue(new CharityListCallback(this));
    }

    // Reloads the current tab once when a refresh was requested from elsewhere
    public final void refreshIfPending() {
        // The flag is cleared before loading, so a second call does not start another request.
        if (pendingRefresh) {
            pendingRefresh = false;
            if (filterType.equals("0")) {
                loadProducts(true);
            } else if (filterType.equals("1")) {
                loadProducts(false);
            }
            else if (filterType.equals("2")) {
                loadCharities();
            }
        }
    }

    public final void updateTabStyles() {
        // The selected tab gets the ll_bg_tv drawable and white text; the other two get a white
        // background and black text. A filterType outside "0" to "2" leaves all three as they
        // were.
        if (filterType.equals("0")){
            sellTab.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.ll_bg_tv));
            buyTab.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));
            charityTab.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));

            sellTab.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
            buyTab.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black));
            charityTab.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black));

        }else if (filterType.equals("1")){
            sellTab.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));
            buyTab.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.ll_bg_tv));
            charityTab.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));

            sellTab.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black));
            buyTab.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
            charityTab.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black));
        }else if (filterType.equals("2")){
            sellTab.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));
            buyTab.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));
            charityTab.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.ll_bg_tv));

            sellTab.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black));
            buyTab.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black));
            charityTab.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));

        }
    }
}
