/*
 * Robolectric tests for the item menus on the seller's own shop tab in MainActivity. Each test
 * signs a seller in, seeds listings or charity items through server(), opens the tab with
 * ShopTest's helpers, and taps row menus to hide, show and delete entries. Each action is checked
 * twice: on the server's records (isActive on the seeded objects, the catalog and charity maps)
 * and on screen. Before the next tap, the test waits until the list has been rebuilt. confirm and
 * reloaded are static, package-private helpers, so other tests in this package can call them.
 */
package com.syrania.choli.buy.rent;

import static com.syrania.choli.buy.rent.ShopTest.awaitChooser;
import static com.syrania.choli.buy.rent.ShopTest.card;
import static com.syrania.choli.buy.rent.ShopTest.listing;
import static com.syrania.choli.buy.rent.ShopTest.menuOf;
import static com.syrania.choli.buy.rent.ShopTest.openShopTab;
import static com.syrania.choli.buy.rent.ShopTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syrania.choli.buy.rent.Activity.CharityDetailsActivity;
import com.syrania.choli.buy.rent.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.api.ProfileFragment;
import app.wishlist.CharityItemViewHolder;
import util.ErrorReporter;

/** The "my shop" tab's item menus: hide/show and delete own listings and charity items, the charity tab. */
public class ShopMenuTest extends AppTest {

    /**
     * Calls idle(), then takes the latest dialog. It fails unless that dialog is showing and its
     * titleView reads the given title, and it returns the dialog so the caller can press its
     * buttons.
     */
    static Dialog confirm(String title) {
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        View root = d.getWindow().getDecorView();
        assertEquals(title, text(root, R.id.titleView));
        return d;
    }

    /**
     * The list an action reloads is in (a new adapter, the loader gone), as a person sees before
     * the next tap: a row pressed while the reload answers leaves the window with its tap.
     */
    static boolean reloaded(RecyclerView list, RecyclerView.Adapter<?> before) {
        // A changed adapter alone could also appear while an error is on screen. Requiring
        // ErrorReporter not to be showing keeps a failed reload from counting as a finished one.
        return list.getAdapter() != before && !ErrorReporter.isShowing();
    }

    @Test
    public void productMenuHidesShowsAndDeletes() {
        JsonObject me = signIn(newMobile(), "Riya Boutique");
        JsonObject older = listing(me, "Party Gown", true);
        JsonObject newer = listing(me, "Silk Saree", true);
        MainActivity main = launch(MainActivity.class);
        ProfileFragment shop = openShopTab(main);
        // The card positions used below depend on both seeded selling listings being bound first.
        await("selling items", () -> shown(shop.productRecyclerView) == 2);

        // The current adapter is kept so reloaded can tell when the hide action has replaced it.
        RecyclerView.Adapter<?> listed = shop.productRecyclerView.getAdapter();
        // Position 0 is the newer listing, because the shop lists newest first. So option3 here
        // hides "Silk Saree", and the await reads isActive from the object listing returned for
        // it.
        menuOf(shop, 0).getContentView().findViewById(R.id.option3).performClick();
        // A hidden row stays in the list, so the count is still 2, but it is drawn below half
        // opacity; ShopTest expects 0.3.
        await("hidden", () -> !newer.get("isActive").getAsBoolean() && reloaded(shop.productRecyclerView, listed)
                && shown(shop.productRecyclerView) == 2 && card(shop, 0).cardLayout.getAlpha() < 0.5f);
        // After the reload, the same menu entry reads "Show" for the hidden item, so option3 acts
        // as a toggle.
        TextView toggle = menuOf(shop, 0).getContentView().findViewById(R.id.option3);
        assertEquals("Show", toggle.getText().toString());
        // A fresh reference is needed because the hide reload replaced the adapter captured
        // earlier.
        RecyclerView.Adapter<?> hidden = shop.productRecyclerView.getAdapter();
        toggle.performClick();
        await("shown again", () -> newer.get("isActive").getAsBoolean() && reloaded(shop.productRecyclerView, hidden));

        // delete asks first; No keeps the item
        menuOf(shop, 1).getContentView().findViewById(R.id.option2).performClick();
        // Pressing noButton2 only closes the dialog, so the product must still be in the server's
        // catalog.
        press(confirm("Delete?").findViewById(R.id.noButton2));
        assertTrue(server().catalog.products.containsKey(older.get("_id").getAsString()));
        // Position 1 is the older "Party Gown"; option2 opens the delete confirmation.
        menuOf(shop, 1).getContentView().findViewById(R.id.option2).performClick();
        press(confirm("Delete?").findViewById(R.id.yesButton2));
        await("deleted", () -> "Item Delete Successfully.".equals(lastToast()) && shown(shop.productRecyclerView) == 1);
        assertFalse(server().catalog.products.containsKey(older.get("_id").getAsString()));
        // The subtitle shows the count of the current tab, which drops from 2 to 1.
        assertEquals("1", shop.subtitleView.getText().toString());
    }

