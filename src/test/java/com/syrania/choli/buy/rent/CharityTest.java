/*
 * Tests the charity flows against the shared server, using the PhotoTest helpers for gallery
 * picks, crops and upload checks. Helpers add donors and charity items straight into the server's
 * stores and build the intent for the details screen. The tests then drive the feed, the add-item
 * form with its permission and photo steps, and the details page's contact actions, waiting with
 * await on state that comes over the network. The last test covers the refusals: an incomplete
 * profile, an own or inactive item, missing fields, a removed donor and a removed item.
 */
package com.syrania.choli.buy.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.google.gson.JsonObject;
import com.syrania.choli.buy.rent.Activity.AddCharityItemActivity;
import com.syrania.choli.buy.rent.Activity.CharityActivity;
import com.syrania.choli.buy.rent.Activity.CharityDetailsActivity;
import com.syrania.choli.buy.rent.Activity.MainActivity;
import com.syrania.choli.buy.rent.Activity.Profile_Page;
import com.syrania.choli.buy.rent.GetImages.ACU_CharitySelectedPhotoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** Charity jobs: browse, add an item with cropped photos, view one and contact its donor. */
public class CharityTest extends PhotoTest {

    /**
     * A user added to the account store without signing in, used only as the owner of items.
     */
    static JsonObject donor(String name) {
        return server().account.addUser(newMobile(), "secret1", name);
    }

    /**
     * Adds an item with two uploaded 20x20 images and returns its id. Items added with active
     * false are the ones the feed leaves out and the details page blocks.
     */
    static String charity(JsonObject donor, String name, boolean active) {
        return server().listing.addCharity(donor, name, name + " in good shape", List.of(uploaded(20, 20), uploaded(20, 20)), active)
                .get("_id").getAsString();
    }

    /**
     * The details page reads the item id from the "PRODUCT_CLICK" extra.
     */
    static Intent details(String charityId) {
        return new Intent(app(), CharityDetailsActivity.class).putExtra("PRODUCT_CLICK", charityId);
    }

    @Test
    public void browseActiveCharityItemsOpenOneAndPullToReload() {
        signIn(newMobile(), "Anita Rao");
        JsonObject donor = donor("Kiran Joshi");
        // Two active items and one inactive item; the item added last is expected in the first
        // row, so row 0 opens it.
        charity(donor, "School uniform", true);
        charity(donor, "Torn jacket", false);
        String newest = charity(donor("Sunil Das"), "Winter coat", true);

        CharityActivity feed = launch(CharityActivity.class);
        // Waits for at least the two active items, then checks that the inactive one is not among
        // them.
        await("charity items", () -> feed.charityAdapter != null && feed.charityAdapter.getItemCount() >= 2);
        List<?> shown = feed.allCharities;
        assertTrue(shown.stream().noneMatch(c -> ((com.syrania.choli.buy.rent.Model.CharityItem) c).name.equals("Torn jacket")));
        press(row(feed.charityList, 0));
        assertEquals(newest, awaitStarted(feed, CharityDetailsActivity.class).getStringExtra("PRODUCT_CLICK"));

        // a pull on the list reloads it
        charity(donor, "Rain coat", true);
        // This item is added after the first load, so it can only show up if the pull sends a new
        // request.
        pullDown(feed.charityList);
        await("reloaded", () -> feed.allCharities.stream().anyMatch(c -> ((com.syrania.choli.buy.rent.Model.CharityItem) c).name.equals("Rain coat")));
    }

