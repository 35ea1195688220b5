package com.syrania.choli.buy.rent.Activity;

import android.content.Context;
import android.os.Bundle;

import com.syrania.choli.buy.rent.R;

import app.ui.ClickDispatcher;
import v4.BaseActivity;

/**
 * Welcome screen for signed-out users; Continue resets the home filters and opens SignIn.
 */
public class Start_screen extends BaseActivity {

    @Override
    public final Context getActivityContext() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_screen);
        findViewById(R.id.continueButton).setOnClickListener(new ClickDispatcher(21, this));
    }
}
