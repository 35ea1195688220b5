/*
 * Drives the listing screens end to end against the fake server reached through server(), using
 * inherited helpers such as signIn, launch, next, press, pick and crop. Each test signs in a fresh
 * account and walks the screens in the order the app opens them, typing into fields and pressing
 * views. It then checks both what the screens show and the product JSON the server's catalog
 * holds. Photo flows pick generated gallery images and answer every crop request the picker
 * started. The scale passed to crop therefore shows up in the uploaded files' sizes checked at the
 * end.
 */
package com.syrania.choli.buy.rent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;


import com.google.gson.JsonObject;
import com.syrania.choli.buy.rent.Activity.Add_Details;
import com.syrania.choli.buy.rent.Activity.Categories;
import com.syrania.choli.buy.rent.Activity.Edit_Categories;
import com.syrania.choli.buy.rent.Activity.Edit_Page;
import com.syrania.choli.buy.rent.Activity.Items_Details_Page;
import com.syrania.choli.buy.rent.Activity.MainActivity;
import com.syrania.choli.buy.rent.GetImages.ACU_SelectedPhotoActivity;
import com.syrania.choli.buy.rent.GetImages.Edit_Select_Photo;

import org.junit.Test;
import server.Catalog;
import java.util.Arrays;
import java.io.File;
import org.robolectric.Robolectric;
import com.yalantis.ucrop.UCropActivity;
import com.syrania.choli.buy.rent.Activity.Start_screen;
import android.net.Uri;
import android.view.View;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** Listing jobs: add a product with cropped photos, edit it, hide and delete it. */
public class ListingTest extends PhotoTest {

