/*
 * Exercises the home feed fragment against the in-process server: paging, pull-to-refresh, the
 * buy/rent tabs, filters, banners, likes, saves, the drawer and links to other screens. The static
 * helpers seed categories, sellers and products directly in the server catalogue. Most tests pin
 * the feed to one new category through the FIL_CATEGORIES preference before launching
 * MainActivity, so only their own products appear. They then wait on the fragment's isLoading flag
 * through home() and loaded(). newCategory() records every id in added, and the @After hook
 * removes those categories and restores the sell tab, so later tests see the catalogue and tab
 * state as they were.
 */
package com.syrania.choli.buy.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.syrania.choli.buy.rent.Activity.FilterGetCityLocation;
import com.syrania.choli.buy.rent.Activity.MainActivity;
import com.syrania.choli.buy.rent.Model.Product;
import com.syrania.choli.buy.rent.RangeSlider.VerticalRangeSeekBar;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.api.ProductListFragment;
import app.wishlist.CategorySelectHolder;
import app.wishlist.ProductViewHolder2;
import config.FilterFlags;

/** The home feed: paging, refresh, tabs, filters, banners, likes, drawer and entries. */
public class HomeTest extends AppTest {

    /** Categories this test added; other tests count the catalogue's own. */
    private static final List<String> added = new ArrayList<>();

