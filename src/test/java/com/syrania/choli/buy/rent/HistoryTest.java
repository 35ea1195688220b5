/*
 * Drives the contacts-history screen against the in-process test server. contact() writes history
 * records straight into the server's data. Each test then launches the screen, waits for its
 * adapter to reach an expected count, and taps rows, the selection toggle, checkboxes and the
 * delete dialog. row() lays out the list before asking for a holder, and confirmDelete() both
 * opens the dialog and checks that it is the delete prompt. Sign-in, launching, waiting and toast
 * reading come from AppTest.
 */
package com.syrania.choli.buy.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.syrania.choli.buy.rent.Activity.Details;
import com.syrania.choli.buy.rent.Activity.History_Activity;
import com.syrania.choli.buy.rent.Activity.MainActivity;
import com.syrania.choli.buy.rent.Activity.Seller_Page;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.api.ProductListFragment;
import app.wishlist.ContactItemHolder;
import server.Data;
import util.ErrorReporter;

/** History_Activity: the call/chat contacts list, opening and deleting entries. */
public class HistoryTest extends AppTest {

    /** What POST setHistory stores when from calls/chats to about a product. */
    static JsonObject contact(JsonObject from, JsonObject to, String productId, String type) {
        // The record's from and to fields copy each user's _id. flow is "out" on every record this
        // helper makes, yet the first test expects the in icon on the buyer's chat, where the
        // signed-in user is the receiver.
        JsonObject e = new JsonObject();
        e.addProperty("_id", Data.newId());
        e.add("fromUserId", from.get("_id"));
        e.add("toUserId", to.get("_id"));
        e.addProperty("productId", productId);
        e.addProperty("type", type);
        e.addProperty("flow", "out");
        e.addProperty("createdAt", Data.now());
        // The record goes into the server's store directly, bypassing the app. Records added later
        // get a later createdAt, and the tests expect them first in the list.
        server().data.history.add(e);
        return e;
    }

    static ContactItemHolder row(History_Activity screen, int i) {
        // findViewHolderForAdapterPosition only finds positions that have been laid out, so the
        // list is measured and laid out first.
        WishlistTest.layOut(screen.historyList);
        // Returns null for a position that is not bound, so callers fail with a
        // NullPointerException on a wrong index.
        return (ContactItemHolder) screen.historyList.findViewHolderForAdapterPosition(i);
    }

    static Dialog confirmDelete(History_Activity screen) {
        screen.rightIcon.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Checking the heading makes sure the latest dialog is the delete prompt and not some
        // other dialog.
        assertEquals("Delete?", text(d.getWindow().getDecorView(), R.id.textHeading));
        return d;
    }

    @Test
    public void listsContactsAndOpensProductOrContact() {
        JsonObject seller = server().account.addUser(newMobile(), "pw1234", "Lehenga Hub");
        JsonObject me = signIn(newMobile(), "Ravi Kumar");
        JsonObject buyer = server().account.addUser(newMobile(), "pw1234", "Priya Buyer");
        String theirs = WishlistTest.product(seller, "Red Lehenga").get("_id").getAsString();
        String mine = WishlistTest.product(me, "Blue Saree").get("_id").getAsString();
        // One outgoing call from me to the seller, then a later incoming chat from the buyer about
        // my product.
        contact(me, seller, theirs, "call");
        contact(buyer, me, mine, "chat");

        MainActivity main = launch(MainActivity.class);
        // The sheet icon belongs to the home fragment's binding, so the test waits until the
        // binding exists before clicking it.
        await("home", () -> ProductListFragment.instance != null && ProductListFragment.instance.binding != null);
        ProductListFragment.instance.binding.sheetIcon.performClick();
        // Launching with the intent that the home screen started gives the history screen the same
        // extras that a real tap would give it.
        History_Activity screen = launch(History_Activity.class, awaitStarted(main, History_Activity.class));
        await("history", () -> screen.historyAdapter != null && screen.historyAdapter.getItemCount() == 2);
        assertEquals(View.VISIBLE, screen.leftIcon.getVisibility());
        // newest first: the buyer's chat about my product, then my call to the seller
        ContactItemHolder in = row(screen, 0);
        assertEquals("Priya Buyer", in.nameView.getText().toString());
        assertEquals(View.VISIBLE, in.inIcon.getVisibility());
        assertEquals("Lehenga Hub", row(screen, 1).nameView.getText().toString());
        assertEquals(View.VISIBLE, row(screen, 1).outIcon.getVisibility());

        // An incoming row is expected to open the other user's page with that user's id, while an
        // outgoing row opens the product's details.
        in.itemView.performClick();
        Intent contactPage = awaitStarted(screen, Seller_Page.class);
        assertEquals(buyer.get("_id").getAsString(), contactPage.getStringExtra("SELLER_ID"));
        row(screen, 1).itemView.performClick();
        Intent product = awaitStarted(screen, Details.class);
        assertEquals(theirs, product.getStringExtra("PRODUCT_CLICK"));

        // a new contact meanwhile: a pull brings it in
        contact(me, seller, theirs, "chat");
        WishlistTest.pull(screen.refreshLayout);
        await("refreshed", () -> screen.historyAdapter.getItemCount() == 3);
        assertEquals("Lehenga Hub", row(screen, 0).nameView.getText().toString());
    }

