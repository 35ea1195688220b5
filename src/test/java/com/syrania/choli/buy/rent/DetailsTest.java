/*
 * Tests the product details screen against the in-memory fake server that AppTest provides. Each
 * test seeds the server with a seller and a product through product(), signs a buyer in, opens the
 * screen with openLoaded() and drives its views. It then polls with await() until the server's
 * shared data, guarded by a lock on server().data, shows the expected effect. The helpers
 * signInAs(), id() and linkIntent() are static so other tests can reuse them.
 */
package com.syrania.choli.buy.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.syrania.choli.buy.rent.Activity.Details;
import com.syrania.choli.buy.rent.Activity.MainActivity;
import com.syrania.choli.buy.rent.Activity.Profile_Page;
import com.syrania.choli.buy.rent.Activity.Seller_Page;
import com.syrania.choli.buy.rent.Activity.Start_screen;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Set;

/** Details (jobs.md §2.11): one product, as a buyer reaches it from a grid. */
public class DetailsTest extends AppTest {

    /**
     * Builds a product with two image URLs and a 2000 price at 10 percent off, which the other
     * tests rely on. The first key the category map's iterator returns is used, so the catalog
     * must hold at least one category or next() throws.
     */
    static JsonObject product(JsonObject seller, String name, boolean isSell) {
        // Holds the lock on the shared store while reading the catalog and adding to it, the same
        // lock used around every other server access in this class.
        synchronized (server().data) {
            String cat = server().catalog.categories.keySet().iterator().next();
            return server().catalog.addProduct(seller, name, "2000", "10", isSell, List.of(cat),
                    List.of(server().data.baseUrl + "uploads/a.jpg", server().data.baseUrl + "uploads/b.jpg"),
                    "7", "0", "A red lehenga with golden work, worn once at a cousin's wedding. Dry cleaned.");
        }
    }

    /**
     * Opens the screen the way a grid tap does: the product id travels in "PRODUCT_CLICK", and
     * "Seller_Item" is false for the buyer's path. It returns at once, before the product has
     * loaded.
     */
    static Details open(String productId) {
        Intent i = new Intent(app(), Details.class);
        i.putExtra("PRODUCT_CLICK", productId);
        i.putExtra("Seller_Item", false);
        return launch(Details.class, i);
    }

    /**
     * Loading is asynchronous, so this polls until the activity has set productName. Tests that
     * read product fields need this wait.
     */
    static Details openLoaded(String productId) {
        Details d = open(productId);
        await("product shown", () -> d.productName != null);
        return d;
    }

    @Test
    public void viewProductCountsTheView() {
        JsonObject seller = server().account.addUser(newMobile(), "secret1", "Lata Kulkarni");
        JsonObject p = product(seller, "Red Lehenga", false);
        signIn(newMobile(), "Sahil Verma");

        // The price is derived from the seeded values: 2000 less 10 percent gives 1800, shown as
        // "₹1800/", while the original 2000 and "- 10% Off" show alongside it.
        Details d = openLoaded(p.get("_id").getAsString());
        assertEquals("Red Lehenga", d.startText.getText().toString());
        assertEquals("\u20b91800/", d.priceText.getText().toString());
        assertEquals("\u20b92000", d.previousText.getText().toString());
        assertEquals("- 10% Off", d.discountText.getText().toString());
        assertEquals("M", d.subcategoryText.getText().toString());
        assertEquals("New", d.countText.getText().toString());
        assertEquals("Surat, Gujarat", d.sellerLocationText.getText().toString());
        assertEquals("Lata Kulkarni", d.userNameText.getText().toString());
        assertEquals(View.VISIBLE, d.categoryLayout.getVisibility()); // the contact button
        // The view counter is bumped on the server side after the screen opens, so it is polled
        // under the lock rather than read once; it must reach exactly 1.
        await("view counted", () -> {
            synchronized (server().data) {
                return p.get("viewCount").getAsInt() == 1;
            }
        });
    }