    /**
     * Runs after every test. Categories added here would otherwise inflate the category count that
     * filterPanelAppliesKeepsAndResets compares against.
     */
    @After
    public void sellTabAndOwnCategories() {
        // buyRentTabsAndNewArrivals switches to the rent tab, so the sell tab is selected again
        // for the next test.
        FilterFlags.firstTabSelected = true;
        // Takes the same lock on server().data that newCategory holds while adding.
        synchronized (server().data) {
            added.forEach(server().catalog.categories::remove);
        }
        added.clear();
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE. The tests read and write the app's filter, role and token
     * keys in this file.
     */
    static SharedPreferences prefs() {
        return app().getSharedPreferences("APP_PREF", 0);
    }

    /** A category only this test's products are in. */
    static String newCategory(String name) {
        JsonObject c = new JsonObject();
        // The id comes from the server's own generator, so it cannot collide with the catalogue's
        // categories.
        c.addProperty("_id", server.Data.newId());
        c.addProperty("name", name);
        synchronized (server().data) {
            server().catalog.categories.put(c.get("_id").getAsString(), c);
        }
        // Recorded so that the @After hook can remove it again.
        added.add(c.get("_id").getAsString());
        return c.get("_id").getAsString();
    }

    static JsonObject seller(String name, String city) {
        JsonObject s = server().account.addUser(newMobile(), "pw1234", name);
        s.addProperty("city", city);
        return s;
    }

    static JsonObject product(JsonObject seller, String name, String mrp, boolean isSell, String category) {
        // Only the name, price, sell flag and category vary here. The argument after the empty
        // list is the one filterPanelSortsByPriceAndAgeGroup varies: "2" passes its age filter and
        // "3" does not.
        return server().catalog.addProduct(seller, name, mrp, "0", isSell, List.of(category), List.of(), "2", "3", "d");
    }

    /** The home screen once its first page is shown. */
    static ProductListFragment home(MainActivity main) {
        // The fragment is ready once its static instance is set and its first page request has
        // finished.
        await("home feed", () -> ProductListFragment.instance != null && !ProductListFragment.instance.isLoading);
        return ProductListFragment.instance;
    }

    static void loaded(ProductListFragment home) {
        await("page", () -> !home.isLoading);
    }

    static List<String> names(ProductListFragment home) {
        List<String> out = new ArrayList<>();
        for (Product p : home.productList) {
            out.add(p.name);
        }
        return out;
    }

    static ProductViewHolder2 card(ProductListFragment home, int position) {
        // Lets pending layout run so the holder for the position exists.
        idle();
        return (ProductViewHolder2) home.binding.productList.findViewHolderForAdapterPosition(position);
    }

    /** The pull-down gesture's end: the layout calls its refresh listener. */
    static void pull(androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout) {
        try {
            // There is no public way to fire the listener, so it is read from SwipeRefreshLayout's
            // mListener field and called as if the gesture had ended.
            java.lang.reflect.Field f = layout.getClass().getDeclaredField("mListener");
            f.setAccessible(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            // A missing field or denied access fails the test rather than passing silently.
            throw new AssertionError(e);
        }
    }

    /** Drags the bar's thumb nearest to from to the position of value to. */
    static void drag(VerticalRangeSeekBar bar, float from, float to, float min, float max) {
        // The track is taken as inset by the padding plus 10 dp at each end, with min at the
        // bottom and max at the top.
        float top = bar.getPaddingTop() + 10 * bar.getResources().getDisplayMetrics().density;
        float bottom = bar.getHeight() - bar.getPaddingBottom() - 10 * bar.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // Values map linearly onto the track. With min 0 and max 30000, a from of 30000 gives top,
        // and a to of 6000 gives bottom minus one fifth of the track.
        float fromY = bottom - (from - min) / (max - min) * (bottom - top);
        float toY = bottom - (to - min) / (max - min) * (bottom - top);
        // A down, move and up sequence at a fixed x of 5, with event times t, t+50 and t+60, so
        // the bar sees one complete drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, fromY, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 5, toY, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 5, toY, 0));
    }

    @Test
    public void feedPagesAndRefreshes() {
        String cat = newCategory("Paging");
        JsonObject seller = seller("Paging Seller", "Surat");
        // Twenty-five products, so the first page of 20 leaves 5 for page 2.
        for (int i = 1; i <= 25; i++) {
            product(seller, "P" + i, "500", true, cat);
        }
        signIn(newMobile(), "Pager");
        prefs().edit().putString("FIL_CATEGORIES", "[\"" + cat + "\"]").commit();
        MainActivity main = launch(MainActivity.class);
        ProductListFragment home = home(main);
        assertEquals(20, home.productList.size());
        // The newest product comes first, so P25, the last one added, leads the list.
        assertEquals("P25", home.productList.get(0).name);
        assertFalse(home.isLastPage);
        // scrolling near the end asks for page 2
        home.binding.productList.scrollToPosition(19);
        await("page 2", () -> home.productList.size() == 25);
        // away from the top the "to top" button shows and takes the list back up
        assertEquals(View.VISIBLE, home.binding.imageBanner.getVisibility());
        home.binding.imageBanner.performClick();
        idle();
        assertEquals(0, ((androidx.recyclerview.widget.LinearLayoutManager) home.binding.productList.getLayoutManager()).findFirstVisibleItemPosition());
        // Twenty-five distinct names show that the two pages did not overlap.
        assertEquals(25, new HashSet<>(names(home)).size());
        assertEquals("P1", home.productList.get(24).name);
        // the next page is empty: paging stops, the grid stays
        home.binding.productList.scrollToPosition(24);
        idle();
        await("last page", () -> home.isLastPage);
        assertEquals(25, home.productList.size());
        assertEquals(View.VISIBLE, home.binding.refreshLayout.getVisibility());
        // pull to refresh starts again at page 1 with what is new
        product(seller, "P26", "500", true, cat);
        pull(home.binding.refreshLayout);
        loaded(home);
        assertEquals("P26", home.productList.get(0).name);
        assertEquals(20, home.productList.size());
    }

    @Test
    public void buyRentTabsAndNewArrivals() {
        String cat = newCategory("Tabs");
        JsonObject seller = seller("Tab Seller", "Surat");
        product(seller, "Sell one", "800", true, cat);
        JsonObject old = product(seller, "Rent old", "800", false, cat);
        // 30L keeps the product in long arithmetic: 30 × 86400000 is 2,592,000,000, which is above
        // Integer.MAX_VALUE. The product is dated 30 days back.
        old.addProperty("createdAt", server.Data.isoDate(new java.util.Date(System.currentTimeMillis() - 30L * 86400000)));
        product(seller, "Rent new", "800", false, cat);
        signIn(newMobile(), "Tabber");
        prefs().edit().putString("FIL_CATEGORIES", "[\"" + cat + "\"]").commit();
        ProductListFragment home = home(launch(MainActivity.class));
        // The default sell tab shows only the sell product. Tapping sheetLayout switches to rent,
        // with the newest first.
        assertEquals(List.of("Sell one"), names(home));
        home.binding.sheetLayout.performClick();
        loaded(home);
        assertEquals(List.of("Rent new", "Rent old"), names(home));
        // The first tap on priceText turns on the new-arrivals filter, shows its indicator and
        // drops the 30-day-old product. The second tap turns it off again.
        home.binding.priceText.performClick();
        loaded(home);
        assertEquals(View.VISIBLE, home.binding.avatarImage.getVisibility());
        assertEquals(List.of("Rent new"), names(home));
        home.binding.priceText.performClick();
        loaded(home);
        assertEquals(List.of("Rent new", "Rent old"), names(home));
    }

    @Test
    public void filterPanelAppliesKeepsAndResets() {
        String cat = newCategory("Filtered");
        JsonObject near = seller("Near Seller", "Rajkot");
        JsonObject far = seller("Far Seller", "Surat");
        product(near, "Cheap near", "1000", true, cat);
        product(near, "Dear near", "25000", true, cat);
        product(far, "Cheap far", "1000", true, cat);
        signIn(newMobile(), "Filterer");
        MainActivity main = launch(MainActivity.class);
        ProductListFragment home = home(main);
        home.binding.imageAvatar.performClick();
        await("categories", () -> home.sliderAdapter != null);
        // the panel opens on the categories loaded from the server
        assertEquals(server().catalog.categories.size(), home.sliderAdapter.getItemCount());
        // This relies on the adapter keeping the same order as the server's key set, so that the
        // index points at this test's category.
        int row = new ArrayList<>(server().catalog.categories.keySet()).indexOf(cat);
        // Scrolling and idling bind that row, so its holder can be found.
        home.binding.categoryList.scrollToPosition(row);
        idle();
        ((CategorySelectHolder) home.binding.categoryList.findViewHolderForAdapterPosition(row)).checkBox.performClick();
        home.binding.emptyStateLayout.performClick();
        idle();
        // Drags the price maximum from 30000 down toward 6000. The assertion only requires it to
        // fall below 10000, which leaves room for rounding in the bar.
        drag(home.binding.distanceRangeBar, 30000, 6000, 0, 30000);
        assertTrue(home.priceMax < 10000);
        assertEquals(home.priceMax + " \u20B9", home.binding.stockText.getText().toString());
        home.binding.sortLayout.performClick();
        home.binding.shareLabel.performClick();
        Intent pick = awaitStarted(main, FilterGetCityLocation.class);
        // The picker is launched on its own with the intent that the home screen fired.
        FilterGetCityLocation picker = launch(FilterGetCityLocation.class, pick);
        ((android.widget.EditText) picker.findViewById(R.id.city_searchbar)).setText("Rajkot");
        androidx.recyclerview.widget.RecyclerView cities = picker.findViewById(R.id.cityList);
        // The city list gets a fixed 1080 by 2000 size and is laid out so that its first result
        // has a holder to click.
        cities.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        cities.layout(0, 0, 1080, 2000);
        cities.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container2).performClick();
        // Robolectric does not pass the result between separately launched activities, so the
        // picker's result code and intent are handed back to MainActivity by hand.
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Rajkot, Gujarat", home.binding.filterRadio.getText().toString());
        // Applying the filters closes the panel. Only the product in the chosen category, under
        // the price cap and in Rajkot remains.
        home.binding.cartCount.performClick();
        loaded(home);
        assertEquals(List.of("Cheap near"), names(home));
        assertEquals(View.GONE, home.binding.cartLayout.getVisibility());
        // The chosen filters are kept in preferences.
        assertEquals("[\"" + cat + "\"]", prefs().getString("FIL_CATEGORIES", ""));
        assertEquals(home.priceMax, prefs().getInt("FIL_PRICE_MAX", 0));
        assertEquals("Rajkot", prefs().getString("FILTER_LOCATION_CITY", ""));
        // the next home screen starts with the kept filters
        MainActivity again = launch(MainActivity.class);
        ProductListFragment home2 = home(again);
        assertEquals(List.of("Cheap near"), names(home2));
        // back while the panel is open resets them
        home2.binding.imageAvatar.performClick();
        idle();
        // Back while the panel is open clears the stored filters: empty strings, and 30000 as the
        // price maximum.
        again.onBackPressed();
        idle();
        assertEquals("", prefs().getString("FIL_CATEGORIES", "x"));
        assertEquals(30000, prefs().getInt("FIL_PRICE_MAX", 0));
        assertEquals("", prefs().getString("FILTER_LOCATION_CITY", "x"));
        assertEquals("", prefs().getString("FIL_CITY", "x"));
    }

    /** The banner pages the slider holds now (the shown one and its neighbours), by name. */
    static java.util.Map<String, View> pages(com.smarteist.autoimageslider.SliderView slider) {
        // The slider's first child is taken as the pager.
        android.view.ViewGroup pager = (android.view.ViewGroup) slider.getChildAt(0);
        // A LinkedHashMap keeps the pages in child order. Two pages with the same name would keep
        // only the later one.
        java.util.Map<String, View> out = new java.util.LinkedHashMap<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            out.put(((android.widget.TextView) page.findViewById(R.id.nameText2)).getText().toString(), page);
        }
        return out;
    }

