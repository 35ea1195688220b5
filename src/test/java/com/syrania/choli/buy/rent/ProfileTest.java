/*
 * Drives the profile screen against the test server: sign in, launch, wait for the loaded name,
 * then switch to edit mode, save, and check both the toasts and the server's user record. A photo
 * change goes through a chooser result and then the crop activity, whose result is handed back to
 * the page with receiveResult. A location change goes through the city list activity the same way.
 * galleryImage and cropThrough prepare a file-backed picture and run the crop screen. expire and
 * awaitSignedOut remove a user's server tokens and then check that the app went back to the start
 * screen with no token saved.
 */
package com.syrania.choli.buy.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.syrania.choli.buy.rent.Activity.ChangePhoneNo;
import com.syrania.choli.buy.rent.Activity.GetCityLocation;
import com.syrania.choli.buy.rent.Activity.History_Activity;
import com.syrania.choli.buy.rent.Activity.MainActivity;
import com.syrania.choli.buy.rent.Activity.Start_screen;
import com.syrania.choli.buy.rent.Activity.Profile_Page;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Profile_Page: load, edit and save with a cropped business photo, location, change number, discard. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends AppTest {

    /** A gallery image file as GET_CONTENT would hand back (w x h pixels). */
    static Uri galleryImage(int w, int h) throws IOException {
        // The picture is filled fully red, so any crop of it is red too.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        // The nanoTime suffix keeps two calls in one test from writing the same cache file.
        File f = new File(app().getCacheDir(), "gallery_" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    /** Runs the crop screen the activity started (the uCrop stand-in), taps done and hands its result back. */
    static void cropThrough(Activity host) {
        // awaitStarted waits until the host has started the crop activity and returns that intent.
        // Building the activity from this exact intent gives it the extras the page put in.
        Intent crop = awaitStarted(host, UCropActivity.class);
        UCropActivity ucrop = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        // The done action is found by position: the content view's first child, then its first
        // child, then that bar's last child. A change in the crop screen's layout changes what
        // this chain reaches.
        ViewGroup toolbar = (ViewGroup) ((ViewGroup) ucrop.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup bar = (ViewGroup) toolbar.getChildAt(0);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        // Saving the crop finishes the activity asynchronously, so the result code and intent are
        // read only after it is finishing.
        await("crop saved", ucrop::isFinishing);
        // Passing the original crop intent lets the result reach the page's onActivityResult under
        // the request code the page used.
        shadowOf(host).receiveResult(crop, shadowOf(ucrop).getResultCode(), shadowOf(ucrop).getResultIntent());
    }

    /**
     * Covers a text-only save and then a save with a new photo, which ends with checking that the
     * stored upload is square.
     */
    @Test
    public void loadsProfileThenSavesEditsWithCroppedPhoto() throws IOException {
        JsonObject me = signIn(newMobile(), "Asha Patel");
        Profile_Page page = launch(Profile_Page.class);
        // The profile arrives over the network, so every later read waits until the name field
        // holds the loaded value.
        await("profile loaded", () -> "Asha Patel".equals(page.nameInput.getText().toString()));
        assertEquals("Surat, Gujarat", page.locationText.getText().toString());
        // a complete profile opens in view mode; the pencil enables editing
        assertFalse(page.nameInput.isEnabled());
        assertEquals(View.GONE, page.saveButton.getVisibility());
        page.editButton.performClick();
        assertTrue(page.nameInput.isEnabled());
        // The WhatsApp field stays disabled even after the pencil, unlike the name.
        assertFalse(page.whatsappInput.isEnabled());

        // The input is mixed case and the description ends in a web address. After the save the
        // session name is title-cased and the stored description stops just before the address.
        page.nameInput.setText("rED sILK shop");
        page.descriptionInput.setText("Bridal wear, see www.example.com");
        // The old URL shows that a save without a new photo keeps the image, and later that a
        // photo save replaces it.
        String oldImage = me.get("image").getAsString();
        page.saveButton.performClick();
        await("saved", () -> "Profile Saved Successfully!".equals(lastToast()));
        // The save reloads the profile into the session, so the test waits on PROFILE_NAME rather
        // than on the toast alone.
        await("reloaded", () -> "Red Silk Shop".equals(page.session.get("PROFILE_NAME")));
        assertEquals("Bridal wear, see ", me.get("description").getAsString());
        assertEquals(oldImage, me.get("image").getAsString());

        page.editButton.performClick();
        page.changePhotoButton.performClick();
        Intent chooser = nextStarted(page);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The input is 300×200, which is not square, so the square check at the end is not met by
        // the picked file itself.
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(galleryImage(300, 200)));
        cropThrough(page);
        // After the crop the page holds a file URI for the cropped output, and the next save
        // uploads it.
        assertEquals("file", page.imageUri.getScheme());

        // Clearing toasts keeps the await below from matching the success toast of the first save.
        ShadowToast.reset();
        page.saveButton.performClick();
        await("saved with photo", () -> "Profile Saved Successfully!".equals(lastToast()));
        // PROFILE_IMG equals the server's image only after the reload that follows the photo save.
        await("reloaded", () -> me.get("image").getAsString().equals(page.session.get("PROFILE_IMG")));
        assertNotEquals(oldImage, me.get("image").getAsString());
        String image = me.get("image").getAsString();
        assertTrue(image, image.contains("/uploads/"));
        // The upload key is the last path segment of the image URL. Decoding those bytes checks
        // the stored picture, not just the URL.
        byte[] stored = server().data.uploads.get(image.substring(image.lastIndexOf('/') + 1));
        android.graphics.Bitmap square = android.graphics.BitmapFactory.decodeByteArray(stored, 0, stored.length);
        assertEquals(square.getWidth(), square.getHeight());
    }

    @Test
    public void picksLocationThroughCityList() {
        JsonObject me = signIn(newMobile(), "Meera Shah");
        Profile_Page page = launch(Profile_Page.class);
        await("profile loaded", () -> "Meera Shah".equals(page.nameInput.getText().toString()));
        page.editButton.performClick();
        // Tapping the location frame starts the city list for a result. The test builds that
        // activity from the same intent and hands its result back to the page.
        page.locationFrame.performClick();
        Intent pick = awaitStarted(page, GetCityLocation.class);
        GetCityLocation cities = Robolectric.buildActivity(GetCityLocation.class, pick).setup().get();
        // The lowercase search filters the list, and row 0 is then expected to be the matching
        // city, as the assertions below confirm.
        cities.searchInput.setText("vadodara");
        WishlistTest.layOut(cities.cityList);
        // The click goes to container2 inside the row. The city screen finishes at once, so no
        // await is needed before reading its result.
        cities.cityList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container2).performClick();
        assertTrue(cities.isFinishing());
        shadowOf(page).receiveResult(pick, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("Vadodara, Gujarat", page.locationText.getText().toString());
        // The page keeps the city apart from the "City, State" label, and the save sends both city
        // and state to the server record.
        assertEquals("Vadodara", page.city);
        page.saveButton.performClick();
        await("saved", () -> "Vadodara".equals(me.get("city").getAsString()));
        assertEquals("Gujarat", me.get("state").getAsString());
    }

    @Test
    public void changeNumberAndDiscardDialog() {
        signIn(newMobile(), "Kiran Rao");
        Profile_Page page = launch(Profile_Page.class);
        await("profile loaded", () -> "Kiran Rao".equals(page.nameInput.getText().toString()));
        // submitText starts the change-number screen; the test only checks that it was started.
        page.submitText.performClick();
        awaitStarted(page, ChangePhoneNo.class);
        // view mode: back leaves at once
        page.onBackPressed();
        assertTrue(page.isFinishing());

        Profile_Page editing = launch(Profile_Page.class);
        await("profile loaded", () -> "Kiran Rao".equals(editing.nameInput.getText().toString()));
        // In edit mode, back shows the discard dialog instead of finishing. No keeps the page
        // open; a second back followed by Yes finishes it.
        editing.editButton.performClick();
        editing.onBackPressed();
        assertFalse(editing.isFinishing());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Discard Profile?", text(dialog.getWindow().getDecorView(), R.id.dialogTitle));
        dialog.findViewById(R.id.btnNo).performClick();
        assertFalse(editing.isFinishing());
        editing.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertTrue(editing.isFinishing());
    }

    @Test
    public void incompleteProfileOpensForEditingAndChecksFieldsInOrder() throws IOException {
        JsonObject me = signIn(newMobile(), "Nisha Jain");
        // Blanking image, city and state on the server record before launch makes the profile
        // incomplete.
        me.addProperty("image", "");
        me.addProperty("city", "");
        me.addProperty("state", "");
        Profile_Page page = launch(Profile_Page.class);
        await("profile loaded", () -> "Nisha Jain".equals(page.nameInput.getText().toString()));
        // The session keeps the blank city as an empty string, not null.
        assertEquals("", page.session.get("PROFILE_CITY"));
        // no photo: the form opens for editing with the required-fields hint
        assertTrue(page.nameInput.isEnabled());
        assertEquals(View.VISIBLE, page.saveButton.getVisibility());
        assertEquals(View.VISIBLE, page.requiredHint.getVisibility());
        assertEquals("", page.locationText.getText().toString());

        // Each row holds a name, an email and the expected toast. "nj" is two characters, under
        // the three-character minimum. The third and fourth emails differ only in one capital
        // letter, and only the lowercase one passes. With every field valid, the missing photo is
        // reported next.
        String[][] cases = {
                {"Nisha Jain", "", "Please Enter All Details."},
                {"nj", "nisha@mail.example", "Name must be at least 3 characters"},
                {"Nisha Jain", "nisha@Mail.example", "Enter Valid Email"},
                {"Nisha Jain", "nisha@mail.example", "Add Your Business Photo"},
        };
        for (String[] c : cases) {
            page.nameInput.setText(c[0]);
            page.emailInput.setText(c[1]);
            page.saveButton.performClick();
            assertEquals(c[0] + " / " + c[1], c[2], lastToast());
        }
        // a picked file that is no image: the crop screen answers with its error
        File notImage = new File(app().getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(notImage)) {
            out.write("not a picture".getBytes());
        }
        page.changePhotoButton.performClick();
        // nextStarted returns the chooser. Its result hands the text file to the page, which still
        // starts the crop activity.
        shadowOf(page).receiveResult(nextStarted(page), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notImage)));
        Intent crop = awaitStarted(page, UCropActivity.class);
        UCropActivity ucrop = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        // The crop screen cannot decode the file and finishes during setup. Its error result,
        // passed back, makes the page toast a message starting with "UCrop Error: ".
        assertTrue(ucrop.isFinishing());
        shadowOf(page).receiveResult(crop, shadowOf(ucrop).getResultCode(), shadowOf(ucrop).getResultIntent());
        assertTrue(lastToast(), lastToast().startsWith("UCrop Error: "));

        // Setting imageUri directly passes the photo check, so the save reaches the location check
        // and is refused. The server city stays blank.
        page.imageUri = Uri.parse("file:///picked.jpg");
        page.saveButton.performClick();
        assertEquals("Select Your Current Location", lastToast());
        assertEquals("", me.get("city").getAsString());
    }

    /**
     * Removes every token mapped to this user's id, under the server data lock, so the app's saved
     * token stops working on its next request.
     */
    static void expire(JsonObject user) {
        synchronized (server().data) {
            server().data.tokens.values().removeIf(user.get("_id").getAsString()::equals);
        }
    }

    /**
     * Sign-out is seen as a start of Start_screen with GENERATED_TOKEN removed from the app
     * preferences.
     */
    static void awaitSignedOut(Activity from) {
        awaitStarted(from, Start_screen.class);
        assertNull(app().getSharedPreferences("APP_PREF", 0).getString("GENERATED_TOKEN", null));
    }

    /**
     * Each block signs in a fresh user, because expire only drops that user's tokens. For the two
     * MainActivity blocks the token expires after launch, and opening a tab makes the request that
     * triggers the sign-out.
     */
    @Test
    public void expiredSessionSignsOutFromEachScreen() {
        expire(signIn(newMobile(), "Asha Patel"));
        awaitSignedOut(launch(Profile_Page.class));

        expire(signIn(newMobile(), "Asha Patel"));
        awaitSignedOut(launch(History_Activity.class));

        JsonObject me = signIn(newMobile(), "Asha Patel");
        MainActivity main = launch(MainActivity.class);
        expire(me);
        WishlistTest.openWishlistTab(main);
        awaitSignedOut(main);

        me = signIn(newMobile(), "Asha Patel");
        MainActivity main2 = launch(MainActivity.class);
        expire(me);
        ShopTest.openShopTab(main2);
        awaitSignedOut(main2);
    }
}
