/*
 * Exercises MainActivity against the fake server. Bottom tabs swap fragments in R.id.container,
 * and the Sell container is guarded by an empty profile description and by the open home filter
 * panel. The push token is sent and remembered, notification extras open a chat, and back steps
 * through panel, drawer and exit dialog. The static helpers idle the main looper before reading
 * state, because clicks and fragment transactions run as posted work.
 */
package com.syrania.choli.buy.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.syrania.choli.buy.rent.Activity.Categories;
import com.syrania.choli.buy.rent.Activity.MainActivity;
import com.syrania.choli.buy.rent.Activity.Profile_Page;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.api.ChatFragment;
import app.api.ProductListFragment;
import app.api.ProfileFragment;
import app.api.WishlistFragment;

/** MainActivity: tabs, Sell button, push-token sync, chat intent, review prompt, back. */
public class MainScreenTest extends AppTest {

    @After
    public void clearToken() {
        // appTag is static, so a token set by one test would otherwise leak into the next.
        MyApplication.appTag = null;
    }

    /**
     * Idles first so pending fragment transactions commit before the lookup; returns null if the
     * container holds nothing.
     */
    static Fragment shown(MainActivity main) {
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static void tab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        idle();
    }

    /** The app's screens started since the last look (the push SDK's permission screen aside). */
    static java.util.List<String> started(android.app.Activity a) {
        // Drains the shadow's queue of started intents, so a second call sees only newer starts.
        // Intents whose class lies in the com.onesignal package are dropped.
        java.util.List<String> out = new java.util.ArrayList<>();
        for (Intent i = nextStarted(a); i != null; i = nextStarted(a)) {
            if (!i.getComponent().getClassName().startsWith("com.onesignal")) {
                out.add(i.getComponent().getClassName());
            }
        }
        return out;
    }

