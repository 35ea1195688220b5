/*
 * The fragment builds its views in onCreateView, takes the session store from MultiCallback, reads
 * the saved filter values into its fields, then starts the banner request and page 1 of the feed.
 * Every page request goes through fetchProducts, which turns those fields into the request body.
 * resetAndFetch is the way to start over: it cancels the request in flight and empties the lists
 * first. The static fields are shared with MainActivity and the click listeners, and onDestroyView
 * clears instance and drawerLayout only while they still point at this fragment. panelWatcher,
 * registered on the root view, ties MainActivity's navigation to the filter panel's visibility.
 */
package app.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrania.choli.buy.rent.Activity.MainActivity;
import com.syrania.choli.buy.rent.Model.New.CategoriesModel;
import com.syrania.choli.buy.rent.Model.New.GetBannerResponse;
import com.syrania.choli.buy.rent.Model.New.ProductFilterRequest;
import com.syrania.choli.buy.rent.Model.New.ProductResponse;
import com.syrania.choli.buy.rent.Model.Product;
import com.syrania.choli.buy.rent.Model.Seller;
import com.syrania.choli.buy.rent.R;
import com.syrania.choli.buy.rent.RangeSlider.VerticalRangeSeekBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import api.ApiClient;
import api.ApiService;
import app.listeners.MultiCallback;
import app.session.SessionStore;
import app.wishlist.CategorySelectAdapter;
import app.wishlist.ProductGridAdapter;
import bindings.MainScreenBinding;
import bindings.NavigationHelper;
import config.FilterFlags;
import retrofit2.Call;
import util.ErrorReporter;

/**
 * Home feed: the product grid of the chosen tab (sell or rent) paged through POST
 * product/getproducts with the filter body built from the filter fields, pull to refresh, the
 * banner slider, the filter panel (cartLayout) whose values are kept in the FIL_* prefs, and the
 * navigation drawer with the admin entry for PROFILE_ROLE "10".
 */
public class ProductListFragment extends Fragment {
    /** Products asked for per page. */
    public static final int PAGE_SIZE = 20;

    /** The fragment on screen, for MainActivity's back handling. */
    public static ProductListFragment instance;
    /**
     * Set in onCreateView and cleared in onDestroyView, but only by the fragment that set it.
     */
    public static DrawerLayout drawerLayout;
    /** True while the filter panel is open: back resets the filters and closes it. */
    public static boolean pendingScroll;
    /** True once the drawer was opened: back closes it first. */
    public static boolean pendingResume;
    /** Set where products change elsewhere (hide, delete, block): the feed reloads on resume. */
    public static boolean pendingReload;

    /**
     * Assigned in onCreateView before anything else reads it; panelWatcher checks it for null
     * because layout passes can run outside that window.
     */
    public MainScreenBinding binding;
    /**
     * Comes from the MultiCallback singleton's target, cast to SessionStore; any other type there
     * fails with ClassCastException when the view is created.
     */
    public SessionStore prefs;
    /**
     * Built over productList itself, so changes to that list only reach the grid after a notify
     * call on this adapter.
     */
    public ProductGridAdapter productAdapter;
    public CategorySelectAdapter sliderAdapter;
    public final ArrayList<Product> productList = new ArrayList<>();
    /**
     * Cleared together with productList whenever the feed restarts.
     */
    public final ArrayList<Seller> pageItems = new ArrayList<>();
    public final ArrayList<CategoriesModel> filterItems = new ArrayList<>();
    /**
     * Kept free of duplicates when it is read from prefs, and de-duplicated again in each request
     * body.
     */
    public ArrayList<String> categoryIds = new ArrayList<>();
    /** Banners of the slider. */
    public List<GetBannerResponse.GetBannerItem> selectedFilters;
    /**
     * The latest page request. It is kept so that resetAndFetch and onDestroyView can cancel it
     * before an older page lands in a list that was already cleared.
     */
    public Call<ProductResponse> productCall;