    @Test
    public void addCharityItemWithCroppedPhotos() throws Exception {
        JsonObject me = signIn(newMobile(), "Farah Khan");
        // Storage permissions are denied first, so the first tap on the form has to ask for them.
        shadowOf((android.app.Application) app()).denyPermissions(MyApplication.storagePermissions()); // a fresh install
        CharityActivity feed = launch(CharityActivity.class);
        press(feed.filterLayout);
        // With a complete profile, the filter layout opens the add form.
        AddCharityItemActivity form = next(feed, AddCharityItemActivity.class);
        // The first tap asks for the permissions; once granted, the next tap opens the picker.
        press(form.textView);
        // The request must list exactly MyApplication.storagePermissions() in order, and the form
        // stays open until they are granted.
        ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        assertEquals(List.of(MyApplication.storagePermissions()), List.of(asked.requestedPermissions));
        assertFalse(form.isFinishing());
        // Once the permissions are granted, the second tap finishes the form and opens the photo
        // screen.
        shadowOf((android.app.Application) app()).grantPermissions(asked.requestedPermissions);
        press(form.textView);
        assertTrue(form.isFinishing());
        ACU_CharitySelectedPhotoActivity photos = next(form, ACU_CharitySelectedPhotoActivity.class);
        // Each picked photo brings a crop request. The upload sizes checked later show the 0.5
        // crop halving both sides: 40x30 becomes 20x15 and 20x20 becomes 10x10.
        pick(photos, galleryPhoto(40, 30), galleryPhoto(20, 20));
        for (ShadowActivity.IntentForResult request : cropRequests(photos)) {
            crop(photos, request, 0.5f);
        }
        assertEquals(2, photos.selectedPhotos.size());
        // After the screen is turned, both photos are still held, the add button shows, and no
        // picker is started again.
        ACU_CharitySelectedPhotoActivity turned = turned(photos);
        assertEquals(2, turned.selectedPhotos.size());
        assertEquals(View.VISIBLE, turned.addPhotoButton.getVisibility());
        assertNull(shadowOf(turned).getNextStartedActivityForResult());
        press(photos.confirmButton);

        AddCharityItemActivity filled = next(photos, AddCharityItemActivity.class);
        // The form shows how many photos it received.
        assertEquals("Image: 2", filled.textView2.getText().toString());
        filled.textInputEditText.setText("Kids shoes");
        // The server keeps only "Two pairs, size 5", as checked below, so the link part of the
        // description is dropped on the way.
        filled.textInputEditText2.setText("Two pairs, size 5 https://shop.example.com/x");
        // Cleared first, so the later check proves that this submission set the flag.
        CharityActivity.needsReload = false;
        press(filled.linearLayout);
        await("submitted", filled::isFinishing);
        assertEquals("Submit Successfully", lastToast());
        assertTrue(CharityActivity.needsReload);

        // Finds the new item by its owner's id among all charities on the server.
        JsonObject c = server().listing.charities.values().stream()
                .filter(x -> x.get("userId").getAsString().equals(me.get("_id").getAsString())).findFirst().get();
        assertEquals("Kids shoes", c.get("name").getAsString());
        assertEquals("Two pairs, size 5", c.get("description").getAsString());
        assertTrue(c.get("isActive").getAsBoolean());
        // The first stored image is the crop of the 20x20 pick, so the images are stored in the
        // reverse of their pick order.
        assertUpload(c.getAsJsonArray("images").get(0).getAsString(), 10, 10);
        assertUpload(c.getAsJsonArray("images").get(1).getAsString(), 20, 15);
    }

    @Test
    public void viewCharityItemAndContactTheDonor() {
        signIn(newMobile(), "Geeta Nair");
        JsonObject donor = donor("Mohan Lal");
        String id = charity(donor, "Woollen shawl", true);
        CharityDetailsActivity page = launch(CharityDetailsActivity.class, details(id));
        // On this page priceText shows the item name and countText the donor's name.
        await("item shown", () -> "Woollen shawl".equals(page.priceText.getText().toString()));
        assertEquals("Mohan Lal", page.countText.getText().toString());
        assertEquals(View.VISIBLE, page.categoryText.getVisibility());
        assertEquals(2, page.adapter.getItemCount());
        // Tapping an image shows detailsLayout, and back hides it again without leaving the page.
        assertEquals(View.GONE, page.detailsLayout.getVisibility());
        press(row(page.recyclerView, 0));
        assertEquals(View.VISIBLE, page.detailsLayout.getVisibility());
        page.onBackPressed();
        assertEquals(View.GONE, page.detailsLayout.getVisibility());

        // With nothing installed to handle the wa.me link, the contact button only shows a toast.
        // After an activity with a VIEW filter for https wa.me is registered, the same press
        // starts the chat.
        press(page.categoryText);
        assertEquals("WhatsApp is not installed on this device.", lastToast());
        IntentFilter wa = new IntentFilter(Intent.ACTION_VIEW);
        wa.addCategory(Intent.CATEGORY_DEFAULT);
        wa.addDataScheme("https");
        wa.addDataAuthority("wa.me", null);
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Conversation");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(whatsapp);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(whatsapp, wa);
        press(page.categoryText);
        Intent chat = nextStarted(page);
        assertEquals("wa.me", chat.getData().getHost());
        // The path is "/91" followed by the donor's WhatsApp number, and the prefilled text
        // carries the item's id.
        assertEquals("/91" + donor.get("whatsappMobileNo").getAsString(), chat.getData().getPath());
        assertTrue(chat.getData().getQueryParameter("text").contains("Charity?productID=" + id));

        // detailsText dials the donor's WhatsApp number.
        press(page.detailsText);
        assertEquals("tel:" + donor.get("whatsappMobileNo").getAsString(), nextStarted(page).getDataString());

        press(page.findViewById(R.id.back_iv));
        // The started intent is a chooser; the share intent with the item's link is inside it
        // under EXTRA_INTENT.
        Intent share = nextStarted(page).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://marketly.example/Charity?productID=" + id));

        // Opens the donor's own listings, passing the donor id as "SELLER_ID".
        press(page.findViewById(R.id.viewSellerProduct));
        assertEquals(donor.get("_id").getAsString(), nextStarted(page).getStringExtra("SELLER_ID"));
    }

