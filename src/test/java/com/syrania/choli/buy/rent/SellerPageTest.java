/*
 * Exercises the seller page against the test server. Each test seeds a seller with products or
 * charity items through the server's catalog and listing, signs in a viewer and opens the page
 * with the same two extras every time. It then asserts on the header, the sale, rent and charity
 * tabs, rating, reporting, sharing, liking, saving and the admin actions. Seeding and promotion
 * hold the lock on server().data while they change server records. The shown and charities helpers
 * return -1 while a list is hidden or has no adapter, so a wait on an exact count cannot pass on
 * an invisible list. Admin tests promote the viewer both in the server record and in the app's
 * stored role.
 */
package com.syrania.choli.buy.rent;

import static com.syrania.choli.buy.rent.DetailsTest.id;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.syrania.choli.buy.rent.Activity.Details;
import com.syrania.choli.buy.rent.Activity.ProductBookingActivity;
import com.syrania.choli.buy.rent.Activity.ReportActivity;
import com.syrania.choli.buy.rent.Activity.Seller_Page;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Seller_Page (jobs.md §2.12), opened as the details screen's "seller's items" opens it. */
public class SellerPageTest extends AppTest {

    /**
     * Adds a product for the seller priced "1000" with discount "0" and one image under the
     * server's uploads path. isSell true puts it in the sale tab and false in the rent tab, as the
     * tab tests show; the other arguments are passed as they stand.
     */
    static JsonObject item(JsonObject seller, String name, boolean isSell) {
        synchronized (server().data) {
            return server().catalog.addProduct(seller, name, "1000", "0", isSell, List.of(),
                    List.of(server().data.baseUrl + "uploads/s.jpg"), "6", "3", "Good as new");
        }
    }

    /**
     * SELLER_ID picks whose profile and items load; SellerProfile is passed false on every open
     * here.
     */
    static Seller_Page open(String sellerId) {
        Intent i = new Intent(app(), Seller_Page.class);
        i.putExtra("SELLER_ID", sellerId);
        i.putExtra("SellerProfile", false);
        return launch(Seller_Page.class, i);
    }

    /**
     * Row count of the product grid, or -1 when the grid is not visible or has no adapter yet. For
     * example, an empty seller whose grid is hidden gives -1, not 0, so shown(page) == 1 waits for
     * real rows.
     */
    static int shown(Seller_Page page) {
        RecyclerView.Adapter<?> a = page.productsList.getAdapter();
        return page.productsList.getVisibility() == View.VISIBLE && a != null ? a.getItemCount() : -1;
    }

