/*
 * Covers the settings screen and the screens near it: each entry's web page or target screen,
 * rating and sharing the app, the night-mode switch with its restart, the community rules language
 * menu, the in-app web page, the no-internet dialog at start and zooming the full-size image in
 * the item preview. The click helper drains intents already started before it clicks, so the
 * intent it returns is the one that click started, or null if there was none. forgetEarlierScreens
 * clears AppCompat's static record of screens, so the night-mode switch recreates only this test's
 * screens. The zoom test drives touch events by hand with chosen timestamps.
 */
package com.syrania.choli.buy.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatDelegate;

import com.syrania.choli.buy.rent.Activity.ChangePass;
import com.syrania.choli.buy.rent.Activity.ChangePhoneNo;
import com.syrania.choli.buy.rent.Activity.Delete_Account;
import com.syrania.choli.buy.rent.Activity.Items_Details_Page;
import com.syrania.choli.buy.rent.Activity.MainActivity;
import com.syrania.choli.buy.rent.Extra.PinchImageView;
import com.syrania.choli.buy.rent.Activity.SettingActivity;
import com.syrania.choli.buy.rent.Activity.Splash_Screen;
import com.syrania.choli.buy.rent.Activity.UserAwareness;
import com.syrania.choli.buy.rent.Activity.WebLinkActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.lang.reflect.Field;
import java.util.Collection;

import app.api.ProductListFragment;
import util.ErrorReporter;

/** SettingActivity, the night-mode switch, community rules, web pages and the no-internet helper. */
public class SettingsTest extends AppTest {

    /**
     * Drains the queue of started intents, clicks and returns the next one; null means the click
     * started nothing.
     */
    static Intent click(SettingActivity s, int id) {
        while (nextStarted(s) != null) {
            // what the app start opened (the notification-permission prompt)
        }
        s.findViewById(id).performClick();
        return nextStarted(s);
    }

    @Test
    public void entriesOpenTheirPagesAndScreens() {
        signIn(newMobile(), "Asha Patel");
        MainActivity main = launch(MainActivity.class);
        await("home", () -> ProductListFragment.instance != null && ProductListFragment.instance.binding != null);
        ListView drawer = ProductListFragment.instance.binding.navigationHelper.menuList;
        // Drawer row 2 opens settings, and the intent main started is launched to get the settings
        // screen.
        drawer.getAdapter().getView(2, null, drawer).performClick();
        SettingActivity s = launch(SettingActivity.class, awaitStarted(main, SettingActivity.class));
        // The three web entries each open a browser view of one base address plus the page name
        // and ".html".
        int[] web = {R.id.privacyPolicy, R.id.termsConditions, R.id.contactUs};
        String[] pages = {"privacy-policy", "terms-conditions", "contact"};
        for (int i = 0; i < web.length; i++) {
            Intent browse = click(s, web[i]);
            assertEquals(Intent.ACTION_VIEW, browse.getAction());
            assertEquals("https://shop.example/" + pages[i] + ".html", browse.getDataString());
        }
        int[] entries = {R.id.changePassword, R.id.changeNumber, R.id.communityRules, R.id.deleteAccount};
        Class<?>[] screens = {ChangePass.class, ChangePhoneNo.class, UserAwareness.class, Delete_Account.class};
        // The remaining entries start in-app screens, checked by the started component's class
        // name.
        for (int i = 0; i < entries.length; i++) {
            assertEquals(screens[i].getName(), click(s, entries[i]).getComponent().getClassName());
        }
        s.findViewById(R.id.backButton).performClick();
        assertTrue(s.isFinishing());
    }

    @Test
    public void rateAppOpensStoreOrSaysItIsMissing() {
        SettingActivity s = launch(SettingActivity.class);
        // With checkActivities true, Robolectric refuses to start an intent that nothing resolves,
        // so the first rate attempt starts nothing and a toast is shown instead.
        shadowOf(s.getApplication()).checkActivities(true);
        assertNull(click(s, R.id.rateApp));
        assertEquals(" unable to find Playstore app", lastToast());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + s.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "com.android.vending.AssetBrowserActivity";
        // Registering a handler for this package's market details uri lets the second attempt
        // start it.
        shadowOf(s.getPackageManager()).addResolveInfoForIntent(market, store);
        assertEquals(market.getData(), click(s, R.id.rateApp).getData());
    }