    @Test
    public void addListingWithCroppedPhotosAndUploadIt() throws Exception {
        // A new mobile number gives the test its own account, so the lookup by userId further down
        // finds only this test's listing.
        JsonObject seller = signIn(newMobile(), "Meera Shah");
        // With both permissions denied, the form's first tap must request them, which the
        // assertion below checks.
        shadowOf((android.app.Application) app()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.POST_NOTIFICATIONS); // a fresh install
        MainActivity main = launch(MainActivity.class);
        // With a complete profile, the bottom bar's Sell container opens Categories.
        press(main.navigationContainer);
        Categories categories = next(main, Categories.class);
        // Waits until the adapter exists and holds one row per server category, so that row 1
        // below is bound.
        await("categories", () -> categories.categoryAdapter != null && categories.categoryAdapter.getItemCount() == server().catalog.categories.size());
        // Row 1 is the Saree category, as the form's first category name confirms.
        press(row(categories.categoryList, 1).findViewById(R.id.radioButton));
        // Pressing retryLayout after a selection opens Add_Details with the chosen category.
        press(categories.retryLayout);
        Add_Details form = next(categories, Add_Details.class);
        assertEquals("Saree", form.categoryNames.get(0));

        // The first tap asks for the permissions; once granted, the next tap opens the picker.
        press(form.placeholderText);
        // Robolectric records the request instead of showing a dialog. The test replays the grant
        // by hand: it grants in the shadow application, then calls onRequestPermissionsResult with
        // the same request code and names.
        ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS),
                Arrays.asList(asked.requestedPermissions));
        shadowOf((android.app.Application) app()).grantPermissions(asked.requestedPermissions);
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        press(form.placeholderText);
        ACU_SelectedPhotoActivity photos = next(form, ACU_SelectedPhotoActivity.class);
        // Three images of 40x30, 60x40 and 20x20 pixels; each one starts its own crop request.
        pick(photos, galleryPhoto(40, 30), galleryPhoto(60, 40), galleryPhoto(20, 20));
        // The crop screens stack up; the last one opened is on top and answers first.
        List<ShadowActivity.IntentForResult> crops = cropRequests(photos);
        assertEquals(3, crops.size());
        // Halving each side gives 20x15, 30x20 and 10x10. The uploads checked at the end show
        // which two survive.
        for (ShadowActivity.IntentForResult request : crops) {
            crop(photos, request, 0.5f, request == crops.get(0));
        }
        assertEquals(3, photos.photos.size());
        // Turned, the screen keeps its three photos and opens no second picker.
        ACU_SelectedPhotoActivity turned = turned(photos);
        assertEquals(3, turned.photos.size());
        assertEquals(View.VISIBLE, turned.addPhoto.getVisibility());
        assertNull(shadowOf(turned).getNextStartedActivityForResult());
        // Deleting row 1 drops the 60x40 photo. The uploads are 10x10 then 20x15, so the list held
        // the 20x20, 60x40 and 40x30 crops in that order.
        press(row(photos.recyclerView, 1).findViewById(R.id.btnDelete));
        assertEquals(2, photos.photos.size());
        // Tapping a row sets the screen's photo field to that list entry.
        press(row(photos.recyclerView, 1));
        assertEquals(photos.photos.get(1), photos.photo);
        press(photos.sendPhotos);

        Add_Details details = next(photos, Add_Details.class);
        // The form counts the two photos handed back by the picker.
        assertEquals("Image: 2", details.textView2.getText().toString());
        details.titleInput.setText("Silk saree");
        details.priceInput.setText("2000");
        // With 2000 and 10 typed here, the preview and the server both show 1800. The value in
        // quantityInput therefore acts as a percentage off: 2000 less 10 percent is 1800.
        details.quantityInput.setText("10");
        details.descriptionInput.setText("Worn once, see www.example.com");
        // After radioButton2, the stored product has isSell true.
        press(details.findViewById(R.id.radioButton2));
        // Spinner index 6 ends up on the server as suitableFor "7".
        details.ageSpinner.setSelection(6);
        // Two presses of cameraButton store materialAge "2".
        press(details.cameraButton);
        press(details.cameraButton);
        // Back, then "No" on "Discard Product?": the photos stay for the upload.
        press(details.findViewById(R.id.backButton2));
        clickDialog(R.id.noButton2);
        assertFalse(details.isFinishing());
        press(details.uploadLayout);

        Items_Details_Page preview = next(details, Items_Details_Page.class);
        assertEquals("\u20B91800", preview.priceText.getText().toString());
        assertEquals("M", preview.sizeText.getText().toString());
        // Tapping an image opens the details panel; back must then close that panel rather than
        // leave the preview.
        press(row(preview.recyclerView, 0));
        assertEquals(View.VISIBLE, preview.detailsPanel.getVisibility());
        preview.onBackPressed();
        assertEquals(View.GONE, preview.detailsPanel.getVisibility());
        // chatText submits the product; the screen then starts MainActivity and toasts the
        // outcome.
        press(preview.chatText);
        awaitStarted(preview, MainActivity.class);
        assertEquals("Submit Successfully", lastToast());

        // The catalog is searched by the seller's id because the server assigns the product id.
        JsonObject p = server().catalog.products.values().stream()
                .filter(x -> x.get("userId").getAsString().equals(seller.get("_id").getAsString())).findFirst().get();
        assertEquals("Silk saree", p.get("name").getAsString());
        // The web address typed into the description is stripped before storing, leaving only the
        // text in front of it.
        assertEquals("Worn once, see", p.get("description").getAsString());
        assertEquals("1800", p.get("price").getAsString());
        assertTrue(p.get("isSell").getAsBoolean());
        assertEquals("7", p.get("suitableFor").getAsString());
        assertEquals("2", p.get("materialAge").getAsString());
        assertEquals(2, p.getAsJsonArray("images").size());
        // Upload sizes follow the crop scale: 20x20 halved is 10x10, and 40x30 halved is 20x15.
        assertUpload(p.getAsJsonArray("images").get(0).getAsString(), 10, 10);
        assertUpload(p.getAsJsonArray("images").get(1).getAsString(), 20, 15);
    }

    @Test
    public void editListingKeepsOnePhotoAddsANewOneAndSaves() throws Exception {
        JsonObject seller = signIn(newMobile(), "Ravi Kumar");
        // Two 30x30 uploads already on the server; the edit deletes one and keeps the other.
        String kept = uploaded(30, 30);
        String dropped = uploaded(30, 30);
        // The dropped photo is listed first. The extras below mirror this product, with price 900
        // being mrp 1000 less 10 percent.
        JsonObject p = server().catalog.addProduct(seller, "Cotton kurti", "1000", "10", true,
                List.of(categoryId("Kurti")), List.of(dropped, kept), "3", "5", "Soft cotton");
        String id = p.get("_id").getAsString();

        // The owner's product menu "Edit" opens the edit flow with the product as the app lists it.
        Intent edit = new Intent(app(), Edit_Categories.class);
        // Same photo order as the product, so row 0 on the photo screen is the dropped image.
        edit.putStringArrayListExtra("EDIT_SELECT_PHOTO", new ArrayList<>(List.of(dropped, kept)));
        edit.putStringArrayListExtra("EDIT_CATE_ID", new ArrayList<>(List.of(categoryId("Kurti"))));
        edit.putExtra("EDIT_PRODUCT_ID", id);
        edit.putExtra("EDIT_PRODUCT_NAME", "Cotton kurti");
        edit.putExtra("EDIT_PRODUCT_PRICE", "900");
        edit.putExtra("EDIT_PRODUCT_MRP", "1000");
        edit.putExtra("EDIT_PRODUCT_DISCOUNT", "10");
        edit.putExtra("EDIT_PRODUCT_DETAILS", "Soft cotton");
        edit.putExtra("EDIT_PRODUCT_suitableFor", "3");
        edit.putExtra("EDIT_PRODUCT_isSell", true);
        edit.putExtra("EDIT_PRODUCT_materialCount", "5");
        // materialCount carries the age count, and materialOffset names its unit.
        edit.putExtra("EDIT_PRODUCT_materialOffset", "month");
        Edit_Categories categories = launch(Edit_Categories.class, edit);
        await("categories", () -> categories.categoryAdapter != null && categories.categoryAdapter.getItemCount() == server().catalog.categories.size());
        // The Kurti category starts selected, at adapter index 2.
        assertEquals(2, categories.categoryAdapter.selectedIndex);
        // Checking row 4 moves the selection to Kids Wear, the category the saved product ends up
        // with.
        press(row(categories.recyclerView, 4).findViewById(R.id.checkBox));
        press(categories.emptyLayout);

        Edit_Select_Photo photos = next(categories, Edit_Select_Photo.class);
        assertEquals(2, photos.photos.size());
        // Deleting row 0 removes the dropped photo and leaves only the kept one.
        press(row(photos.photoList, 0).findViewById(R.id.delete_button));
        press(photos.addButton);
        pick(photos, galleryPhoto(40, 40));
        // Halving the 40x40 pick gives the 20x20 upload checked at the end.
        crop(photos, cropRequests(photos).get(0), 0.5f);
        // Back to two photos: the kept server image plus the new crop.
        assertEquals(2, photos.photos.size());
        press(photos.sendButton);

        Edit_Page page = next(photos, Edit_Page.class);
        assertEquals("Image: 2", page.imageCountText.getText().toString());
        assertEquals("Cotton kurti", page.nameInput.getText().toString());
        page.nameInput.setText("Cotton kurti, blue");
        page.mrpInput.setText("1200");
        // An empty discount is saved as 0, so the stored price equals the new mrp of 1200.
        page.discountInput.setText("");
        // radiorent switches the listing to rent, which is stored as isSell false.
        press(page.findViewById(R.id.radiorent));
        // nextImageButton lowers the age count by one, from 5 to the stored 4.
        press(page.nextImageButton);
        press(page.saveButton);
        awaitStarted(page, MainActivity.class);
        assertEquals("Update Successfully", lastToast());

        // These reads rely on p being the very object the catalog updates in place.
        assertEquals("Cotton kurti, blue", p.get("name").getAsString());
        assertEquals("1200", p.get("price").getAsString());
        assertEquals("0", p.get("discount").getAsString());
        assertEquals("4", p.get("materialAge").getAsString());
        assertFalse(p.get("isSell").getAsBoolean());
        assertEquals(categoryId("Kids Wear"), p.getAsJsonArray("categoryId").get(0).getAsString());
        assertEquals(kept, p.getAsJsonArray("images").get(0).getAsString());
        assertUpload(p.getAsJsonArray("images").get(1).getAsString(), 20, 20);
        // Uploads are keyed by file name, the part of the URL after the last slash; the dropped
        // image's entry must be gone.
        assertNull(server().data.uploads.get(dropped.substring(dropped.lastIndexOf('/') + 1)));
    }

    /**
     * Builds the Intent the edit screen reads, straight from a stored product. Every given photo
     * goes in as old and none as new, and the age unit is always month. The product must carry
     * each field read here: name, mrp, discount, description, suitableFor, isSell and materialAge.
     */
    static Intent editPage(JsonObject p, List<String> oldPhotos) {
        return new Intent(app(), Edit_Page.class)
                .putStringArrayListExtra("EDIT_OLD_PHOTO", new ArrayList<>(oldPhotos))
                .putStringArrayListExtra("EDIT_NEW_PHOTO", new ArrayList<>())
                .putStringArrayListExtra("EDIT_CATE_ID", new ArrayList<>(Catalog.strings(p.getAsJsonArray("categoryId"))))
                .putExtra("EDIT_PRODUCT_ID", p.get("_id").getAsString())
                .putExtra("EDIT_PRODUCT_NAME", p.get("name").getAsString())
                .putExtra("EDIT_PRODUCT_MRP", p.get("mrp").getAsString())
                .putExtra("EDIT_PRODUCT_DISCOUNT", p.get("discount").getAsString())
                .putExtra("EDIT_PRODUCT_DETAILS", p.get("description").getAsString())
                .putExtra("EDIT_PRODUCT_suitableFor", p.get("suitableFor").getAsString())
                .putExtra("EDIT_PRODUCT_isSell", p.get("isSell").getAsBoolean())
                .putExtra("EDIT_PRODUCT_materialCount", p.get("materialAge").getAsString())
                .putExtra("EDIT_PRODUCT_materialOffset", "month");
    }

    @Test
    public void listingFormChecksPhotoLimitsAndDiscard() {
        signIn(newMobile(), "Lata Iyer");
        // Launched directly with a single category, skipping the category screen.
        Add_Details form = launch(Add_Details.class, new Intent(app(), Add_Details.class)
                .putStringArrayListExtra("CATEGORIES_ID", new ArrayList<>(List.of(categoryId("Saree"))))
                .putStringArrayListExtra("CATEGORIES_NAME", new ArrayList<>(List.of("Saree"))));
        form.titleInput.setText("Saree");
        form.priceInput.setText("500");
        form.descriptionInput.setText("Red");
        // Uploading without photos is refused with a toast.
        press(form.uploadLayout);
        assertEquals("Enter Your Product Images", lastToast());
        press(form.galleryButton);
        assertEquals(0, form.selectedSpinnerIndex);
        // Forty presses leave the counter at 36, so it stops there.
        for (int i = 0; i < 40; i++) {
            press(form.cameraButton);
        }
        assertEquals("36", form.titleLabel.getText().toString());

        press(form.placeholderText);
        ACU_SelectedPhotoActivity photos = next(form, ACU_SelectedPhotoActivity.class);
        // Sending from the picker with no photos is refused as well.
        press(photos.sendPhotos);
        assertEquals("Select Your Product photos", lastToast());
        Uri[] six = new Uri[6];
        for (int i = 0; i < 6; i++) {
            six[i] = galleryPhoto(20, 20);
        }
        // Six at once exceed the five-photo limit. The whole pick is refused and no crop request
        // starts.
        pick(photos, six);
        assertEquals("You can select only 5 more images!", lastToast());
        assertTrue(cropRequests(photos).isEmpty());
        press(photos.addPhoto);
        // An unreadable image makes the real UCropActivity fail. Its result code and Intent are
        // handed back to the picker as the crop result.
        pick(photos, brokenPhoto());
        ShadowActivity.IntentForResult failing = cropRequests(photos).get(0);
        UCropActivity failed = Robolectric.buildActivity(UCropActivity.class, failing.intent).setup().get();
        shadowOf(photos).receiveResult(failing.intent, shadowOf(failed).getResultCode(), shadowOf(failed).getResultIntent());
        assertTrue(lastToast(), lastToast().startsWith("UCrop Error: "));
        // A failed crop adds nothing to the list.
        assertTrue(photos.photos.isEmpty());
        press(photos.addPhoto);
        // Five photos, the limit, are accepted, and each of their crop requests is answered.
        pick(photos, Arrays.copyOf(six, 5));
        for (ShadowActivity.IntentForResult request : cropRequests(photos)) {
            crop(photos, request, 0);
        }
        // At five photos, the add button only shows a toast.
        press(photos.addPhoto);
        assertEquals("You've already selected the maximum number of images.", lastToast());
        press(photos.sendPhotos);

        Add_Details details = next(photos, Add_Details.class);
        assertEquals("Image: 5", details.textView2.getText().toString());
        // This new form instance has no title, so uploading stops with the missing-details toast.
        details.priceInput.setText("500");
        details.descriptionInput.setText("Red");
        press(details.uploadLayout);
        assertEquals("Please Enter Your Product All Details.", lastToast());
        // Back, then Yes, discards the product: the screen returns to MainActivity and the cropped
        // files are deleted from disk.
        press(details.findViewById(R.id.backButton2));
        clickDialog(R.id.yesButton2);
        awaitStarted(details, MainActivity.class);
        // photoPaths holds URI strings, so each is parsed back to a file path to check that the
        // file is gone.
        for (Object photo : details.photoPaths) {
            assertFalse("cropped photo discarded", new File(Uri.parse((String) photo).getPath()).exists());
        }
    }

    @Test
    public void uploadsAndEditsTheServerRefuses() {
        JsonObject owner = signIn(newMobile(), "Nisha Bose");
        String photo = uploaded(20, 20);
        JsonObject p = server().catalog.addProduct(owner, "Party gown", "3000", "0", false,
                List.of(categoryId("Western")), List.of(photo), "8", "2", "Worn twice");

        // A comma in the mrp is refused by the server with Bad Request, and the stored mrp stays
        // 3000.
        Edit_Page badPrice = launch(Edit_Page.class, editPage(p, List.of(photo)));
        badPrice.mrpInput.setText("3,000");
        press(badPrice.saveButton);
        await("refused", () -> "Bad Request".equals(lastToast()));
        assertEquals("3000", p.get("mrp").getAsString());

        // Saving a product the catalog no longer holds ends with the server's not-found message.
        server().catalog.products.remove(p.get("_id").getAsString());
        Edit_Page gone = launch(Edit_Page.class, editPage(p, List.of(photo)));
        press(gone.saveButton);
        await("not found", () -> "User not found!".equals(lastToast()));

        // A product owned by another account. Saving a change to it sends the user to Start_screen
        // and leaves the name unchanged.
        JsonObject other = server().catalog.addProduct(server().account.addUser(newMobile(), "secret1", "Dev Anand"),
                "Sherwani", "5000", "0", true, List.of(categoryId("Sherwani")), List.of(uploaded(20, 20)), "9", "1", "Gold");
        Edit_Page notMine = launch(Edit_Page.class, editPage(other, Catalog.strings(other.getAsJsonArray("images"))));
        notMine.nameInput.setText("Mine now");
        press(notMine.saveButton);
        awaitStarted(notMine, Start_screen.class);
        assertEquals("Sherwani", other.get("name").getAsString());

        // A fresh sign-in, then an expired token in the session: submitting a listing sends the
        // user to Start_screen and clears the stored user id.
        signIn(newMobile(), "Nisha Bose");
        session("GENERATED_TOKEN", "expired");
        Items_Details_Page preview = launch(Items_Details_Page.class, new Intent(app(), Items_Details_Page.class)
                .putStringArrayListExtra("SELECT_PHOTO", new ArrayList<>())
                .putStringArrayListExtra("CATE_ID", new ArrayList<>(List.of(categoryId("Western"))))
                .putStringArrayListExtra("CATE_NAME", new ArrayList<>(List.of("Western")))
                .putExtra("PRODUCT_NAME", "Gown").putExtra("PRODUCT_PRICE", "100").putExtra("PRODUCT_DISCOUNT", "0")
                .putExtra("PRODUCT_DETAILS", "Blue").putExtra("PRODUCT_suitableFor", "5")
                .putExtra("PRODUCT_materialCount", "1").putExtra("PRODUCT_materialOffset", "month"));
        press(preview.chatText);
        awaitStarted(preview, Start_screen.class);
        assertNull(app().getSharedPreferences("APP_PREF", 0).getString("PROFILE_USERID", null));
    }
}
