/*
 * Opens a system settings screen when a button is clicked and then closes the current activity.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public final class OpenSettingsClickListener implements View.OnClickListener {
  public final int mode; // 0: data roaming settings, otherwise: Wi-Fi settings
  public final Activity activity;

  public OpenSettingsClickListener(Activity activity, int mode) {
    this.mode = mode; this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    Intent intent;
    switch(mode) {
      case 0:
        intent = new Intent("android.settings.DATA_ROAMING_SETTINGS");
        // finish() right after startActivity removes this screen, so backing out of settings goes
        // to the previous activity instead of this one.
        this.activity.startActivity(intent);
        this.activity.finish();
        return;
      default:
        intent = new Intent("android.settings.WIFI_SETTINGS");
        this.activity.startActivity(intent);
        this.activity.finish();
    }
  }
}
