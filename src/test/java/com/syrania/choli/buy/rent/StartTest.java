package com.syrania.choli.buy.rent;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import com.syrania.choli.buy.rent.Activity.MainActivity;
import com.syrania.choli.buy.rent.Activity.SignIn;
import com.syrania.choli.buy.rent.Activity.Splash_Screen;
import com.syrania.choli.buy.rent.Activity.Start_screen;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void launcherGoesToStartScreenWithoutSession() {
        awaitStarted(launch(Splash_Screen.class), Start_screen.class);
    }

    @Test
    public void launcherGoesToMainWithSession() {
        signIn(newMobile(), "Asha Patel");
        awaitStarted(launch(Splash_Screen.class), MainActivity.class);
    }

    @Test
    public void continueResetsTheFiltersAndOpensSignIn() {
        SharedPreferences prefs = app().getSharedPreferences("APP_PREF", 0);
        prefs.edit().putInt("FIL_PRICE_MAX", 500).putString("FIL_CITY", "Surat").commit();
        Start_screen start = launch(Start_screen.class);
        start.findViewById(R.id.continueButton).performClick();
        awaitStarted(start, SignIn.class);
        assertEquals(30000, prefs.getInt("FIL_PRICE_MAX", -1));
        assertEquals("", prefs.getString("FIL_CITY", null));
    }
}