    static int activeBanners() {
        // Counts active banners across the whole server, including banners other tests have added.
        return (int) server().home.banners.values().stream().filter(b -> b.get("isActive").getAsBoolean()).count();
    }

    @Test
    public void bannerSliderShowsAndTurnsPages() {
        server().home.addBanner("Hidden sale", server().data.baseUrl + "uploads/h.jpg", false);
        server().home.addBanner("Diwali sale", server().data.baseUrl + "uploads/a.jpg", true);
        server().home.addBanner("Wedding sale", server().data.baseUrl + "uploads/b.jpg", true);
        signIn(newMobile(), "Banner Viewer");
        ProductListFragment home = home(launch(MainActivity.class));
        com.smarteist.autoimageslider.SliderView slider = home.binding.imageSlider;
        await("banners", () -> slider.getVisibility() == View.VISIBLE);
        idle();
        // selectedFilters holds the banners the fragment loaded. The inactive banner is left out,
        // so it matches the active count.
        assertEquals(activeBanners(), home.selectedFilters.size());
        assertFalse(pages(slider).containsKey("Hidden sale"));
        int shown = slider.getCurrentPagePosition();
        assertTrue(pages(slider).containsKey(home.selectedFilters.get(shown).name));
        // not an admin: no delete icon
        assertEquals(View.GONE, pages(slider).values().iterator().next().findViewById(R.id.deleteIcon).getVisibility());
        // every 4 s the slider turns to the next page
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertEquals(shown + 1, slider.getCurrentPagePosition());
        assertTrue(pages(slider).containsKey(home.selectedFilters.get(shown + 1).name));
    }

