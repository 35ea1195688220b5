/*
 * Shows the user's wishlist. loadWishlist sends an authenticated GET to the wishlist endpoint and
 * hands the reply to Dispatcher with code 7. The static refreshPending flag lets a reload be
 * requested from outside. While it is set, onCreateView skips its own load, and onResume, which
 * runs after onCreateView, loads once and clears it. A newly created view therefore loads exactly
 * once either way.
 */
package app.api;

import api.ApiClient;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syrania.choli.buy.rent.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import util.ErrorReporter;
import app.session.SessionStore;

import app.listeners.MultiCallback;

import app.listeners.ItemSelectListener;

import network.RequestHelper;

import app.ui.ClickDispatcher;
import app.ui.Dispatcher;
import app.wishlist.FeedAdapter;

public class WishlistFragment extends Fragment {
    public RecyclerView recyclerView;
    public RelativeLayout emptyLayout;
    public FeedAdapter wishlistAdapter;

    public final ArrayList wishlistItems = new ArrayList<>();
    public final ArrayList pendingItems = new ArrayList<>();

    public SessionStore session;
    /**
     * Static, so it is shared by every instance and keeps its value across view recreation.
     */
    public static boolean refreshPending = false; // flag
    public SwipeRefreshLayout refreshLayout;

    public ImageView backButton;

    public final void loadWishlist() {
        ErrorReporter.show(requireActivity());

        // Allows up to 500 s to connect, 10 s per write and 120 s between reads; the client is
        // rebuilt on every load.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(500, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .build();
        // The token is read from the session on each call and prefixed with "Bearer "; a missing
        // token yields the header value "Bearer null".
        Request request = RequestHelper.newRequest(ApiClient.BASE_URL + "wishlist")
                .addHeader("Authorization", "Bearer " + session.getString("GENERATED_TOKEN"))
                .get()
                .build();
        // Enqueued, so Dispatcher code 7 receives the reply or failure on an OkHttp thread.
        httpClient.newCall(request).enqueue(new Dispatcher(7, this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wishlist, container, false);

        // Kept for its check: requireActivity throws IllegalStateException if the fragment has no
        // host activity.
        requireActivity();

        // Initialize session and views

        session = (SessionStore) MultiCallback.getInstance().target;
        backButton = view.findViewById(R.id.backButton);

        emptyLayout = view.findViewById(R.id.emptyLayout);
        recyclerView = view.findViewById(R.id.wishlistRecycler);
        refreshLayout = view.findViewById(R.id.refreshLayout);

        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        // Load data
        if (!refreshPending) {
            loadWishlist();
        }

        // Scroll, back-button and pull-to-refresh handling are delegated to shared classes
        // selected by the codes 1, 3 and 10.
        recyclerView.addOnScrollListener(new RecyclerScrollListener(1, this));

        backButton.setOnClickListener(new ClickDispatcher(
                3,
                this
        ));

        refreshLayout.setOnRefreshListener(new ItemSelectListener(
                10,
                this
        ));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clearing the flag before loading means each request triggers one reload, even if
        // onResume runs again before the reply arrives.
        if (refreshPending) {
            refreshPending = false; // reset flag
            loadWishlist();
        }
    }
}
