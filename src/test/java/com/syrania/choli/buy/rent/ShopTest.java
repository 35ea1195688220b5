/*
 * Robolectric tests for the seller's own shop tab (ProfileFragment in MainActivity), plus static
 * helpers that ShopMenuTest imports. listing seeds a product on the server under its first
 * category, and openShopTab selects the bottom-navigation item and returns the fragment. shown,
 * card and menuOf read the product list's count, one bound row and that row's popup menu.
 * awaitChooser drains the activity's started intents until a share chooser appears. The tests
 * cover the selling and renting tabs, greyed hidden rows, share, edit profile, the menu's edit and
 * bookings entries, likes, and the empty view with pull-to-refresh.
 */
package com.syrania.choli.buy.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.app.Dialog;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syrania.choli.buy.rent.Activity.CharityDetailsActivity;
import com.syrania.choli.buy.rent.Activity.Details;
import com.syrania.choli.buy.rent.Activity.Edit_Categories;
import com.syrania.choli.buy.rent.Activity.MainActivity;
import com.syrania.choli.buy.rent.Activity.ProductBookingActivity;
import com.syrania.choli.buy.rent.Activity.Profile_Page;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.api.ProfileFragment;
import app.wishlist.CharityItemViewHolder;
import app.wishlist.ProductViewHolder3;
import util.ErrorReporter;

/** The "my shop" bottom tab (ProfileFragment): own listings, their menu, share, edit profile. */
public class ShopTest extends AppTest {

    /**
     * The first key of the catalog's categories is used, so the server must hold at least one
     * category or next() throws. The image URL swaps spaces for underscores: "Party Gown" gives
     * uploads/Party_Gown.jpg. isSell true lists the item for sale; false lists it for rent, shown
     * as "For Rent".
     */
    static JsonObject listing(JsonObject seller, String name, boolean isSell) {
        String cat = server().catalog.categories.keySet().iterator().next();
        return server().catalog.addProduct(seller, name, "1200", "25", isSell, List.of(cat),
                List.of(server().data.baseUrl + "uploads/" + name.replace(' ', '_') + ".jpg"), "3", "6", "Worn twice");
    }

