/*
 * Robolectric tests for the saved-items tab that seed the test server's catalog and a buyer's
 * wishlist, open MainActivity, switch the bottom navigation to the wishlist tab and check what the
 * list shows and does. The helpers build products (product), force a layout so rows get holders
 * (layOut), fire pull-to-refresh (pull) and return the tab's fragment (openWishlistTab).
 * WishlistFragment.refreshPending is static state shared with Details, so a test clears it before
 * each step that should set it.
 */
package com.syrania.choli.buy.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.syrania.choli.buy.rent.Activity.Details;
import com.syrania.choli.buy.rent.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.api.WishlistFragment;
import app.wishlist.FeedViewHolder;
import util.ErrorReporter;

/** The saved-items bottom tab (WishlistFragment). */
public class WishlistTest extends AppTest {

    static JsonObject product(JsonObject seller, String name) {
        // The first category key is used, so the catalog needs at least one category, or next()
        // throws NoSuchElementException.
        String cat = server().catalog.categories.keySet().iterator().next();
        return server().catalog.addProduct(seller, name, "1000", "10", true, List.of(cat),
                List.of(server().data.baseUrl + "uploads/" + name + ".jpg"), "2", "3", "d");
    }

    /** Lays a list out on a phone-sized area so its rows get holders. */
    static void layOut(RecyclerView list) {
        // A RecyclerView with no measured size lays out no rows, and
        // findViewHolderForAdapterPosition then returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1800);
    }

