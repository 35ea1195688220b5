/*
 * When the settings switch toggles, the new night mode flag is stored in the shared
 * AppConfigHolder and in the "settings" SharedPreferences. The app is then restarted at
 * Splash_Screen and SettingActivity is closed.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.syrania.choli.buy.rent.Activity.SettingActivity;
import com.syrania.choli.buy.rent.Activity.Splash_Screen;
import F4.AppConfigHolder;

public final class NightModeListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;

    public NightModeListener(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        // The holder is updated first because the preference written below reads the value back
        // from it.
        AppConfigHolder.get(activity).nightMode = flag;
        AppConfigHolder appconfigholder = AppConfigHolder.get(activity);
        SharedPreferences.Editor editor = activity.getSharedPreferences("settings", 
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("nightMode", appconfigholder.nightMode);
        // apply() writes in the background; save() is then called on the holder as a separate
        // step.
        editor.apply();
        AppConfigHolder.get(activity).save();
        // Restart from the splash screen so the new theme is applied
        activity.startActivity(new Intent(activity, Splash_Screen.class));
        activity.finish();
    }
}
