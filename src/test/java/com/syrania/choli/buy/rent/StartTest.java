/*
 * Robolectric tests of where the app goes after launch and from Start_screen's continue button.
 * Without a saved session, Splash_Screen leads to Start_screen; after signIn it leads to
 * MainActivity. PlayWithUpdate shadows AppUpdateManagerFactory so the splash gets a
 * FakeAppUpdateManager chosen by the test. This lets a shown update hold the splash in place until
 * it is declined.
 */
package com.syrania.choli.buy.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import com.syrania.choli.buy.rent.Activity.MainActivity;
import com.syrania.choli.buy.rent.Activity.SignIn;
import com.syrania.choli.buy.rent.Activity.Splash_Screen;
import com.syrania.choli.buy.rent.Activity.Start_screen;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;

import update.UpdateManager;

public class StartTest extends AppTest {

    @Test
    public void launcherGoesToStartScreenWithoutSession() {
        awaitStarted(launch(Splash_Screen.class), Start_screen.class);
    }

    /** Play (whose signed store app the real client needs) answers through the library's own test double. */
    @Implements(AppUpdateManagerFactory.class)
    public static class PlayWithUpdate {
        /**
         * Set by the test before the splash launches; create hands this same instance to the app,
         * so the test and the splash share one update state.
         */
        static FakeAppUpdateManager play;

        @Implementation
        protected static AppUpdateManager create(Context context) {
            return play;
        }
    }

    @Test
    @Config(shadows = PlayWithUpdate.class)
    public void launcherWaitsWhileAnUpdateIsShownAndGoesOnWhenItIsDeclined() {
        PlayWithUpdate.play = new FakeAppUpdateManager(app());
        PlayWithUpdate.play.setUpdateAvailable(2);
        Splash_Screen splash = launch(Splash_Screen.class);
        await("the update screen", PlayWithUpdate.play::isImmediateFlowVisible);
        // The main looper is advanced ten seconds so any timed move on from the splash would have
        // happened. Every intent started meanwhile is then drained, and any screen of the app
        // fails the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        for (Intent i = nextStarted(splash); i != null; i = nextStarted(splash)) {
            assertFalse("opened " + i, i.getComponent().getClassName().startsWith(app().getPackageName()));
        }
        assertFalse(splash.isFinishing());
        PlayWithUpdate.play.userRejectsUpdate();
        // The decline reaches the splash as a cancelled result under UpdateManager.REQUEST_CODE,
        // after which it opens Start_screen and finishes.
        shadowOf(splash).callOnActivityResult(UpdateManager.REQUEST_CODE, Activity.RESULT_CANCELED, null);
        awaitStarted(splash, Start_screen.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launcherGoesToMainWithSession() {
        signIn(newMobile(), "Asha Patel");
        awaitStarted(launch(Splash_Screen.class), MainActivity.class);
    }

    @Test
    public void continueResetsTheFiltersAndOpensSignIn() {
        SharedPreferences prefs = app().getSharedPreferences("APP_PREF", 0);
        // commit writes the values before Start_screen launches, so the reset below can be
        // observed.
        prefs.edit().putInt("FIL_PRICE_MAX", 500).putString("FIL_CITY", "Surat").commit();
        Start_screen start = launch(Start_screen.class);
        start.findViewById(R.id.continueButton).performClick();
        awaitStarted(start, SignIn.class);
        // Continue resets the price maximum to 30000 and the city to an empty string.
        assertEquals(30000, prefs.getInt("FIL_PRICE_MAX", -1));
        assertEquals("", prefs.getString("FIL_CITY", null));
    }
}