    /** Lets the drawer's slide animation run to its end (the screen's frames would drive it). */
    static void settle(androidx.drawerlayout.widget.DrawerLayout drawer) {
        // Fifty steps of 20 ms advance one second of looper time. Calling computeScroll after each
        // step moves the drawer's scroller the way a frame would.
        for (int i = 0; i < 50; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    @Test
    public void bottomTabsSwapTheScreens() {
        signIn(newMobile(), "Tab User");
        MainActivity main = launch(MainActivity.class);
        assertTrue(shown(main) instanceof ProductListFragment);
        tab(main, R.id.action_wishlist);
        assertTrue(shown(main) instanceof WishlistFragment);
        tab(main, R.id.action_chat);
        assertTrue(shown(main) instanceof ChatFragment);
        tab(main, R.id.action_profile);
        assertTrue(shown(main) instanceof ProfileFragment);
        tab(main, R.id.action_home);
        assertTrue(shown(main) instanceof ProductListFragment);
        // no Play Store here: the review request fails quietly and shows no review dialog
        assertTrue(started(main).isEmpty());
    }

    @Test
    public void sellButtonStartsListingWithCompleteProfile() {
        signIn(newMobile(), "Seller Complete");
        MainActivity main = launch(MainActivity.class);
        press(main.navigationContainer);
        awaitStarted(main, Categories.class);
    }

    @Test
    public void sellButtonGuards() {
        signIn(newMobile(), "Seller Incomplete");
        // An empty profile description counts as incomplete, so Sell shows a toast and opens
        // Profile_Page instead of Categories.
        app().getSharedPreferences("APP_PREF", 0).edit().putString("PROFILE_DESCRIPTION", "").commit();
        MainActivity main = launch(MainActivity.class);
        main.navigationContainer.performClick();
        assertEquals("Please Fill Your Profile Details.", lastToast());
        awaitStarted(main, Profile_Page.class);
        // while the home filter panel is open the Sell button and the tabs are locked
        await("home", () -> ProductListFragment.instance != null);
        // The avatar opens the home filter panel, which locks both Sell and the tabs.
        ProductListFragment.instance.binding.imageAvatar.performClick();
        idle();
        main.navigationContainer.performClick();
        assertEquals("Goes to Dashboard and access this page.", lastToast());
        tab(main, R.id.action_wishlist);
        assertTrue(shown(main) instanceof ProductListFragment);
        // Neither the locked Sell press nor the tab tap may start a screen.
        assertTrue(started(main).isEmpty());
    }

    @Test
    public void changedPushTokenIsSentOnce() {
        JsonObject me = signIn(newMobile(), "Token User");
        // The push token arrives asynchronously. Once it is set, MainActivity sends it, stores it
        // as OLD_FCM_TOKEN, and the server user's fcm field must match.
        await("push token", () -> MyApplication.appTag != null);
        launch(MainActivity.class);
        await("token saved", () -> MyApplication.appTag.equals(app().getSharedPreferences("APP_PREF", 0).getString("OLD_FCM_TOKEN", "")));
        assertEquals(MyApplication.appTag, me.get("fcm").getAsString());
    }

    @Test
    public void pushTokenRejected() {
        signIn(newMobile(), "Token Rejected");
        // An expired session token makes the server refuse the token update with Forbidden, and
        // OLD_FCM_TOKEN stays empty.
        app().getSharedPreferences("APP_PREF", 0).edit().putString("GENERATED_TOKEN", "expired").commit();
        MyApplication.appTag = "fcm-rejected";
        launch(MainActivity.class);
        await("error toast", () -> "Forbidden".equals(lastToast()));
        assertEquals("", app().getSharedPreferences("APP_PREF", 0).getString("OLD_FCM_TOKEN", ""));
    }

    @Test
    public void notificationOpensTheChat() {
        JsonObject me = signIn(newMobile(), "Chat Opener");
        // openChat with product, sender and receiver ids, the extras a notification would deliver.
        Intent open = new Intent(app(), MainActivity.class).putExtra("openChat", true)
                .putExtra("productId", "p1").putExtra("senderId", "s1").putExtra("receiverId", me.get("_id").getAsString());
        MainActivity main = launch(MainActivity.class, open);
        Fragment chat = shown(main);
        assertTrue(chat instanceof ChatFragment);
        assertEquals("s1", chat.getArguments().getString("senderId"));
        assertEquals("p1", chat.getArguments().getString("productId"));
        // The bottom bar must also mark the chat tab as selected.
        assertEquals(R.id.action_chat, main.bottomNavigation.getSelectedItemId());
        // a running screen gets the next one through onNewIntent
        tab(main, R.id.action_home);
        // A running MainActivity receives later notifications through onNewIntent. Even after
        // switching to home, the chat is shown again with the new senderId.
        main.onNewIntent(new Intent(open).putExtra("senderId", "s2"));
        assertEquals("s2", shown(main).getArguments().getString("senderId"));
    }

    @Test
    public void backClosesPanelThenDrawerThenAsksToExit() {
        signIn(newMobile(), "Back User");
        MainActivity main = launch(MainActivity.class);
        await("home", () -> ProductListFragment.instance != null);
        ProductListFragment home = ProductListFragment.instance;
        home.binding.imageAvatar.performClick();
        idle();
        // 0 is View.VISIBLE and 8 is View.GONE. Back hides the open filter panel first and
        // re-enables Sell.
        assertEquals(0, home.binding.cartLayout.getVisibility());
        main.onBackPressed();
        idle();
        assertEquals(8, home.binding.cartLayout.getVisibility());
        assertTrue(main.navigationContainer.isEnabled());
        // menuLayout opens the drawer; settle runs the slide so that isDrawerOpen reports the
        // final state.
        home.binding.menuLayout.performClick();
        settle(home.binding.drawerLayout);
        assertTrue(home.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        main.onBackPressed();
        settle(home.binding.drawerLayout);
        assertFalse(home.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        // With nothing left open, back asks before exiting; the positive button finishes the
        // activity.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure want to Exit Application?", ((TextView) exit.findViewById(R.id.messageTextView)).getText().toString());
        press(exit.findViewById(R.id.positiveButton));
        assertTrue(main.isFinishing());
    }

    @Test
    public void backFromOtherTabReturnsHome() {
        signIn(newMobile(), "Back Tab User");
        MainActivity main = launch(MainActivity.class);
        tab(main, R.id.action_profile);
        // Back from a tab other than home returns to home instead of asking to exit.
        main.onBackPressed();
        assertTrue(shown(main) instanceof ProductListFragment);
        assertEquals(R.id.action_home, main.bottomNavigation.getSelectedItemId());
    }

    @Test
    public void unreadChatBadgesTheChatTab() {
        // The seller exists only on the server; the test then signs in as the reader.
        JsonObject seller = server().account.addUser(newMobile(), "pw1234", "Badge Seller");
        String product = server().catalog.addProduct(seller, "Badge item", "900", "0", true,
                java.util.List.of(), java.util.List.of(), "2", "3", "d").get("_id").getAsString();
        JsonObject me = signIn(newMobile(), "Badge Reader");
        MainActivity main = launch(MainActivity.class);
        // The badge object appears once the unread count has been read, and it stays hidden while
        // that count is zero.
        await("badge read", () -> main.bottomNavigation.getBadge(R.id.action_chat) != null);
        assertFalse(main.bottomNavigation.getBadge(R.id.action_chat).isVisible());
        // Holds the lock on server().data while storing, so the write cannot interleave with other
        // code that locks the same object.
        synchronized (server().data) {
            server().chat.store(seller.get("_id").getAsString(), me.get("_id").getAsString(), product, "Still available?", 1);
        }
        // the open home screen reads the unread count again every 30 s
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30));
        // After the 30 s refresh, the new unread message must make the badge visible.
        await("badge shown", () -> main.bottomNavigation.getBadge(R.id.action_chat).isVisible());
    }
}