    /**
     * 1-based page number; resetAndFetch puts it back to 1.
     */
    public int currentPage = 1;
    /**
     * Set to true by fetchProducts as soon as a page is asked for.
     */
    public boolean isLoading;
    /** true once the last page came back short: no further pages are asked for. */
    public boolean isLastPage;

    /**
     * An empty string in any of these text filters means the filter is off. fetchProducts parses
     * priceFilter and ageFilter with Integer.valueOf, so a stored value that is not digits throws
     * NumberFormatException there.
     */
    public String ageFilter = "";
    public String cityFilter = "";
    public String stateFilter = "";
    public String priceFilter = "";
    public String arrivalFilter = "";
    public String locationCity = "";
    public String locationState = "";
    /**
     * The range defaults 0-100, 0-30000 and 0-36 are the same as the fallbacks in loadFilterState,
     * and each pair is sent in every request.
     */
    public int discountMin = 0;
    public int discountMax = 100;
    public int priceMin = 0;
    public int priceMax = 30000;
    public int materialMin = 0;
    public int materialMax = 36;

    /**
     * The tabs and the Sell button are locked while the filter panel covers the feed (they tell
     * the user to go back to the dashboard); whichever code opens or closes the panel, the next
     * layout pass brings the lock in line with it.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener panelWatcher = () -> {
        // The listener can fire while the fragment has no view or is hosted by another activity;
        // in both cases nothing happens.
        if (binding != null && getActivity() instanceof MainActivity) {
            MainActivity main = (MainActivity) getActivity();
            boolean open = binding.cartLayout.getVisibility() == View.VISIBLE;
            // Equality here means the lock and the panel disagree: with the panel open (true) and
            // navigation enabled (true), navigation gets disabled. When they already agree, the
            // call is skipped on every layout pass.
            if (main.navigationContainer.isEnabled() == open) {
                main.setNavigationEnabled(!open);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        binding = bind(root);
        // Published first, so MainActivity's back handling reaches this fragment as soon as the
        // view exists.
        instance = this;
        drawerLayout = binding.drawerLayout;
        // A new view starts with the panel and the drawer closed, so back must not act on flags
        // left by an earlier view.
        pendingScroll = false;
        pendingResume = false;
        prefs = (SessionStore) MultiCallback.getInstance().target;
        // Runs after both binding and prefs are set, because it reads prefs and writes the
        // location chip in the layout.
        loadFilterState();

        productAdapter = new ProductGridAdapter(requireActivity(), productList);
        binding.productList.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        binding.productList.setAdapter(productAdapter);
        // Kind 0 of RecyclerScrollListener, built with this fragment so it can reach the paging
        // fields.
        binding.productList.addOnScrollListener(new RecyclerScrollListener(0, this));
        binding.refreshLayout.setOnRefreshListener(new MultiTaskRunner(0, this));

        // The bar maximums 30000, 100 and 36 match the maximum defaults of priceMax, discountMax
        // and materialMax.
        binding.distanceRangeBar.setRange(0, 30000);
        binding.priceRangeBar.setRange(0, 100);
        binding.ratingRangeBar.setRange(0, 36);
        // Runs at once on the main thread, after the bars have their ranges, so any thumb
        // positions it sets fall inside them.
        new FilterUiUpdater(this, 1).run();
        binding.avatarImage.setVisibility(arrivalFilter.isEmpty() ? View.GONE : View.VISIBLE);
        // The same flag is sent as isSell by resetAndFetch, so the first tab is the sell feed.
        if (FilterFlags.firstTabSelected) {
            updateSortTabs(binding.wishlistLayout, binding.deliveryText);
        } else {
            updateSortTabs(binding.sheetLayout, binding.returnText);
        }

        // Each HomeClickListener is told by its number which action to take; the numbers missing
        // here belong to other views.
        binding.priceText.setOnClickListener(new HomeClickListener(this, 0));
        binding.sheetIcon.setOnClickListener(new HomeClickListener(this, 2));
        binding.imageAvatar.setOnClickListener(new HomeClickListener(this, 3));
        binding.cartCount.setOnClickListener(new HomeClickListener(this, 8));
        binding.loadingLayout.setOnClickListener(new HomeClickListener(this, 15));
        binding.shareLayout.setOnClickListener(new HomeClickListener(this, 16));
        binding.logoImage.setOnClickListener(new HomeClickListener(this, 17));
        binding.imageBanner.setOnClickListener(new HomeClickListener(this, 18));
        binding.wishlistLayout.setOnClickListener(new HomeClickListener(this, 19));
        binding.sheetLayout.setOnClickListener(new HomeClickListener(this, 20));
        setUpDrawer();
        // Removed again in onDestroyView, so the listener does not outlive this view.
        root.getViewTreeObserver().addOnGlobalLayoutListener(panelWatcher);

        ErrorReporter.show(requireActivity());
        ApiClient.getClient().create(ApiService.class).getBanners().enqueue(new BannerCallback(this));
        // The spinner shows before page 1 is asked for; ProductLoadCallback hides it. There is no
        // scroll, because a new view already starts at the top.
        showLoader();
        resetAndFetch(false);
        return root;
    }

    /** Menu list, profile header, admin entry (admins only) and social links of the drawer. */
    private void setUpDrawer() {
        NavigationHelper drawer = binding.navigationHelper;
        drawer.menuList.setAdapter(new MenuAdapter(this));
        drawer.profileName.setText(prefs.getString("PROFILE_NAME"));
        // The placeholder shows while the image loads and when no image is stored.
        Glide.with(this).load(prefs.getString("PROFILE_IMG")).placeholder(R.drawable.avatar_placeholder)
                .circleCrop().into(drawer.profileImage);
        // Comparing from the constant side is null-safe: with no role stored, the admin entry
        // stays hidden.
        drawer.adminEntry.setVisibility("10".equals(prefs.getString("PROFILE_ROLE")) ? View.VISIBLE : View.GONE);
        drawer.adminEntry.setOnClickListener(new ActionClickListener(this, 1));
        drawer.facebookLink.setOnClickListener(new HomeClickListener(this, 1));
        drawer.instagramLink.setOnClickListener(new HomeClickListener(this, 21));
        drawer.websiteLink.setOnClickListener(new HomeClickListener(this, 22));
        binding.menuLayout.setOnClickListener(new ActionClickListener(this, 0));
    }