    @Test
    public void selectsAndDeletesEntries() {
        JsonObject me = signIn(newMobile(), "Ravi Kumar");
        JsonObject a = server().account.addUser(newMobile(), "pw1234", "Seller A");
        JsonObject b = server().account.addUser(newMobile(), "pw1234", "Seller B");
        String pa = WishlistTest.product(a, "Kurti A").get("_id").getAsString();
        String pb = WishlistTest.product(b, "Kurti B").get("_id").getAsString();
        JsonObject first = contact(me, a, pa, "call");
        contact(me, b, pb, "chat");
        contact(me, a, pa, "chat");

        History_Activity screen = launch(History_Activity.class);
        // The list starts with three rows. first is the oldest record, so it sits at position 2.
        await("history", () -> screen.historyAdapter != null && screen.historyAdapter.getItemCount() == 3);
        // The left icon turns on selection mode, which shows the delete icon, the select-all bar
        // and a checkbox on each row.
        screen.leftIcon.performClick();
        assertEquals(View.VISIBLE, screen.rightIcon.getVisibility());
        assertEquals(View.VISIBLE, screen.loaderLayout.getVisibility());
        ContactItemHolder oldest = row(screen, 2);
        assertEquals(View.VISIBLE, oldest.checkBox.getVisibility());
        oldest.checkBox.performClick();

        confirmDelete(screen).findViewById(R.id.buttonYes).performClick();
        // A successful delete shows the toast, removes only the checked row and leaves selection
        // mode, which hides the delete icon again.
        await("deleted", () -> "History Delete Successfully.".equals(lastToast())
                && screen.historyAdapter.getItemCount() == 2);
        assertEquals(View.GONE, screen.rightIcon.getVisibility());
        // deleted from my view only: the seller still sees my call
        assertTrue(server().data.history.contains(first));

        // select all, then delete everything
        screen.leftIcon.performClick();
        // Select-all checks every row. Row 0 is only a sample check.
        screen.selectAllCheckBox.performClick();
        assertTrue(row(screen, 0).checkBox.isChecked());
        confirmDelete(screen).findViewById(R.id.buttonYes).performClick();
        // Deleting every row leaves the empty view with no error dialog, and the selection toggle
        // is hidden because nothing is left to select.
        await("all deleted", () -> screen.emptyLayout.getVisibility() == View.VISIBLE);
        assertFalse(ErrorReporter.isShowing());
        assertEquals(View.GONE, screen.leftIcon.getVisibility());
    }

    @Test
    public void emptyHistoryAndDeleteChecks() {
        JsonObject me = signIn(newMobile(), "Ravi Kumar");
        // With no records at all, the screen must show its empty view rather than an error.
        History_Activity empty = launch(History_Activity.class);
        await("empty view", () -> empty.emptyLayout.getVisibility() == View.VISIBLE);
        assertFalse(ErrorReporter.isShowing());
        assertEquals(View.GONE, empty.leftIcon.getVisibility());

        JsonObject a = server().account.addUser(newMobile(), "pw1234", "Seller A");
        contact(me, a, WishlistTest.product(a, "Kurti").get("_id").getAsString(), "call");
        History_Activity screen = launch(History_Activity.class);
        await("history", () -> screen.historyAdapter != null && screen.historyAdapter.getItemCount() == 1);
        screen.leftIcon.performClick();
        // Confirming with nothing checked only shows a toast and deletes nothing.
        confirmDelete(screen).findViewById(R.id.buttonYes).performClick();
        assertEquals("No items selected", lastToast());
        row(screen, 0).checkBox.performClick();
        Dialog d = confirmDelete(screen);
        // Answering No closes the dialog and keeps the checked row.
        d.findViewById(R.id.buttonNo).performClick();
        assertTrue(!d.isShowing());
        assertEquals(1, screen.historyAdapter.getItemCount());
    }
}