    @Test
    public void charityTabListsMyItemsAndItsMenuHidesAndDeletes() {
        JsonObject me = signIn(newMobile(), "Riya Boutique");
        // The second user's charity item checks that only the signed-in seller's own two items are
        // listed.
        JsonObject other = server().account.addUser(newMobile(), "pw1234", "Other Donor");
        String pic = server().data.baseUrl + "uploads/charity.jpg";
        JsonObject shawl = server().listing.addCharity(me, "Wool Shawl", "Warm", List.of(pic), true);
        // The final false seeds the frock as hidden, which is why its menu later offers "Show".
        JsonObject frock = server().listing.addCharity(me, "Kids Frock", "Size 4", List.of(pic), false);
        server().listing.addCharity(other, "Not Mine", "x", List.of(pic), true);
        MainActivity main = launch(MainActivity.class);
        ProfileFragment shop = openShopTab(main);
        // Without this settle, the product list could still be loading while the tab is switched.
        ChatTest.settle(); // the shop tab's own list is in before its charity tab is chosen
        shop.charityTab.performClick();
        await("charity items", () -> shown(shop.charityRecyclerView) == 2);
        // While the charity tab is selected, the product list is gone and the subtitle counts
        // charity items.
        assertEquals(View.GONE, shop.productRecyclerView.getVisibility());
        assertEquals("2", shop.subtitleView.getText().toString());

        shop.shareButton.performClick();
        Intent share = awaitChooser(main).getParcelableExtra(Intent.EXTRA_INTENT);
        // From the charity tab, the share text links to CharityPage rather than SellerPage.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("CharityPage?sellerID=" + me.get("_id").getAsString()));

        // newest first: the hidden frock, then the shawl
        WishlistTest.layOut(shop.charityRecyclerView);
        // Position 0 is the frock, the newest item.
        CharityItemViewHolder first = (CharityItemViewHolder) shop.charityRecyclerView.findViewHolderForAdapterPosition(0);
        first.itemView.performClick();
        Intent open = awaitStarted(main, CharityDetailsActivity.class);
        assertEquals(frock.get("_id").getAsString(), open.getStringExtra("PRODUCT_CLICK"));
        // Seller_Item marks the opened item as the seller's own.
        assertTrue(open.getBooleanExtra("Seller_Item", false));

        // On charity rows, favoriteButton opens the item menu. That menu has toggleOption and
        // actionOption rather than option1 to option4.
        press(first.favoriteButton);
        TextView toggle = shadowOf((android.app.Application) app()).getLatestPopupWindow().getContentView().findViewById(R.id.toggleOption);
        assertEquals("Show", toggle.getText().toString());
        RecyclerView.Adapter<?> listed = shop.charityRecyclerView.getAdapter();
        toggle.performClick();
        await("shown", () -> frock.get("isActive").getAsBoolean() && reloaded(shop.charityRecyclerView, listed));

        WishlistTest.layOut(shop.charityRecyclerView);
        // After the show reload, the rows are laid out again and position 1 is the shawl.
        // actionOption leads to the delete confirmation.
        press(((CharityItemViewHolder) shop.charityRecyclerView.findViewHolderForAdapterPosition(1)).favoriteButton);
        shadowOf((android.app.Application) app()).getLatestPopupWindow().getContentView().findViewById(R.id.actionOption).performClick();
        press(confirm("Delete?").findViewById(R.id.yesButton2));
        await("deleted", () -> !server().listing.charities.containsKey(shawl.get("_id").getAsString())
                && shown(shop.charityRecyclerView) == 1);
    }
}
