package com.syrania.choli.buy.rent;

import static com.syrania.choli.buy.rent.DetailsTest.id;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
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

    static JsonObject item(JsonObject seller, String name, boolean isSell) {
        synchronized (server().data) {
            return server().catalog.addProduct(seller, name, "1000", "0", isSell, List.of(),
                    List.of(server().data.baseUrl + "uploads/s.jpg"), "6", "3", "Good as new");
        }
    }

    static Seller_Page open(String sellerId) {
        Intent i = new Intent(app(), Seller_Page.class);
        i.putExtra("SELLER_ID", sellerId);
        i.putExtra("SellerProfile", false);
        return launch(Seller_Page.class, i);
    }

    static int shown(Seller_Page page) {
        RecyclerView.Adapter<?> a = page.productsList.getAdapter();
        return page.productsList.getVisibility() == View.VISIBLE && a != null ? a.getItemCount() : -1;
    }

    static View row(RecyclerView rv, int position) {
        await("row " + position, () -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A pull to refresh: what the widget does once a pull is released far enough (Robolectric
     * doesn't run its settle animation, whose end calls the listener).
     */
    static void pullToRefresh(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    @Test
    public void sellerItemsInTabsWithHeaderAndPullToRefresh() throws Exception {
        JsonObject seller = server().account.addUser(newMobile(), "secret1", "Noor Fatima");
        item(seller, "Saree One", true);
        item(seller, "Saree Two", true);
        item(seller, "Lehenga To Rent", false);
        synchronized (server().data) {
            server().catalog.ratings.put(id(seller), new java.util.LinkedHashMap<>(java.util.Map.of("x", 4, "y", 5)));
        }
        signIn(newMobile(), "Rohan Kapoor");

        Seller_Page page = open(id(seller));
        await("items for sale", () -> shown(page) == 2);
        assertEquals("Noor Fatima", page.memberSinceText.getText().toString());
        assertEquals("Surat, Gujarat", page.locationText.getText().toString());
        assertEquals("Clothes from Noor Fatima", page.phoneText.getText().toString());
        assertEquals(4.5f, page.ratingBar.getRating(), 0.01);
        assertEquals("2", page.nameText.getText().toString());

        page.charitiesTabText.performClick(); // "Rent"
        await("items for rent", () -> shown(page) == 1);
        assertEquals("Lehenga To Rent", ((com.syrania.choli.buy.rent.Model.Product) page.productAdapter.products.get(0)).name);
        item(seller, "Sherwani To Rent", false);
        pullToRefresh(page.refreshLayout);
        await("refreshed", () -> shown(page) == 2);
        assertFalse(page.refreshLayout.isRefreshing());

        row(page.productsList, 0).performClick();
        Intent details = awaitStarted(page, Details.class);
        assertTrue(details.getBooleanExtra("Seller_Item", false));
    }

    @Test
    public void sellerWithoutItemsShowsProfile() {
        JsonObject seller = server().account.addUser(newMobile(), "secret1", "Empty Shop");
        signIn(newMobile(), "Dina Paul");
        Seller_Page page = open(id(seller));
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
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rating_submit).performClick();
        assertEquals("Please rate the product.", lastToast());
        assertTrue(dialog.isShowing());
        ((AppCompatRatingBar) dialog.findViewById(R.id.rating_bar)).setRating(4);
        dialog.findViewById(R.id.rating_submit).performClick();
        await("rated", () -> "\uD83D\uDE0A Thank you for rating. \uD83D\uDE0A".equals(lastToast()));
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
        Intent chooser = nextStarted(page);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("SellerPage?sellerID=" + id(seller)));

        Intent view = DetailsTest.linkIntent(send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Seller_Page.class.getName(), app().getPackageManager().resolveActivity(view, 0).activityInfo.name);
        Seller_Page linked = launch(Seller_Page.class, view.setClass(app(), Seller_Page.class));
        await("linked seller", () -> "Shared Seller".equals(linked.memberSinceText.getText().toString()));
        linked.onBackPressed();
        awaitStarted(linked, com.syrania.choli.buy.rent.Activity.MainActivity.class);
    }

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
        assertEquals(View.GONE, open(id(seller)).adminPanel.getVisibility());
        becomeAdmin(server().data.users.get(app().getSharedPreferences("APP_PREF", 0).getString("PROFILE_USERID", "")));

        Seller_Page page = open(id(seller));
        assertEquals(View.VISIBLE, page.adminPanel.getVisibility());
        page.adminPanel.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Block Seller?", text(dialog.findViewById(android.R.id.content), R.id.txtTitle));
        ((Button) dialog.findViewById(R.id.btnActionYes)).performClick();
        await("blocked", () -> "Seller Block Successfully.".equals(lastToast()) && page.isFinishing());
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
        View menu = row(page.productsList, 0).findViewById(R.id.imgMenu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        menu.performClick();
        PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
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
        r.findViewById(R.id.buttonLike).performClick();
        await("liked", () -> r.findViewById(R.id.imgLike).getVisibility() == View.VISIBLE);
        assertEquals("1", text(r, R.id.textLike));
        assertTrue(server().catalog.likes.get(id(p)).contains(me));
    }
}