    @Test
    public void adminDeletesBanner() {
        JsonObject banner = server().home.addBanner("Old offer", server().data.baseUrl + "uploads/o.jpg", true);
        JsonObject admin = signIn(newMobile(), "Banner Admin");
        // The admin role is set on the server user and in the PROFILE_ROLE preference.
        admin.addProperty("role", "10");
        prefs().edit().putString("PROFILE_ROLE", "10").commit();
        ProductListFragment home = home(launch(MainActivity.class));
        com.smarteist.autoimageslider.SliderView slider = home.binding.imageSlider;
        await("banners", () -> slider.getVisibility() == View.VISIBLE);
        int before = home.selectedFilters.size();
        int at = 0;
        // Finds the banner's index by id. If the banner is not in the list, get() throws and the
        // test fails.
        while (!home.selectedFilters.get(at).id.equals(banner.get("_id").getAsString())) {
            at++;
        }
        // turn to the banner's page (its neighbours are built too)
        ((androidx.viewpager.widget.ViewPager) slider.getChildAt(0)).setCurrentItem(at, false);
        idle();
        View delete = pages(slider).get("Old offer").findViewById(R.id.deleteIcon);
        assertEquals(View.VISIBLE, delete.getVisibility());
        press(delete);
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Are you sure want to Delete this Banner?", ((android.widget.TextView) confirm.findViewById(R.id.messageView)).getText().toString());
        press(confirm.findViewById(R.id.yesButton2));
        // Waits until the fragment's list has shrunk by one before checking the server, the toast
        // and the pages.
        await("deleted", () -> home.selectedFilters.size() == before - 1);
        assertFalse(server().home.banners.containsKey(banner.get("_id").getAsString()));
        assertEquals("Banner deleted successfully", lastToast());
        idle();
        assertFalse(pages(slider).containsKey("Old offer"));
        // The slider's second child is expected to hold one child per remaining banner.
        assertEquals(before - 1, ((android.view.ViewGroup) slider.getChildAt(1)).getChildCount());
    }

    @Test
    public void likeAndUnlikeFromTheGrid() {
        String cat = newCategory("Likes");
        product(seller("Other Seller", "Surat"), "Older", "800", true, cat);
        String id = product(seller("Liked Seller", "Surat"), "Likeable", "900", true, cat).get("_id").getAsString();
        String me = signIn(newMobile(), "Liker").get("_id").getAsString();
        prefs().edit().putString("FIL_CATEGORIES", "[\"" + cat + "\"]").commit();
        ProductListFragment home = home(launch(MainActivity.class));
        // The liked product was added last, so it is the first card.
        ProductViewHolder2 card = card(home, 0);
        assertEquals("0", card.likeCountView.getText().toString());
        press(card.likeContainer);
        await("liked", () -> "1".equals(card.likeCountView.getText().toString()));
        // Each tap toggles the like. The count, the icons and the server's like set for the
        // product must all change together.
        assertTrue(server().catalog.likes.get(id).contains(me));
        assertEquals(View.VISIBLE, card.likedIcon.getVisibility());
        press(card.likeContainer);
        await("unliked", () -> "0".equals(card.likeCountView.getText().toString()));
        assertFalse(server().catalog.likes.get(id).contains(me));
        assertEquals(View.VISIBLE, card.unlikedIcon.getVisibility());
    }