    /** Saves an existing user's session as the app's sign-in does. */
    static void signInAs(JsonObject user) {
        // Copies eleven session fields into the "APP_PREF" preferences under the keys the app
        // reads. Each field must be present and non-null in the session, or get(...).getAsString()
        // throws.
        JsonObject s = server().account.sessionOf(user);
        android.content.SharedPreferences.Editor e = app().getSharedPreferences("APP_PREF", 0).edit();
        String[][] keys = {{"PROFILE_USERID", "_id"}, {"PROFILE_PHONENO", "mobileNo"}, {"PROFILE_NAME", "name"},
                {"PROFILE_MAIL", "email"}, {"PROFILE_DESCRIPTION", "description"}, {"PROFILE_IMG", "image"},
                {"PROFILE_ROLE", "role"}, {"PROFILE_CITY", "city"}, {"PROFILE_STATE", "state"},
                {"GENERATED_TOKEN", "generatedToken"}, {"REFRESH_TOKEN", "refreshToken"}};
        for (String[] k : keys) {
            e.putString(k[0], s.get(k[1]).getAsString());
        }
        // commit() writes synchronously, so the next activity launched reads the new session.
        e.commit();
    }

    static String id(JsonObject o) {
        return o.get("_id").getAsString();
    }

    /**
     * Each press toggles the like. The two icons swap visibility, and the server's likes set for
     * the product gains, then loses, the buyer's id. The back button then finishes the activity.
     */
    @Test
    public void likeAndUnlike() {
        JsonObject p = product(server().account.addUser(newMobile(), "secret1", "Rekha Sen"), "Kanjivaram Saree", true);
        String me = id(signIn(newMobile(), "Imran Khan"));
        Details d = openLoaded(id(p));
        assertEquals(View.VISIBLE, d.secondaryActionIcon.getVisibility());
        press(d.secondaryActionLayout);
        await("liked", () -> d.secondaryActionAltIcon.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, d.secondaryActionIcon.getVisibility());
        assertTrue(server().catalog.likes.get(id(p)).contains(me));
        press(d.secondaryActionLayout);
        await("unliked", () -> d.secondaryActionIcon.getVisibility() == View.VISIBLE);
        assertFalse(server().catalog.likes.get(id(p)).contains(me));
        press(d.findViewById(R.id.backButton2));
        assertTrue(d.isFinishing());
    }

    @Test
    public void saveAndUnsave() {
        JsonObject p = product(server().account.addUser(newMobile(), "secret1", "Veena Rao"), "Chanderi Suit", true);
        String me = id(signIn(newMobile(), "Aman Gill"));
        Details d = openLoaded(id(p));
        // The flag is cleared first so the later assertion proves that saving set it.
        app.api.WishlistFragment.refreshPending = false;
        press(d.primaryActionLayout);
        await("saved", () -> d.primaryActionAltIcon.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, d.primaryActionIcon.getVisibility());
        assertTrue(server().catalog.wishlistOf(me).contains(id(p)));
        assertTrue(app.api.WishlistFragment.refreshPending);
        press(d.primaryActionLayout);
        await("unsaved", () -> d.primaryActionIcon.getVisibility() == View.VISIBLE);
        assertFalse(server().catalog.wishlistOf(me).contains(id(p)));
    }