    static ProfileFragment openShopTab(MainActivity main) {
        main.bottomNavigation.setSelectedItemId(R.id.action_profile);
        // The fragment transaction must be applied before findFragmentById can return the shop
        // fragment; the cast fails if another fragment is in the container.
        idle();
        return (ProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static int shown(RecyclerView list) {
        // -1 stands for a list that is not visible or has no adapter, so it never matches a count,
        // not even 0.
        return list.getVisibility() == View.VISIBLE && list.getAdapter() != null ? list.getAdapter().getItemCount() : -1;
    }

    static ProductViewHolder3 card(ProfileFragment shop, int i) {
        // The list is laid out first because findViewHolderForAdapterPosition returns null for
        // rows that are not bound; a position out of range still gives null.
        WishlistTest.layOut(shop.productRecyclerView);
        return (ProductViewHolder3) shop.productRecyclerView.findViewHolderForAdapterPosition(i);
    }

    static PopupWindow menuOf(ProfileFragment shop, int i) {
        press(card(shop, i).menuButton);
        // The menu button shows a PopupWindow, and the application shadow hands back the latest
        // one.
        return shadowOf((android.app.Application) app()).getLatestPopupWindow();
    }

    static Intent awaitChooser(android.app.Activity a) {
        // A one-element array lets the lambda pass its result out, since it cannot assign a local
        // variable.
        Intent[] found = new Intent[1];
        await("share sheet", () -> {
            // nextStarted consumes intents, so any non-chooser intents met on the way are dropped,
            // not left for later checks.
            for (Intent i = nextStarted(a); i != null; i = nextStarted(a)) {
                if (Intent.ACTION_CHOOSER.equals(i.getAction())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void myListingsInSellingAndRentingTabsShareAndEditProfile() {
        JsonObject me = signIn(newMobile(), "Riya Boutique");
        JsonObject other = server().account.addUser(newMobile(), "pw1234", "Other Shop");
        listing(me, "Silk Saree", true);
        listing(me, "Party Gown", true);
        listing(me, "Bridal Lehenga", false);
        listing(other, "Not Mine", true);
        // "Old Kurti" is seeded last and then marked inactive directly on the catalog entry. It is
        // therefore the newest card, at position 0, and greyed to 0.3.
        server().catalog.products.get(listing(me, "Old Kurti", true).get("_id").getAsString()).addProperty("isActive", false);

        MainActivity main = launch(MainActivity.class);
        ProfileFragment shop = openShopTab(main);
        assertEquals("Riya Boutique", shop.nameView.getText().toString());
        assertEquals("Surat, Gujarat", shop.locationView.getText().toString());
        // The count of 3 is Silk Saree, Party Gown and Old Kurti; Bridal Lehenga is a rent item
        // and "Not Mine" belongs to another user.
        await("selling items", () -> shown(shop.productRecyclerView) == 3);
        assertEquals("3", shop.subtitleView.getText().toString());
        // newest first, the hidden one greyed out
        assertEquals("For Sell", card(shop, 0).typeView.getText().toString());
        assertEquals(0.3f, card(shop, 0).cardLayout.getAlpha(), 0.01f);

        // buyTab switches the list to the seller's renting items, here only Bridal Lehenga.
        shop.buyTab.performClick();
        await("renting items", () -> shown(shop.productRecyclerView) == 1);
        assertEquals("For Rent", card(shop, 0).typeView.getText().toString());

        card(shop, 0).itemView.performClick();
        Intent open = awaitStarted(main, Details.class);
        assertTrue(open.getBooleanExtra("Seller_Item", false));

        shop.shareButton.performClick();
        Intent chooser = awaitChooser(main);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must end with the seller's own id on the SellerPage link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("SellerPage?sellerID=" + me.get("_id").getAsString()));

        shop.editProfileLayout.performClick();
        awaitStarted(main, Profile_Page.class);
    }

    @Test
    public void productMenuEditBookingsAndLikeOwnProduct() {
        JsonObject me = signIn(newMobile(), "Riya Boutique");
        JsonObject gown = listing(me, "Party Gown", true);
        JsonObject lehenga = listing(me, "Bridal Lehenga", false);
        MainActivity main = launch(MainActivity.class);
        ProfileFragment shop = openShopTab(main);
        // Only Party Gown is for sale; the lehenga waits on the renting tab.
        await("selling items", () -> shown(shop.productRecyclerView) == 1);

        PopupWindow menu = menuOf(shop, 0);
        // A sale item's menu hides option4 (bookings), and option3 reads "Hide" because the item
        // is active.
        assertEquals(View.GONE, menu.getContentView().findViewById(R.id.option4).getVisibility());
        assertEquals("Hide", ((android.widget.TextView) menu.getContentView().findViewById(R.id.option3)).getText().toString());
        menu.getContentView().findViewById(R.id.option1).performClick();
        // The menu is dismissed before the edit screen is started.
        assertFalse(menu.isShowing());
        Intent edit = awaitStarted(main, Edit_Categories.class);
        assertEquals(gown.get("_id").getAsString(), edit.getStringExtra("EDIT_PRODUCT_ID"));
        assertEquals("Party Gown", edit.getStringExtra("EDIT_PRODUCT_NAME"));
        // "900" fits 1200 reduced by 25 percent, the two amounts that listing seeds.
        assertEquals("900", edit.getStringExtra("EDIT_PRODUCT_PRICE"));
        assertEquals(gown.get("categoryId").getAsJsonArray().get(0).getAsString(), edit.getStringArrayListExtra("EDIT_CATE_ID").get(0));

        // like my own product, then take the like back
        ProductViewHolder3 card = card(shop, 0);
        // Liking shows unlikeIcon, and the server records the seller's own id under the product's
        // likes.
        press(card.likeLayout);
        await("liked", () -> card.unlikeIcon.getVisibility() == View.VISIBLE);
        assertTrue(server().catalog.likes.get(gown.get("_id").getAsString()).contains(me.get("_id").getAsString()));
        assertEquals("1", card.likesView.getText().toString());
        press(card.likeLayout);
        await("unliked", () -> card.likeIcon.getVisibility() == View.VISIBLE);

        // bookings are offered for rent items only
        shop.buyTab.performClick();
        // The selling tab also shows one row, so the count alone would pass before the switch; the
        // "For Rent" label confirms the renting list is in.
        await("renting items", () -> shown(shop.productRecyclerView) == 1
                && card(shop, 0).typeView.getText().toString().equals("For Rent"));
        PopupWindow rentMenu = menuOf(shop, 0);
        assertEquals(View.VISIBLE, rentMenu.getContentView().findViewById(R.id.option4).getVisibility());
        // option4 is visible only for rent items and opens that product's bookings.
        rentMenu.getContentView().findViewById(R.id.option4).performClick();
        Intent bookings = awaitStarted(main, ProductBookingActivity.class);
        assertEquals(lehenga.get("_id").getAsString(), bookings.getStringExtra("PRODUCT_ID"));
    }

    @Test
    public void emptyTabShowsTheEmptyViewUntilPullRefresh() {
        JsonObject me = signIn(newMobile(), "New Seller");
        ProfileFragment shop = openShopTab(launch(MainActivity.class));
        // A new seller has no listings, so the empty view replaces the list without an error being
        // reported.
        await("empty view", () -> shop.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, shop.productRecyclerView.getVisibility());
        assertEquals("0", shop.subtitleView.getText().toString());
        assertFalse(ErrorReporter.isShowing());

        // listed meanwhile: a pull brings it in
        listing(me, "First Dress", true);
        // The listing added after the first load appears only once the refresh layout is pulled.
        WishlistTest.pull(shop.refreshLayout);
        await("refreshed", () -> shown(shop.productRecyclerView) == 1);
        assertEquals("1", shop.subtitleView.getText().toString());
    }
}