    /** Reads the filter values kept by the last apply (FIL_*, FILTER_LOCATION_*). */
    private void loadFilterState() {
        // Ints are read straight from the SharedPreferences, with the same defaults as the fields.
        discountMin = prefs.preferences.getInt("FIL_DISCOUNT_MIN", 0);
        discountMax = prefs.preferences.getInt("FIL_DISCOUNT_MAX", 100);
        priceMin = prefs.preferences.getInt("FIL_PRICE_MIN", 0);
        priceMax = prefs.preferences.getInt("FIL_PRICE_MAX", 30000);
        materialMin = prefs.preferences.getInt("FIL_MATERIAL_MIN", 0);
        materialMax = prefs.preferences.getInt("FIL_MATERIAL_MAX", 36);
        ageFilter = stored("FIL_AGE");
        cityFilter = stored("FIL_CITY");
        stateFilter = stored("FIL_STATE");
        arrivalFilter = stored("FIL_ARRIVED");
        priceFilter = stored("FIL_PRICE");
        locationCity = stored("FILTER_LOCATION_CITY");
        locationState = stored("FILTER_LOCATION_STATE");
        // The filter panel reads the stored location back as text: until a place is picked it is
        // stored as "" (none chosen).
        prefs.putString("FILTER_LOCATION_CITY", locationCity);
        prefs.putString("FILTER_LOCATION_STATE", locationState);
        // The category ids are stored as a JSON array of strings.
        String categories = stored("FIL_CATEGORIES");
        categoryIds = new ArrayList<>();
        if (!categories.isEmpty()) {
            List<String> ids = new Gson().fromJson(categories, new TypeToken<List<String>>() { }.getType());
            // LinkedHashSet drops repeats and keeps first-seen order; for example, ["3","5","3"]
            // becomes ["3","5"].
            categoryIds.addAll(new LinkedHashSet<>(ids));
        }
        // The chip is shown only when both a city and a state are stored; otherwise it keeps its
        // layout visibility.
        if (!locationCity.isEmpty() && !locationState.isEmpty()) {
            binding.filterRadio.setText(locationCity + ", " + locationState);
            binding.filterRadio.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns an absent key (null) into "", the value every filter check treats as off.
     */
    private String stored(String key) {
        String value = prefs.getString(key);
        return value == null ? "" : value;
    }

    /** Asks for one page of the feed with the current filters; ProductLoadCallback appends it. */
    public final void fetchProducts(int page, boolean isSell) {
        isLoading = true;
        ProductFilterRequest body = new ProductFilterRequest();
        // Only active products are asked for, whatever the filters are.
        body.setActive(true);
        body.setSell(isSell);
        if (!categoryIds.isEmpty()) {
            // The body gets its own de-duplicated copy, so later edits to categoryIds do not
            // change a request that was already built.
            body.setCategoryId(new ArrayList<>(new LinkedHashSet<>(categoryIds)));
        }
        if (!priceFilter.isEmpty()) {
            // Parsed text to int; for example, "2" is sent as 2.
            body.setPrice(Integer.valueOf(priceFilter));
        }
        if (!ageFilter.isEmpty()) {
            body.setSuitableFor(Integer.valueOf(ageFilter));
        }
        // Any non-empty value only switches newArrival on; the stored text itself is not sent.
        if (!arrivalFilter.isEmpty()) {
            body.setNewArrival(true);
        }
        // cityFilter/stateFilter only flag the location filter on; the names are the picked ones.
        if (!cityFilter.isEmpty() && !stateFilter.isEmpty() && !locationCity.isEmpty() && !locationState.isEmpty()) {
            // The Location constructor takes the state first, then the city.
            body.setLocation(new ProductFilterRequest.Location(locationState, locationCity));
        }
        // All three ranges are sent on every request, even at their defaults, each as a
        // one-element list.
        body.setMaterialAge(Collections.singletonList(new ProductFilterRequest.MaterialAge(materialMin, materialMax)));
        body.setDiscount(Collections.singletonList(new ProductFilterRequest.Discount(discountMin, discountMax)));
        body.setPriceRange(Collections.singletonList(new ProductFilterRequest.PriceRange(priceMin, priceMax)));
        // The token from the session is sent as a Bearer header, with PAGE_SIZE items per page and
        // the given page number.
        productCall = ApiClient.getClient().create(ApiService.class)
                .getFilteredProducts("Bearer " + prefs.getString("GENERATED_TOKEN"), PAGE_SIZE, page, body);
        productCall.enqueue(new ProductLoadCallback(this));
    }

    /**
     * Starts the feed again at page 1 with the current filters and tab. With toTop the list and
     * the app bar also go back to the top (after a filter change the old position means nothing).
     */
    public final void resetAndFetch(boolean toTop) {
        if (toTop) {
            // The app bar is expanded along with the scroll; otherwise a collapsed bar would still
            // hide the first row.
            binding.appBarLayout.setExpanded(true, true);
            binding.productList.scrollToPosition(0);
        }
        if (productCall != null) {
            // A cancelled Retrofit call reports to onFailure instead of onResponse, so the earlier
            // page is not appended to the list that is cleared below.
            productCall.cancel();
        }
        currentPage = 1;
        isLastPage = false;
        productList.clear();
        pageItems.clear();
        // The grid is told right away, so it shows an empty list until page 1 arrives.
        productAdapter.notifyDataSetChanged();
        // Always page 1, with the tab flag as isSell.
        fetchProducts(currentPage, FilterFlags.firstTabSelected);
    }

    /** Loads the categories of the filter panel; CategoryLoadCallback fills filterItems. */
    public final void fetchCategories() {
        ErrorReporter.show(requireActivity());
        ApiClient.getClient().create(ApiService.class).getCategories().enqueue(new CategoryLoadCallback(this));
    }

    /** Shows the progress spinner that ProductLoadCallback hides when the page arrives. */
    public final void showLoader() {
        binding.loadingBar.setVisibility(View.VISIBLE);
    }

    /** Marks the chosen top tab (sell or rent) and unmarks the other. */
    public final void updateSortTabs(LinearLayout tab, TextView label) {
        // Both tabs are reset before one is marked, so the method works whichever tab was marked
        // before.
        binding.wishlistLayout.setBackgroundResource(R.drawable.tab_default_bg);
        binding.sheetLayout.setBackgroundResource(R.drawable.tab_default_bg);
        binding.deliveryText.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_dark));
        binding.returnText.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_dark));
        tab.setBackgroundResource(R.drawable.tab_selected_bg);
        label.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
    }

    /**
     * Highlights one filter group of the panel and shows its controls; every other group is
     * unmarked and its controls hidden. A null group only shows the given row.
     */
    public final void applyThemeColors(RelativeLayout group, TextView label, LinearLayout row) {
        // All seven groups, seven labels and eight rows are reset first, so only the given group,
        // label and row stand out afterwards.
        int normal = ContextCompat.getColor(requireContext(), R.color.filter_panel_bg);
        int text = ContextCompat.getColor(requireContext(), R.color.text_dark);
        for (RelativeLayout layout : new RelativeLayout[]{binding.searchLayout, binding.emptyStateLayout,
                binding.leftPanelLayout, binding.filterLayout, binding.bottomPanelLayout,
                binding.rightPanelLayout, binding.sortLayout}) {
            layout.setBackgroundColor(normal);
        }
        for (TextView view : new TextView[]{binding.originalPriceText, binding.sizeText, binding.productTitleText,
                binding.reviewCountText, binding.descriptionText, binding.productSubtitleText, binding.brandText}) {
            view.setTextColor(text);
        }
        for (LinearLayout content : new LinearLayout[]{binding.chipRow, binding.dateRow, binding.colorRow,
                binding.controlsLayout, binding.priceRow, binding.sliderRow, binding.buttonRow, binding.sizeRow}) {
            content.setVisibility(View.GONE);
        }
        if (group != null) {
            group.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
        }
        if (label != null) {
            label.setTextColor(ContextCompat.getColor(requireContext(), R.color.mainPink));
        }
        // row has no null check, unlike group and label, so it must always be given.
        row.setVisibility(View.VISIBLE);
    }

    /** Puts both thumbs of a range bar at the given values. */
    public static void applySliderRange(VerticalRangeSeekBar bar, int min, int max) {
        bar.setProgress(min, max);
    }

    /** The location picker (HomeClickListener 4) returns the chosen city and state. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with this request code, RESULT_OK and a data Intent are taken; any other
        // result leaves the filters as they were.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK && data != null) {
            locationCity = data.getStringExtra("cityname");
            locationState = data.getStringExtra("StateName");
            binding.filterRadio.setText(locationCity + ", " + locationState);
            binding.filterRadio.setVisibility(View.VISIBLE);
            // These values only need to be non-empty: fetchProducts sends the location when both
            // flags and both names are set.
            cityFilter = "0";
            stateFilter = "0";
            binding.sizeGroup.check(R.id.out);
            binding.imageCenter.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the reload, so one change reloads the feed once.
        if (pendingReload) {
            pendingReload = false;
            showLoader();
            resetAndFetch(false);
        }
    }

    @Override
    public void onDestroyView() {
        // The listener is removed while requireView still returns this view; after onDestroyView
        // the view is gone.
        requireView().getViewTreeObserver().removeOnGlobalLayoutListener(panelWatcher);
        super.onDestroyView();
        if (productCall != null) {
            productCall.cancel();
        }
        // A newer fragment may already have replaced these statics in its own onCreateView; only
        // this fragment's values are cleared.
        if (instance == this) {
            instance = null;
            drawerLayout = null;
        }
    }

    private static MainScreenBinding bind(View root) {
        // Each view is looked up by id in the inflated tree; drawerLayout is passed twice, and the
        // navigation panel is bound through NavigationHelper.bind.
        return new MainScreenBinding(root.findViewById(R.id.drawerLayout), root.findViewById(R.id.appBarLayout),
                root.findViewById(R.id.toolbarLayout), root.findViewById(R.id.drawerLayout),
                root.findViewById(R.id.leftPanelLayout), root.findViewById(R.id.rightPanelLayout),
                root.findViewById(R.id.bottomPanelLayout), root.findViewById(R.id.searchLayout),
                root.findViewById(R.id.filterLayout), root.findViewById(R.id.sortLayout),
                root.findViewById(R.id.emptyStateLayout), root.findViewById(R.id.controlsLayout),
                root.findViewById(R.id.buttonRow), root.findViewById(R.id.sliderRow), root.findViewById(R.id.chipRow),
                root.findViewById(R.id.dateRow), root.findViewById(R.id.priceRow), root.findViewById(R.id.sizeRow),
                root.findViewById(R.id.colorRow), root.findViewById(R.id.imageTop), root.findViewById(R.id.imageBottom),
                root.findViewById(R.id.imageLeft), root.findViewById(R.id.imageRight), root.findViewById(R.id.imageCenter),
                root.findViewById(R.id.imageBadge), root.findViewById(R.id.imageIcon), root.findViewById(R.id.imageAvatar),
                root.findViewById(R.id.imageBanner), root.findViewById(R.id.avatarImage), root.findViewById(R.id.logoImage),
                root.findViewById(R.id.cartLayout), root.findViewById(R.id.cartCount), root.findViewById(R.id.wishlistLayout),
                root.findViewById(R.id.wishlistCount), root.findViewById(R.id.wishlistIcon),
                root.findViewById(R.id.shareLayout), root.findViewById(R.id.shareLabel), root.findViewById(R.id.shareIcon),
                root.findViewById(R.id.menuLayout), root.findViewById(R.id.menuIcon), root.findViewById(R.id.sheetLayout),
                root.findViewById(R.id.sheetIcon), NavigationHelper.bind(root.findViewById(R.id.navigationHelper)),
                root.findViewById(R.id.loadingLayout), root.findViewById(R.id.loadingBar), root.findViewById(R.id.out),
                root.findViewById(R.id.sortGroup), root.findViewById(R.id.categoryGroup), root.findViewById(R.id.sizeGroup),
                root.findViewById(R.id.productList), root.findViewById(R.id.categoryList),
                root.findViewById(R.id.priceRangeBar), root.findViewById(R.id.ratingRangeBar),
                root.findViewById(R.id.distanceRangeBar), root.findViewById(R.id.refreshLayout),
                root.findViewById(R.id.productTitleText), root.findViewById(R.id.productSubtitleText),
                root.findViewById(R.id.descriptionText), root.findViewById(R.id.priceText),
                root.findViewById(R.id.originalPriceText), root.findViewById(R.id.discountText),
                root.findViewById(R.id.ratingText), root.findViewById(R.id.reviewCountText),
                root.findViewById(R.id.brandText), root.findViewById(R.id.sizeText), root.findViewById(R.id.colorText),
                root.findViewById(R.id.stockText), root.findViewById(R.id.shippingText),
                root.findViewById(R.id.deliveryText), root.findViewById(R.id.returnText),
                root.findViewById(R.id.imageSlider));
    }
}
