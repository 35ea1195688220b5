/*
 * Holds a location prompt whose single button passes its click to a ClickDispatcher. When an
 * activity result arrives with RESULT_OK and request code 1001, it opens Location_Set and finishes
 * itself, and the back key is ignored.
 */
package com.syrania.choli.buy.rent.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.ui.ClickDispatcher;

import com.syrania.choli.buy.rent.R;

import v4.BaseActivity;

public class Location extends BaseActivity {
    public static final int defaultValue = 0;

    @Override
    public final Context getActivityContext() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        findViewById(R.id.currentLocationSelect).setOnClickListener(new ClickDispatcher(18,this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the OK result and the matching request code are needed; finish() keeps this screen
        // off the back stack behind Location_Set.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            Intent intent = new Intent(this, Location_Set.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * The empty body swallows the back key, so leaving this screen depends on the result path
     * above.
     */
    @Override
    public final void onBackPressed() {
    }
}