    /** A pull-to-refresh gesture: what the layout calls when the spinner is pulled down and let go. */
    static void pull(SwipeRefreshLayout layout) {
        try {
            // Reflection reads the layout's private listener; a missing field fails the test
            // through the AssertionError below.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static WishlistFragment openWishlistTab(MainActivity main) {
        main.bottomNavigation.setSelectedItemId(R.id.action_wishlist);
        // Idling lets the fragment transaction from the tab switch commit, so findFragmentById
        // finds the new fragment.
        idle();
        return (WishlistFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void savedProductsUnsaveResaveLikeOpenAndScrollToTop() {
        JsonObject seller = server().account.addUser(newMobile(), "pw1234", "Saree House");
        String me = signIn(newMobile(), "Buyer One").get("_id").getAsString();
        // a hidden item of another seller drops out, and the rows keep their own sellers' towns
        JsonObject other = server().account.addUser(newMobile(), "pw1234", "Pune Wear");
        other.addProperty("city", "Pune");
        other.addProperty("state", "Maharashtra");
        // The test adds ids to this set and later asserts on it after unsaving, so it relies on
        // this being the server's live wishlist.
        Set<String> saved = server().catalog.wishlistOf(me);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < 12; i++) { // older saves, enough rows to scroll
            saved.add(product(seller, "Older " + i).get("_id").getAsString());
        }
        // Twelve older saves plus eight here make 20; Saree 3 (the other seller's) is hidden and
        // Saree 4 deleted below, which leaves the 18 rows awaited later.
        for (int i = 0; i < 8; i++) {
            String id = product(i == 3 ? other : seller, "Saree " + i).get("_id").getAsString();
            ids.add(id);
            saved.add(id);
        }
        server().catalog.products.get(ids.get(3)).addProperty("isActive", false);
        server().catalog.products.remove(ids.get(4));

        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        WishlistFragment tab = openWishlistTab(c.get());
        await("saved items", () -> tab.recyclerView.getAdapter() != null && tab.recyclerView.getAdapter().getItemCount() == 18);
        assertEquals(View.GONE, tab.emptyLayout.getVisibility());
        // Scrolling from row 5 back to row 0 lays out each row in turn and ends at the top, so the
        // holder taken for row 0 stays attached. Newest saves come first, so rows 0–2 are Saree 7,
        // 6 and 5, and row 3 is Saree 2. Every row showing the first seller's town shows that the
        // Pune item is absent.
        for (int i = 5; i >= 0; i--) {
            tab.recyclerView.scrollToPosition(i);
            layOut(tab.recyclerView);
            FeedViewHolder row = (FeedViewHolder) tab.recyclerView.findViewHolderForAdapterPosition(i);
            assertEquals("row " + i, "Surat, Gujarat", row.locationText.getText().toString());
        }
        FeedViewHolder newest = (FeedViewHolder) tab.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, newest.wishlistFilledIcon.getVisibility());

        // unsave the newest (Saree 7), then save it again
        WishlistFragment.refreshPending = false;
        // refreshPending was cleared just above, so the assertion after this press shows that
        // unsaving sets it.
        press(newest.wishlistContainer);
        await("unsaved", () -> newest.wishlistEmptyIcon.getVisibility() == View.VISIBLE);
        assertFalse(saved.contains(ids.get(7)));
        assertTrue(WishlistFragment.refreshPending);
        press(newest.wishlistContainer);
        await("saved again", () -> newest.wishlistFilledIcon.getVisibility() == View.VISIBLE);
        assertTrue(saved.contains(ids.get(7)));

        // like, then unlike
        press(newest.likeContainer);
        await("liked", () -> newest.likeFilledIcon.getVisibility() == View.VISIBLE);
        assertTrue(server().catalog.likes.get(ids.get(7)).contains(me));
        // The product starts with no likes, so one like makes the count "1".
        assertEquals("1", newest.likeCountText.getText().toString());
        press(newest.likeContainer);
        await("unliked", () -> newest.likeEmptyIcon.getVisibility() == View.VISIBLE);
        assertFalse(server().catalog.likes.get(ids.get(7)).contains(me));

        // open an item
        newest.itemView.performClick();
        Intent details = awaitStarted(c.get(), Details.class);
        assertEquals(ids.get(7), details.getStringExtra("PRODUCT_CLICK"));

        // scroll to top
        tab.recyclerView.scrollToPosition(17);
        // Position 17 is the last of the 18 rows; the layout is needed before the grid can report
        // a first visible position above 0.
        layOut(tab.recyclerView);
        GridLayoutManager grid = (GridLayoutManager) tab.recyclerView.getLayoutManager();
        assertTrue(grid.findFirstVisibleItemPosition() > 0);
        // The back button scrolls the list to the top instead of leaving the screen, which the
        // next layout confirms.
        tab.backButton.performClick();
        layOut(tab.recyclerView);
        assertEquals(0, grid.findFirstVisibleItemPosition());

        // unsaving on the opened item's page (Details) flags the list, which reloads on return
        WishlistFragment.refreshPending = false;
        // The item page is built from the intent that was captured, as a separate activity beside
        // the still-open MainActivity.
        Details page = Robolectric.buildActivity(Details.class, details).setup().get();
        await("item page", () -> page.primaryActionAltIcon.getVisibility() == View.VISIBLE);
        press(page.primaryActionLayout);
        await("unsaved there", () -> page.primaryActionIcon.getVisibility() == View.VISIBLE);
        assertTrue(WishlistFragment.refreshPending);
        // Resuming MainActivity makes the tab reload because refreshPending is set; Saree 7 was
        // unsaved on the item page, so 18 rows become 17, and the flag is cleared again.
        c.pause().resume();
        await("reloaded", () -> tab.recyclerView.getAdapter().getItemCount() == 17);
        assertFalse(WishlistFragment.refreshPending);
    }

    @Test
    public void onlyHiddenSavedShowsEmptyViewUntilPullRefresh() {
        JsonObject seller = server().account.addUser(newMobile(), "pw1234", "Saree House");
        String me = signIn(newMobile(), "Buyer Two").get("_id").getAsString();
        // Only one saved item exists and it is inactive, so the tab shows its empty view, hides
        // the list and reports no error.
        JsonObject hidden = product(seller, "Hidden Saree");
        hidden.addProperty("isActive", false);
        server().catalog.wishlistOf(me).add(hidden.get("_id").getAsString());
        WishlistFragment tab = openWishlistTab(launch(MainActivity.class));
        await("empty view", () -> tab.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.recyclerView.getVisibility());
        assertFalse(ErrorReporter.isShowing());

        // saved meanwhile elsewhere: a pull brings it in
        server().catalog.wishlistOf(me).add(product(seller, "Fresh Saree").get("_id").getAsString());
        // The new save is only picked up after the pull, which shows the list reloads on refresh
        // and not by itself.
        pull(tab.refreshLayout);
        await("refreshed", () -> tab.recyclerView.getVisibility() == View.VISIBLE
                && tab.recyclerView.getAdapter() != null && tab.recyclerView.getAdapter().getItemCount() == 1);
    }
}
