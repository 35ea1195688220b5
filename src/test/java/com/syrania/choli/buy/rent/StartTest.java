package com.syrania.choli.buy.rent;

import com.syrania.choli.buy.rent.Activity.MainActivity;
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
}