    @Test
    public void shareAppWritesBannerOnceAndSharesIt() {
        SettingActivity s = launch(SettingActivity.class);
        Intent chooser = click(s, R.id.shareApp);
        // The banner is written into the app's external pictures directory and shared through the
        // file provider's content uri.
        File banner = new File(s.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "banner_share.png");
        assertTrue(banner.length() > 0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.syrania.choli.buy.rent.fileprovider/pictures/banner_share.png", stream.toString());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.syrania.choli.buy.rent"));
        // The file's time is set back by 60000 ms before sharing again; it is unchanged
        // afterwards, so an existing banner is reused and not written again.
        long written = banner.lastModified();
        banner.setLastModified(written - 60000);
        assertNotNull(click(s, R.id.shareApp));
        assertEquals(written - 60000, banner.lastModified());
    }

    /**
     * Forgets the AppCompat screens earlier tests left open (they belong to torn-down test
     * environments), so that switching the night mode recreates only this test's screens.
     */
    static void forgetEarlierScreens() throws ReflectiveOperationException {
        // sActivityDelegates is AppCompat's private static set of delegates, which a night-mode
        // change walks to recreate screens; the name belongs to the library's internals.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    @Test
    public void nightModeSwitchStoresAndRestartsAtSplash() throws ReflectiveOperationException {
        forgetEarlierScreens();
        SettingActivity s = launch(SettingActivity.class);
        assertFalse(s.nightModeSwitch.isChecked());
        // Switching stores nightMode in the "settings" prefs, sets the default night mode and
        // restarts at the splash screen, finishing this one.
        s.nightModeSwitch.performClick();
        assertTrue(app().getSharedPreferences("settings", 0).getBoolean("nightMode", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        awaitStarted(s, Splash_Screen.class);
        assertTrue(s.isFinishing());

        // A new launch reads the stored value back, so the switch starts checked; turning it off
        // stores false and sets MODE_NIGHT_NO.
        SettingActivity again = launch(SettingActivity.class);
        assertTrue(again.nightModeSwitch.isChecked());
        again.nightModeSwitch.performClick();
        // The default true makes only a stored false pass.
        assertFalse(app().getSharedPreferences("settings", 0).getBoolean("nightMode", true));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void communityRulesInTheChosenLanguage() {
        UserAwareness rules = launch(UserAwareness.class);
        assertEquals(app().getString(R.string.community_rules_english), rules.rulesText.getText().toString());
        rules.languageButton.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Menu index 1 is Hindi; index 2 gives the Gujarati text below.
        MenuItem hindi = menu.getMenu().getItem(1);
        assertEquals("हिंदी", hindi.getTitle().toString());
        // The click listener is called directly rather than through a shown menu.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(hindi);
        assertEquals(app().getString(R.string.community_rules_hindi), rules.rulesText.getText().toString());
        assertEquals("हिंदी", rules.languageButton.getText().toString());

        // The chosen language persists: a fresh screen opens with the Hindi text.
        UserAwareness reopened = launch(UserAwareness.class);
        assertEquals(app().getString(R.string.community_rules_hindi), reopened.rulesText.getText().toString());
        reopened.languageButton.performClick();
        PopupMenu menu2 = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu2).getOnMenuItemClickListener().onMenuItemClick(menu2.getMenu().getItem(2));
        assertEquals(app().getString(R.string.community_rules_gujarati), reopened.rulesText.getText().toString());
        reopened.findViewById(R.id.backButton).performClick();
        assertTrue(reopened.isFinishing());
    }

    @Test
    public void webLinkShowsTitledPage() {
        Intent open = new Intent(app(), WebLinkActivity.class)
                .putExtra("WEB_TITLE", "Privacy Policy")
                .putExtra("WEB_LINK", "https://shop.example/privacy-policy.html");
        WebLinkActivity page = launch(WebLinkActivity.class, open);
        // tv shows the WEB_TITLE extra and the web view loads the WEB_LINK extra with JavaScript
        // on.
        assertEquals("Privacy Policy", page.tv.getText().toString());
        WebView web = page.web;
        assertEquals("https://shop.example/privacy-policy.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // ErrorReporter's indicator is up while the page loads and is dismissed when the client
        // reports the page finished.
        assertTrue(ErrorReporter.isShowing());
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://shop.example/privacy-policy.html");
        assertFalse(ErrorReporter.isShowing());
        page.findViewById(R.id.backBtn).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void noInternetAtStartOpensDataOrWifiSettings() {
        ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
        // A null active network makes the splash screen find no connection and show the dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        String[] actions = {"android.settings.DATA_ROAMING_SETTINGS", "android.settings.WIFI_SETTINGS"};
        int[] buttons = {R.id.mobileDataButton, R.id.wifiButton};
        // Each pass launches a fresh splash because a button press finishes it; index 0 pairs the
        // mobile data button with DATA_ROAMING_SETTINGS and index 1 wifi with WIFI_SETTINGS.
        for (int i = 0; i < 2; i++) {
            Splash_Screen splash = launch(Splash_Screen.class);
            Dialog d = ShadowDialog.getLatestDialog();
            assertEquals("No Internet Connection", text(d.getWindow().getDecorView(), R.id.noInternetTitle));
            d.findViewById(buttons[i]).performClick();
            assertEquals(actions[i], nextStarted(splash).getAction());
            assertTrue(splash.isFinishing());
        }
    }

    /**
     * Builds one event with meta state 0, dispatches it and recycles it, so callers never hold
     * event objects.
     */
    static void touch(View v, long down, long at, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, at, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Two down and up pairs at the same point, each press 50 ms long and the second starting 150
     * ms after the first, short gaps for a gesture detector to read as a double tap.
     */
    static void doubleTap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        touch(v, t, t, MotionEvent.ACTION_DOWN, x, y);
        touch(v, t, t + 50, MotionEvent.ACTION_UP, x, y);
        touch(v, t + 150, t + 150, MotionEvent.ACTION_DOWN, x, y);
        touch(v, t + 150, t + 200, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void fullScreenImageZooms() throws IOException {
        signIn(newMobile(), "Asha Patel");
        // One 400 × 300 gallery image is the only photo in the preview.
        ArrayList<String> photos = new ArrayList<>(List.of(ProfileTest.galleryImage(400, 300).toString()));
        Intent preview = new Intent(app(), Items_Details_Page.class)
                .putStringArrayListExtra("CATE_ID", new ArrayList<>(List.of("c1")))
                .putStringArrayListExtra("CATE_NAME", new ArrayList<>(List.of("Saree")))
                .putStringArrayListExtra("SELECT_PHOTO", photos)
                .putExtra("PRODUCT_NAME", "Silk Saree").putExtra("PRODUCT_PRICE", "1000")
                .putExtra("PRODUCT_DISCOUNT", "10").putExtra("PRODUCT_DETAILS", "Worn once")
                .putExtra("PRODUCT_suitableFor", "2").putExtra("PRODUCT_materialCount", "3")
                .putExtra("PRODUCT_isSell", true).putExtra("PRODUCT_materialOffset", "month");
        Items_Details_Page page = launch(Items_Details_Page.class, preview);
        // tapping the photo in the card slider opens the full-size pager
        WishlistTest.layOut(page.recyclerView);
        // A click on the slider's row shows the details panel that holds the full-size photo
        // pager.
        page.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.VISIBLE, page.detailsPanel.getVisibility());
        await("pager page", () -> page.photoPager.findViewById(R.id.imageView5) != null);
        PinchImageView image = page.photoPager.findViewById(R.id.imageView5);
        // The image is measured and laid out at 1000 × 1000 by hand, so zoom and pan have a view
        // size to work with.
        image.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        image.layout(0, 0, 1000, 1000);
        await("image loaded", () -> image.getDrawable() != null);
        // Scale is 1 before any gesture.
        assertEquals(1f, image.getScale(), 0.001f);

        doubleTap(image, 500, 500);
        // One double tap at the centre zooms to DOUBLE_TAP_SCALE.
        assertEquals(PinchImageView.DOUBLE_TAP_SCALE, image.getScale(), 0.001f);
        float[] before = new float[9];
        image.getImageMatrix().getValues(before);
        long t = SystemClock.uptimeMillis();
        // A drag of 120 px right and 40 px down while zoomed must pan the image, changing the
        // matrix's x translation.
        touch(image, t, t, MotionEvent.ACTION_DOWN, 500, 500);
        touch(image, t, t + 20, MotionEvent.ACTION_MOVE, 560, 520);
        touch(image, t, t + 40, MotionEvent.ACTION_MOVE, 620, 540);
        touch(image, t, t + 60, MotionEvent.ACTION_UP, 620, 540);
        float[] after = new float[9];
        image.getImageMatrix().getValues(after);
        assertTrue(after[Matrix.MTRANS_X] != before[Matrix.MTRANS_X]);

        // Sleeping 400 ms and idling lets the earlier taps lapse, so the next two taps count as a
        // fresh double tap, which zooms back to scale 1.
        SystemClock.sleep(400);
        idle();
        doubleTap(image, 500, 500);
        assertEquals(1f, image.getScale(), 0.001f);
    }
}