    /**
     * Waits for layout to produce the holder before returning its view, so callers can click right
     * after an asynchronous load.
     */
    static View row(RecyclerView rv, int position) {
        await("row " + position, () -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A pull to refresh: what the widget does once a pull is released far enough (Robolectric
     * doesn't run its settle animation, whose end calls the listener).
     */
    static void pullToRefresh(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // The listener sits in a private field with no getter, so it is read by reflection; the
        // field name belongs to the library's internals, and this helper depends on it.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        // Refreshing is set first, as a real pull would leave it, so the test can later check that
        // the page's handler turned it off.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    @Test
    public void sellerItemsInTabsWithHeaderAndPullToRefresh() throws Exception {
        JsonObject seller = server().account.addUser(newMobile(), "secret1", "Noor Fatima");
        item(seller, "Saree One", true);
        item(seller, "Saree Two", true);
        item(seller, "Lehenga To Rent", false);
        // Two ratings, 4 and 5, keyed by rater; the header should show their mean, (4 + 5) / 2 =
        // 4.5.
        synchronized (server().data) {
            server().catalog.ratings.put(id(seller), new java.util.LinkedHashMap<>(java.util.Map.of("x", 4, "y", 5)));
        }
        signIn(newMobile(), "Rohan Kapoor");

        Seller_Page page = open(id(seller));
        await("items for sale", () -> shown(page) == 2);
        // The field names don't match what they hold here: memberSinceText shows the seller's name
        // and phoneText the "Clothes from" line.
        assertEquals("Noor Fatima", page.memberSinceText.getText().toString());
        assertEquals("Surat, Gujarat", page.locationText.getText().toString());
        assertEquals("Clothes from Noor Fatima", page.phoneText.getText().toString());
        assertEquals(4.5f, page.ratingBar.getRating(), 0.01);
        // Only the two items for sale are counted; the rent item sits in the other tab.
        assertEquals("2", page.itemCountText.getText().toString());

        // The tab views carry other names than their labels; the trailing comments give the label
        // each click hits.
        page.charitiesTabText.performClick(); // "Rent"
        await("items for rent", () -> shown(page) == 1);
        assertEquals("Lehenga To Rent", ((com.syrania.choli.buy.rent.Model.Product) page.productAdapter.products.get(0)).name);
        // This item is added after the page has loaded, so only the refresh can take the rent
        // count from 1 to 2.
        item(seller, "Sherwani To Rent", false);
        pullToRefresh(page.refreshLayout);
        await("refreshed", () -> shown(page) == 2);
        // The refresh handler must clear the spinner once the reload finishes.
        assertFalse(page.refreshLayout.isRefreshing());

        row(page.productsList, 0).performClick();
        Intent details = awaitStarted(page, Details.class);
        // The default false makes a missing extra fail the check.
        assertTrue(details.getBooleanExtra("Seller_Item", false));
    }

    @Test
    public void sellerWithoutItemsShowsProfile() {
        JsonObject seller = server().account.addUser(newMobile(), "secret1", "Empty Shop");
        signIn(newMobile(), "Dina Paul");
        Seller_Page page = open(id(seller));
        // A seller without items still loads the header, so the test waits on the name and then
        // finds the empty layout shown in place of the grid.
        await("profile header", () -> "Empty Shop".equals(page.memberSinceText.getText().toString()));
        assertEquals(View.VISIBLE, page.emptyLayout.getVisibility());
        assertEquals("Surat, Gujarat", page.locationText.getText().toString());
    }

    @Test
    public void rateSellerAndRefuseNoRating() {
        JsonObject seller = server().account.addUser(newMobile(), "secret1", "Rated Seller");
        String me = id(signIn(newMobile(), "Karan Bhatt"));
        Seller_Page page = open(id(seller));
        page.contactTab.performClick(); // "Rate"
        // Cancel must close the dialog without sending a rating.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.rating_cancel));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        page.contactTab.performClick();
        // Runs pending main-looper work so that the dialog from the second click is the latest
        // one.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        press(dialog.findViewById(R.id.rating_submit));
        // Submitting with zero stars is refused with a toast and the dialog stays open.
        assertEquals("Please rate the product.", lastToast());
        assertTrue(dialog.isShowing());
        ((AppCompatRatingBar) dialog.findViewById(R.id.rating_bar)).setRating(4);
        press(dialog.findViewById(R.id.rating_submit));
        await("rated", () -> "\uD83D\uDE0A Thank you for rating. \uD83D\uDE0A".equals(lastToast()));
        // The server stores the rating under the seller's id, keyed by the rater's id.
        assertEquals(Integer.valueOf(4), server().catalog.ratings.get(id(seller)).get(me));
    }

    @Test
    public void reportAndShareSeller() {
        JsonObject seller = server().account.addUser(newMobile(), "secret1", "Shared Seller");
        signIn(newMobile(), "Leela Nair");
        Seller_Page page = open(id(seller));
        page.charityButton.performClick(); // "Report"
        Intent report = awaitStarted(page, ReportActivity.class);
        assertEquals(id(seller), report.getStringExtra("SELLER_ID"));
        page.productsTab.performClick(); // "Share"
        // Share starts a chooser that wraps the send intent, so the text is read from the
        // chooser's EXTRA_INTENT.
        Intent chooser = nextStarted(page);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("SellerPage?sellerID=" + id(seller)));

        // The shared text turned into a view intent must resolve through the manifest to
        // Seller_Page, so the link opens this screen.
        Intent view = DetailsTest.linkIntent(send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Seller_Page.class.getName(), app().getPackageManager().resolveActivity(view, 0).activityInfo.name);
        Seller_Page linked = launch(Seller_Page.class, view.setClass(app(), Seller_Page.class));
        await("linked seller", () -> "Shared Seller".equals(linked.memberSinceText.getText().toString()));
        // Back from a page opened by link starts MainActivity.
        linked.onBackPressed();
        awaitStarted(linked, com.syrania.choli.buy.rent.Activity.MainActivity.class);
    }

    /**
     * Promotes on both sides: role "10" in the server record and PROFILE_ROLE "10" in the app's
     * prefs. A page opened before this call keeps its user view, as the admin tests show, so only
     * pages opened afterwards show admin controls.
     */
    static void becomeAdmin(JsonObject user) {
        synchronized (server().data) {
            user.addProperty("role", "10");
        }
        app().getSharedPreferences("APP_PREF", 0).edit().putString("PROFILE_ROLE", "10").commit();
    }

    @Test
    public void adminBlocksSeller() {
        JsonObject seller = server().account.addUser(newMobile(), "secret1", "Fraud Seller");
        item(seller, "Fake Saree", true);
        signIn(newMobile(), "Site Admin");
        Seller_Page asUser = open(id(seller));
        // Before promotion the admin panel is hidden and a tap on the photo opens no popup.
        assertEquals(View.GONE, asUser.adminPanel.getVisibility());
        asUser.sellerImage.performClick();
        assertEquals(View.GONE, asUser.popupLayout.getVisibility());
        // The signed-in user's server record is found by the PROFILE_USERID stored at sign-in.
        becomeAdmin(server().data.users.get(app().getSharedPreferences("APP_PREF", 0).getString("PROFILE_USERID", "")));

        Seller_Page page = open(id(seller));
        assertEquals(View.VISIBLE, page.adminPanel.getVisibility());
        page.sellerImage.performClick(); // the seller's photo, large
        assertEquals(View.VISIBLE, page.popupLayout.getVisibility());
        // With the photo popup open, back closes only the popup and the page stays.
        page.onBackPressed();
        assertEquals(View.GONE, page.popupLayout.getVisibility());
        assertFalse(page.isFinishing());
        page.adminPanel.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Block Seller?", text(dialog.findViewById(android.R.id.content), R.id.titleView));
        press(dialog.findViewById(R.id.yesButton2));
        await("blocked", () -> "Seller Block Successfully.".equals(lastToast()) && page.isFinishing());
        // Blocking sets isActive false on the seller record, and the page finishes once the toast
        // is shown.
        assertFalse(seller.get("isActive").getAsBoolean());
    }

    @Test
    public void adminOpensBookingsOfAnItem() {
        JsonObject seller = server().account.addUser(newMobile(), "secret1", "Booked Seller");
        JsonObject rent = item(seller, "Rent Gown", false);
        JsonObject admin = signIn(newMobile(), "Booking Admin");
        becomeAdmin(admin);
        Seller_Page page = open(id(seller));
        page.charitiesTabText.performClick(); // "Rent"
        await("rent items", () -> shown(page) == 1);
        // The row's menu button is visible for an admin viewer.
        View menu = row(page.productsList, 0).findViewById(R.id.imgMenu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        press(menu);
        // The menu is a PopupWindow, taken from Robolectric's record of the latest one shown.
        PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's view ids don't match their labels; this entry opens the item's bookings.
        popup.getContentView().findViewById(R.id.textDelete).performClick(); // "Bookings"
        Intent booking = awaitStarted(page, ProductBookingActivity.class);
        assertEquals(id(rent), booking.getStringExtra("PRODUCT_ID"));
    }

    @Test
    public void likeFromTheGrid() {
        JsonObject seller = server().account.addUser(newMobile(), "secret1", "Liked Seller");
        JsonObject p = item(seller, "Liked Kurti", true);
        String me = id(signIn(newMobile(), "Fan"));
        Seller_Page page = open(id(seller));
        await("grid", () -> shown(page) == 1);
        View r = row(page.productsList, 0);
        press(r.findViewById(R.id.buttonLike));
        await("liked", () -> r.findViewById(R.id.imgLike).getVisibility() == View.VISIBLE);
        assertEquals("1", text(r, R.id.textLike));
        // The like is stored on the server as the viewer's id in the product's set of likes.
        assertTrue(server().catalog.likes.get(id(p)).contains(me));
        press(page.findViewById(R.id.btnBack));
        assertTrue(page.isFinishing());
    }

    @Test
    public void ratingAGoneSellerAndAnExpiredSessionAreReported() {
        JsonObject seller = server().account.addUser(newMobile(), "secret1", "Leaving Seller");
        signIn(newMobile(), "Late Rater");
        Seller_Page page = open(id(seller));
        await("profile header", () -> "Leaving Seller".equals(page.memberSinceText.getText().toString()));
        // Removing the seller after the page has loaded makes the rating request find no user,
        // which the page reports with the server's message.
        synchronized (server().data) {
            server().data.users.remove(id(seller));
        }
        page.contactTab.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Lets the dialog finish showing before its rating bar is set.
        idle();
        ((AppCompatRatingBar) dialog.findViewById(R.id.rating_bar)).setRating(2);
        press(dialog.findViewById(R.id.rating_submit));
        await("404", () -> "User not found!".equals(lastToast()));

        // Dropping the stored token on the server makes the next page's request fail, so the page
        // toasts the failure and shows the empty layout.
        server().data.tokens.remove(app().getSharedPreferences("APP_PREF", 0).getString("GENERATED_TOKEN", ""));
        Seller_Page expired = open(id(server().account.addUser(newMobile(), "secret1", "Any Seller")));
        await("refused", () -> String.valueOf(lastToast()).startsWith("onResponse Failed Message"));
        assertEquals(View.VISIBLE, expired.emptyLayout.getVisibility());
    }

    static PopupWindow menuOf(View row) {
        // Product rows hold the menu button as imgMenu and charity rows as favoriteButton, so
        // either is accepted; it must be visible before it is pressed.
        View menu = row.findViewById(R.id.imgMenu) != null ? row.findViewById(R.id.imgMenu) : row.findViewById(R.id.favoriteButton);
        assertEquals(View.VISIBLE, menu.getVisibility());
        press(menu);
        return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Adds a charity item for the donor with one image; with active false it is left out of the
     * list a normal viewer sees, which is why the charity test expects 2 of 3.
     */
    static JsonObject charity(JsonObject donor, String name, boolean active) {
        synchronized (server().data) {
            return server().listing.addCharity(donor, name, "Free to a good home", List.of(server().data.baseUrl + "uploads/c.jpg"), active);
        }
    }

    /**
     * Same rule as shown, for the charity list: -1 while hidden or without an adapter.
     */
    static int charities(Seller_Page page) {
        RecyclerView.Adapter<?> a = page.charitiesList.getAdapter();
        return page.charitiesList.getVisibility() == View.VISIBLE && a != null ? a.getItemCount() : -1;
    }

    @Test
    public void adminHidesShowsAndDeletesAnItem() {
        JsonObject seller = server().account.addUser(newMobile(), "secret1", "Moderated Seller");
        JsonObject p = item(seller, "Odd Saree", true);
        item(seller, "Fine Saree", true);
        becomeAdmin(signIn(newMobile(), "Moderator"));
        Seller_Page page = open(id(seller));
        await("grid", () -> shown(page) == 2);

        // Rows are newest first, so position 1 holds the item added earlier.
        PopupWindow popup = menuOf(row(page.productsList, 1)); // the older item, Odd Saree
        // The status entry's label follows isActive: "Hide" while the item is active and "Show"
        // once it is hidden.
        assertEquals("Hide", text(popup.getContentView(), R.id.textStatus));
        popup.getContentView().findViewById(R.id.textStatus).performClick();
        await("hidden", () -> "Item Hide Successfully.".equals(lastToast()));
        assertFalse(p.get("isActive").getAsBoolean());
        // After hiding, the grid reloads and still lists both items for the admin, with the hidden
        // one drawn at reduced alpha.
        await("reloaded, dimmed", () -> shown(page) == 2 && row(page.productsList, 1).getAlpha() < 1f);

        popup = menuOf(row(page.productsList, 1));
        assertEquals("Show", text(popup.getContentView(), R.id.textStatus));
        popup.getContentView().findViewById(R.id.textStatus).performClick();
        await("shown again", () -> "Item Show Successfully.".equals(lastToast()));
        assertTrue(p.get("isActive").getAsBoolean());

        popup = menuOf(row(page.productsList, 1));
        // In the product menu the textShare view is the Delete entry.
        popup.getContentView().findViewById(R.id.textShare).performClick(); // "Delete"
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Delete?", text(confirm.findViewById(android.R.id.content), R.id.titleView));
        press(confirm.findViewById(R.id.yesButton2)); // labelled "Yes"
        await("deleted", () -> "Item Delete Successfully.".equals(lastToast()));
        // Deletion removes the product from the server's map, and the grid reloads to the one
        // remaining row.
        assertFalse(server().catalog.products.containsKey(id(p)));
        await("one left", () -> shown(page) == 1);
    }

    @Test
    public void charityItemsTabAndOpenOne() throws Exception {
        JsonObject donor = server().account.addUser(newMobile(), "secret1", "Kind Donor");
        charity(donor, "School Uniform", true);
        JsonObject c = charity(donor, "Winter Jacket", true);
        charity(donor, "Hidden Coat", false);
        signIn(newMobile(), "Needy Student");
        Seller_Page page = open(id(donor));
        page.contactTabText.performClick(); // "Charity"
        // Three items were added but the inactive one is left out, so the count is 2.
        await("charity items", () -> charities(page) == 2);
        pullToRefresh(page.refreshLayout);
        // Also checks the adapter's own list, so a refresh that appended to the old rows, giving
        // 4, would fail.
        await("refreshed charity items", () -> charities(page) == 2 && page.charityAdapter.items.size() == 2);
        row(page.charitiesList, 0).performClick();
        Intent open = awaitStarted(page, com.syrania.choli.buy.rent.Activity.CharityDetailsActivity.class);
        // Row 0 is the last active item added, so its id is the one passed as PRODUCT_CLICK.
        assertEquals(id(c), open.getStringExtra("PRODUCT_CLICK")); // newest first
    }

    @Test
    public void adminHidesAndDeletesACharityItem() {
        JsonObject donor = server().account.addUser(newMobile(), "secret1", "Odd Donor");
        JsonObject c = charity(donor, "Torn Shirt", true);
        becomeAdmin(signIn(newMobile(), "Charity Moderator"));
        Seller_Page page = open(id(donor));
        page.contactTabText.performClick();
        await("charity item", () -> charities(page) == 1);
        PopupWindow popup = menuOf(row(page.charitiesList, 0));
        // In the charity menu toggleOption carries the Hide and Show label, and actionOption
        // deletes.
        assertEquals("Hide", text(popup.getContentView(), R.id.toggleOption));
        popup.getContentView().findViewById(R.id.toggleOption).performClick();
        await("hidden", () -> "Item Hide Successfully.".equals(lastToast()));
        assertFalse(c.get("isActive").getAsBoolean());

        popup = menuOf(row(page.charitiesList, 0));
        popup.getContentView().findViewById(R.id.actionOption).performClick(); // delete
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Delete?", text(confirm.findViewById(android.R.id.content), R.id.titleView));
        press(confirm.findViewById(R.id.yesButton2));
        await("deleted", () -> "Item Delete Successfully.".equals(lastToast()));
        assertFalse(server().listing.charities.containsKey(id(c)));
    }

    @Test
    public void saveFromTheGrid() {
        JsonObject seller = server().account.addUser(newMobile(), "secret1", "Saved Seller");
        JsonObject p = item(seller, "Saved Kurti", true);
        String me = id(signIn(newMobile(), "Collector"));
        Seller_Page page = open(id(seller));
        await("grid", () -> shown(page) == 1);
        View r = row(page.productsList, 0);
        press(r.findViewById(R.id.buttonSave));
        // imgDeleteRed marks a saved item and imgDelete an unsaved one; a second press toggles
        // back and removes the id from the wishlist.
        await("saved", () -> r.findViewById(R.id.imgDeleteRed).getVisibility() == View.VISIBLE);
        assertTrue(server().catalog.wishlistOf(me).contains(id(p)));
        press(r.findViewById(R.id.buttonSave));
        await("unsaved", () -> r.findViewById(R.id.imgDelete).getVisibility() == View.VISIBLE);
        assertFalse(server().catalog.wishlistOf(me).contains(id(p)));
    }
}