    @Test
    public void charityChecksHiddenAndGoneItems() {
        signIn(newMobile(), "Usha Menon");
        // An empty profile image makes the profile count as incomplete, so both adding an item and
        // contacting a donor send the user to Profile_Page.
        session("PROFILE_IMG", "");
        CharityActivity feed = launch(CharityActivity.class);
        press(feed.filterLayout);
        assertEquals("Please Fill Your Profile Details.", lastToast());
        awaitStarted(feed, Profile_Page.class);
        String id = charity(donor("Ramesh Gupta"), "Sweater", true);
        CharityDetailsActivity incomplete = launch(CharityDetailsActivity.class, details(id));
        // contactNumber is set only once the item has loaded, so contact can be pressed after
        // this.
        await("item shown", () -> incomplete.contactNumber != null);
        press(incomplete.categoryText);
        assertEquals("Please Fill Your Profile Details.", lastToast());
        awaitStarted(incomplete, Profile_Page.class);

        // A fresh sign-in with a complete profile; on the user's own item the contact button is
        // hidden.
        JsonObject me = signIn(newMobile(), "Usha Menon");
        CharityDetailsActivity own = launch(CharityDetailsActivity.class, details(charity(me, "My scarf", true)));
        await("item shown", () -> "My scarf".equals(own.priceText.getText().toString()));
        assertEquals(View.GONE, own.categoryText.getVisibility());
        // Submitting with no photos asks for images; with one photo but no name, it asks for all
        // details.
        AddCharityItemActivity empty = launch(AddCharityItemActivity.class);
        press(empty.linearLayout);
        assertEquals("Enter Your Product Images", lastToast());
        AddCharityItemActivity noName = launch(AddCharityItemActivity.class, new Intent(app(), AddCharityItemActivity.class)
                .putStringArrayListExtra("PHOTO", new ArrayList<>(List.of("file:///nowhere.jpg"))));
        noName.textInputEditText2.setText("Warm");
        press(noName.linearLayout);
        assertEquals("Please Enter Your Product All Details.", lastToast());
        press(noName.findViewById(R.id.backButton2));
        clickDialog(R.id.noButton2); // "Yes" (this dialog labels its buttons the other way round)
        assertTrue(noName.isFinishing());

        // An inactive item hides the contact button and shows a blocking dialog whose button leads
        // to MainActivity.
        CharityDetailsActivity hidden = launch(CharityDetailsActivity.class, details(charity(donor("Ajay Sen"), "Old quilt", false)));
        await("item shown", () -> "Old quilt".equals(hidden.priceText.getText().toString()));
        assertEquals(View.GONE, hidden.categoryText.getVisibility());
        clickDialog(R.id.view_2131361803); // the blocking dialog's only button
        awaitStarted(hidden, MainActivity.class);

        JsonObject leaver = donor("Leela Das");
        String orphan = charity(leaver, "Blanket", true);
        // The donor is removed from the server's users but the item stays, so both contact and
        // call report missing seller data.
        server().data.users.remove(leaver.get("_id").getAsString());
        CharityDetailsActivity noDonor = launch(CharityDetailsActivity.class, details(orphan));
        await("item shown", () -> "Blanket".equals(noDonor.priceText.getText().toString()));
        press(noDonor.categoryText);
        assertEquals("Sorry, Seller Data Not Found.", lastToast());
        press(noDonor.detailsText);
        assertEquals("Sorry, Seller Data Not Found.", lastToast());

        // With the item removed, the page's load fails with the "User not found!" toast.
        server().listing.charities.remove(id);
        CharityDetailsActivity gone = launch(CharityDetailsActivity.class, details(id));
        await("not found", () -> "User not found!".equals(lastToast()));
    }
}