    @Test
    public void drawerMenuOpensItsScreens() {
        signIn(newMobile(), "Drawer User");
        MainActivity main = launch(MainActivity.class);
        ProductListFragment home = home(main);
        bindings.NavigationHelper drawer = home.binding.navigationHelper;
        // Opening the drawer animates, so settle() runs it to the end before the menu is read.
        home.binding.menuLayout.performClick();
        MainScreenTest.settle(home.binding.drawerLayout);
        assertEquals("Drawer User", drawer.profileName.getText().toString());
        // A user without the admin role gets no admin entry.
        assertEquals(View.GONE, drawer.adminEntry.getVisibility());
        Class<?>[] screens = {com.syrania.choli.buy.rent.Activity.Profile_Page.class,
                com.syrania.choli.buy.rent.Activity.CharityActivity.class,
                com.syrania.choli.buy.rent.Activity.SettingActivity.class,
                com.syrania.choli.buy.rent.Activity.RewardActivity.class};
        // The first four menu rows open these screens in this order.
        for (int i = 0; i < screens.length; i++) {
            drawer.menuList.getChildAt(i).performClick();
            awaitStarted(main, (Class<? extends Activity>) screens[i]);
        }
        // The fifth row asks to confirm logging out. Confirming returns to the start screen and
        // clears the stored token.
        drawer.menuList.getChildAt(4).performClick();
        android.app.Dialog logout = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        press(logout.findViewById(R.id.positiveButton));
        awaitStarted(main, com.syrania.choli.buy.rent.Activity.Start_screen.class);
        assertEquals(null, prefs().getString("GENERATED_TOKEN", null));
        // an admin also gets the admin entry
        JsonObject admin = signIn(newMobile(), "Drawer Admin");
        admin.addProperty("role", "10");
        prefs().edit().putString("PROFILE_ROLE", "10").commit();
        MainActivity adminMain = launch(MainActivity.class);
        bindings.NavigationHelper adminDrawer = home(adminMain).binding.navigationHelper;
        assertEquals(View.VISIBLE, adminDrawer.adminEntry.getVisibility());
        adminDrawer.adminEntry.performClick();
        awaitStarted(adminMain, com.syrania.choli.buy.rent.Activity.AdminControlActivity.class);
    }

    @Test
    public void feedEntriesOpenTheirScreens() {
        String cat = newCategory("Entries");
        String id = product(seller("Entry Seller", "Surat"), "Openable", "700", true, cat).get("_id").getAsString();
        signIn(newMobile(), "Opener");
        prefs().edit().putString("FIL_CATEGORIES", "[\"" + cat + "\"]").commit();
        MainActivity main = launch(MainActivity.class);
        ProductListFragment home = home(main);
        card(home, 0).itemView.performClick();
        assertEquals(id, awaitStarted(main, com.syrania.choli.buy.rent.Activity.Details.class).getStringExtra("PRODUCT_CLICK"));
        home.binding.shareLayout.performClick();
        awaitStarted(main, com.syrania.choli.buy.rent.Activity.SearchActivity.class);
        home.binding.sheetIcon.performClick();
        awaitStarted(main, com.syrania.choli.buy.rent.Activity.History_Activity.class);
        home.binding.navigationHelper.instagramLink.performClick();
        // The Instagram link starts a VIEW intent rather than a screen of this app.
        Intent web = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertTrue(web.getDataString().contains("instagram"));
    }