    @Test
    public void callSellerRecordsHistoryAndDials() {
        JsonObject seller = server().account.addUser(newMobile(), "secret1", "Gita Bose");
        JsonObject p = product(seller, "Bandhani Dupatta", true);
        String me = id(signIn(newMobile(), "Tara Menon"));
        Details d = openLoaded(id(p));
        d.detailsText.performClick(); // "Call"
        Intent dial = nextStarted(d);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + seller.get("whatsappMobileNo").getAsString(), dial.getDataString());
        await("call recorded", () -> {
            synchronized (server().data) {
                return server().data.history.stream().anyMatch(h -> h.get("fromUserId").getAsString().equals(me)
                        && h.get("toUserId").getAsString().equals(id(seller)) && h.get("type").getAsString().equals("call")
                        && h.get("productId").getAsString().equals(id(p)));
            }
        });
    }

    @Test
    public void messageSellerRecordsHistorySendsAndOpensTheChat() {
        JsonObject seller = server().account.addUser(newMobile(), "secret1", "Padma Iyer");
        JsonObject p = product(seller, "Mysore Silk", true);
        String me = id(signIn(newMobile(), "Ritu Saxena"));
        Details d = openLoaded(id(p));
        d.categoryLayout.performClick(); // "Chat with Seller"
        // The confirmation is taken as the most recent dialog, so nothing else may open a dialog
        // between the click and this line.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to send message?", text(confirm.findViewById(android.R.id.content), R.id.messageView));
        press(confirm.findViewById(R.id.noButton2)); // labelled "Yes"
        // Confirming opens MainActivity with "openChat" set and the seller and product ids as
        // extras, so the chat can be opened there.
        Intent chat = awaitStarted(d, MainActivity.class);
        assertTrue(chat.getBooleanExtra("openChat", false));
        assertEquals(id(seller), chat.getStringExtra("receiverId"));
        assertEquals(id(p), chat.getStringExtra("productId"));
        await("chat recorded", () -> {
            synchronized (server().data) {
                return server().data.history.stream().anyMatch(h -> h.get("fromUserId").getAsString().equals(me)
                        && h.get("type").getAsString().equals("chat"));
            }
        });
        // The chat group must contain both users and the product, and its first message must begin
        // with a greeting that names the seller.
        synchronized (server().data) {
            assertTrue(server().chat.groups.values().stream().anyMatch(g -> g.has(me) && g.has(id(seller))
                    && g.productId.equals(id(p)) && g.messages.get(0).get("message").getAsString().startsWith("Hi! Padma Iyer")));
        }
    }

    @Test
    public void shareProductLink() {
        JsonObject p = product(server().account.addUser(newMobile(), "secret1", "Uma Pillai"), "Pattu Pavadai", false);
        signIn(newMobile(), "Vikram Rao");
        Details d = openLoaded(id(p));
        // The share text ends with a "Product?productID=" link. The test extracts that link,
        // checks the manifest routes it back to Details, then opens it. Backing out of a product
        // reached by link leads to MainActivity rather than just closing.
        d.backBtn.performClick(); // the share icon
        Intent chooser = nextStarted(d);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("Product?productID=" + id(p)));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Pattu Pavadai"));

        // The link opens the product for whoever taps it; leaving goes to the app's home.
        Intent view = linkIntent(send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Details.class.getName(), app().getPackageManager().resolveActivity(view, 0).activityInfo.name);
        Details linked = launch(Details.class, view.setClass(app(), Details.class));
        await("linked product", () -> "Pattu Pavadai".equals(linked.productName));
        linked.onBackPressed();
        awaitStarted(linked, MainActivity.class);
    }

    /** The VIEW intent of the https link in a shared text. */
    static Intent linkIntent(String text) {
        // \S+ stops at the first whitespace, so only the URL is captured; the test fails if the
        // text holds no https link.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("https://\\S+").matcher(text);
        assertTrue(m.find());
        return new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(m.group()));
    }

    @Test
    public void bookedDatesShowOnTheCalendar() {
        JsonObject seller = server().account.addUser(newMobile(), "secret1", "Hema Joshi");
        JsonObject p = product(seller, "Bridal Lehenga", false);
        // The booking is five days ahead. Its date is written as a yyyy-MM-dd string, with one
        // added to CalendarDay's month before zero-padding, so a month value of 5 becomes "06".
        CalendarDay day = BookingTest.daysFromNow(5);
        JsonObject b = new JsonObject();
        // The booking id is "b" followed by the product id, so each product in a run gets a
        // distinct booking.
        b.addProperty("_id", "b" + id(p));
        b.addProperty("productId", id(p));
        com.google.gson.JsonArray dates = new com.google.gson.JsonArray();
        dates.add(String.format("%04d-%02d-%02d", day.getYear(), day.getMonth() + 1, day.getDay()));
        b.add("booking_date", dates);
        b.addProperty("note", "Wedding");
        synchronized (server().data) {
            server().productDetail.bookings.add(b);
        }
        signIn(newMobile(), "Neel Shah");
        Details d = openLoaded(id(p));
        // The booked day must reach itemList before the calendar icon is pressed, because the
        // dialog marks the dates held there as selected.
        await("bookings loaded", () -> d.itemList.contains(day));
        d.shareBtn.performClick(); // the calendar icon
        Dialog dialog = ShadowDialog.getLatestDialog();
        MaterialCalendarView calendar = dialog.findViewById(R.id.calendarView);
        assertEquals(List.of(day), calendar.getSelectedDates());
        ((Button) dialog.findViewById(R.id.view_2131361801)).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void openSellerPage() {
        JsonObject seller = server().account.addUser(newMobile(), "secret1", "Asha Gupta");
        JsonObject p = product(seller, "Anarkali", true);
        signIn(newMobile(), "Kabir Sood");
        Details d = openLoaded(id(p));
        // The seller link passes the product's seller id as "SELLER_ID".
        d.findViewById(R.id.viewSellerProduct).performClick();
        Intent open = awaitStarted(d, Seller_Page.class);
        assertEquals(id(seller), open.getStringExtra("SELLER_ID"));
    }

    @Test
    public void imageSliderFullScreenAndReadMore() {
        JsonObject p = product(server().account.addUser(newMobile(), "secret1", "Ira Das"), "Ghagra", false);
        signIn(newMobile(), "Om Prakash");
        Details d = openLoaded(id(p));
        RecyclerView slider = d.recyclerView;
        // Slider cards are bound after layout, so this waits for the first view holder before
        // clicking it.
        await("cards", () -> slider.findViewHolderForAdapterPosition(0) != null);
        slider.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.VISIBLE, d.detailsLayout.getVisibility());
        // The pager holds one page per image URL, so two here, as seeded by product().
        assertEquals(2, d.viewPager.getAdapter().getCount());
        // Idling lets the pager attach its fragments before the fragment manager is searched.
        idle();
        app.api.FullScreenImageFragment page = (app.api.FullScreenImageFragment) d.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof app.api.FullScreenImageFragment).findFirst().get();
        assertTrue(page.imageSource.endsWith("uploads/a.jpg"));
        assertNotNull(page.getView().findViewById(R.id.imageView5));
        // While the full-screen layout is showing, back hides it and keeps the activity open.
        d.onBackPressed();
        assertEquals(View.GONE, d.detailsLayout.getVisibility());
        assertFalse(d.isFinishing());

        // Read More lifts the description's line limit to Integer.MAX_VALUE; Read Less restores 3.
        d.readMoreButton.performClick();
        assertEquals("Read Less", d.readMoreButton.getText().toString());
        assertEquals(Integer.MAX_VALUE, d.descriptionText.getMaxLines());
        d.readMoreButton.performClick();
        assertEquals("Read More", d.readMoreButton.getText().toString());
        assertEquals(3, d.descriptionText.getMaxLines());
    }

    @Test
    public void inactiveProductBlocksOthersButNotItsSeller() {
        JsonObject seller = server().account.addUser(newMobile(), "secret1", "Mina Roy");
        JsonObject p = product(seller, "Hidden Kurti", true);
        synchronized (server().data) {
            // The product object is the server's stored one, so marking it inactive here changes
            // what the screen receives.
            p.addProperty("isActive", false);
        }
        signIn(newMobile(), "Raj Malhotra");
        Details d = openLoaded(id(p));
        // The blocking dialog is picked out by the button it contains. It cannot be cancelled, and
        // its button leads to MainActivity and finishes the screen.
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(x -> x.findViewById(R.id.view_2131361803) != null).findFirst().get();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, d.categoryLayout.getVisibility());
        press(dialog.findViewById(R.id.view_2131361803));
        awaitStarted(d, MainActivity.class);
        assertTrue(d.isFinishing());

        // Clearing the recorded dialogs ensures the seller check below sees only dialogs shown
        // after this point.
        ShadowDialog.reset();
        signInAs(seller);
        Details own = openLoaded(id(p));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(x -> x.isShowing() && x.findViewById(R.id.view_2131361803) != null));
        // The contact button is hidden for the seller as well, since it is the seller's own
        // product.
        assertEquals(View.GONE, own.categoryLayout.getVisibility());
    }

    @Test
    public void contactNeedsCompleteProfileAndGoneProductOrSessionAreReported() {
        JsonObject p = product(server().account.addUser(newMobile(), "secret1", "Sia Bedi"), "Lehenga Choli", true);
        signIn(newMobile(), "Yash Jain");
        Details d = openLoaded(id(p));
        // An empty email counts as an incomplete profile. Both the message and call actions then
        // show a toast and open Profile_Page instead of contacting the seller.
        app().getSharedPreferences("APP_PREF", 0).edit().putString("PROFILE_MAIL", "").commit();
        d.categoryLayout.performClick(); // message
        assertEquals("Please Fill Your Profile Details.", lastToast());
        awaitStarted(d, Profile_Page.class);
        d.detailsText.performClick(); // call
        awaitStarted(d, Profile_Page.class);

        synchronized (server().data) {
            // With the product removed, a like request fails, and the screen reports the failure
            // as the toast "User not found!".
            server().catalog.products.remove(id(p));
        }
        d.secondaryActionLayout.performClick();
        await("404", () -> "User not found!".equals(lastToast()));

        // Removing the stored access token from the server invalidates the session, so a fresh
        // open is sent to Start_screen.
        server().data.tokens.remove(app().getSharedPreferences("APP_PREF", 0).getString("GENERATED_TOKEN", ""));
        Details gone = open(id(p));
        awaitStarted(gone, Start_screen.class);
    }
}