    @Test
    public void feedErrors() {
        // nothing matches: the "no data" view replaces the grid
        signIn(newMobile(), "Nothing Found");
        prefs().edit().putString("FIL_CATEGORIES", "[\"" + newCategory("Empty") + "\"]").commit();
        MainActivity main = launch(MainActivity.class);
        ProductListFragment home = home(main);
        // An empty result hides the grid and shows the no-data layout.
        assertTrue(home.productList.isEmpty());
        assertEquals(View.VISIBLE, home.binding.loadingLayout.getVisibility());
        assertEquals(View.GONE, home.binding.refreshLayout.getVisibility());
        // a like on an item deleted meanwhile
        String cat = newCategory("Gone");
        JsonObject gone = product(seller("Gone Seller", "Surat"), "Gone soon", "700", true, cat);
        prefs().edit().putString("FIL_CATEGORIES", "[\"" + cat + "\"]").commit();
        ProductListFragment home2 = home(launch(MainActivity.class));
        // The product is removed from the server after its card is shown, so the like request
        // targets an item that no longer exists.
        server().catalog.products.remove(gone.get("_id").getAsString());
        press(card(home2, 0).likeContainer);
        await("404 toast", () -> "User not found!".equals(lastToast()));
        // a session the server no longer knows is signed out
        prefs().edit().putString("GENERATED_TOKEN", "expired").commit();
        MainActivity expired = launch(MainActivity.class);
        awaitStarted(expired, com.syrania.choli.buy.rent.Activity.Start_screen.class);
        assertEquals(null, prefs().getString("GENERATED_TOKEN", null));
    }

    @Test
    public void filterPanelSortsByPriceAndAgeGroup() {
        String cat = newCategory("Sorted");
        JsonObject seller = seller("Sort Seller", "Surat");
        // Each row is name, price and age group. Teen is the only product outside age group "2".
        for (String[] p : new String[][]{{"Mid", "2000", "2"}, {"Low", "1000", "2"}, {"High", "3000", "2"}, {"Teen", "1500", "3"}}) {
            server().catalog.addProduct(seller, p[0], p[1], "0", true, List.of(cat), List.of(), p[2], "3", "d");
        }
        signIn(newMobile(), "Sorter");
        prefs().edit().putString("FIL_CATEGORIES", "[\"" + cat + "\"]").commit();
        ProductListFragment home = home(launch(MainActivity.class));
        home.binding.imageAvatar.performClick();
        // Two panel sections are opened and one option is picked in each. Applying them stores
        // FIL_PRICE "1" and FIL_AGE "2", and gives the age-group-2 products by price, highest
        // first.
        home.binding.bottomPanelLayout.performClick();
        home.binding.sortGroup.findViewById(R.id.dress).performClick();
        home.binding.rightPanelLayout.performClick();
        home.binding.categoryGroup.findViewById(R.id.sold).performClick();
        home.binding.cartCount.performClick();
        loaded(home);
        assertEquals(List.of("High", "Mid", "Low"), names(home));
        assertEquals("2", prefs().getString("FIL_AGE", ""));
        assertEquals("1", prefs().getString("FIL_PRICE", ""));
    }

    @Test
    public void saveAndUnsaveFromTheGrid() {
        String cat = newCategory("Saving");
        product(seller("Other Seller", "Surat"), "Older", "800", true, cat);
        String id = product(seller("Saved Seller", "Surat"), "Keeper", "900", true, cat).get("_id").getAsString();
        String me = signIn(newMobile(), "Saver").get("_id").getAsString();
        prefs().edit().putString("FIL_CATEGORIES", "[\"" + cat + "\"]").commit();
        MainActivity main = launch(MainActivity.class);
        ProductListFragment home = home(main);
        ProductViewHolder2 card = card(home, 0);
        // An unsaved card shows the badge icon. Tapping the card's container saves the product and
        // shows the thumb icon instead.
        assertEquals(View.VISIBLE, card.badgeIcon.getVisibility());
        press(card.container);
        await("saved", () -> card.thumbIcon.getVisibility() == View.VISIBLE);
        assertTrue(server().catalog.wishlistOf(me).contains(id));
        // the saved-items tab shows it
        MainScreenTest.tab(main, R.id.action_wishlist);
        app.api.WishlistFragment saved = (app.api.WishlistFragment) MainScreenTest.shown(main);
        await("saved items", () -> saved.wishlistItems.size() == 1);
        MainScreenTest.tab(main, R.id.action_home);
        // Returning to the home tab binds a fresh card, which must still show the saved state
        // before the second tap removes the product from the wishlist.
        ProductViewHolder2 again = card(home(main), 0);
        assertEquals(View.VISIBLE, again.thumbIcon.getVisibility());
        press(again.container);
        await("unsaved", () -> again.badgeIcon.getVisibility() == View.VISIBLE);
        assertFalse(server().catalog.wishlistOf(me).contains(id));
    }
}
