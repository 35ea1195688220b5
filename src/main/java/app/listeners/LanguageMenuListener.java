/*
 * Stores the language picked from a popup menu and reloads the awareness rules in that language.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.syrania.choli.buy.rent.Activity.UserAwareness;

public final class LanguageMenuListener implements PopupMenu.OnMenuItemClickListener {
  public final UserAwareness activity;

  public LanguageMenuListener(UserAwareness activity) { this.activity = activity; }

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    String language = "english";
    int itemId = item.getItemId();

    final UserAwareness activity = this.activity;
    // Item id 2 gives hindi and 3 gives gujarati; 1 or any other id stays english.
    if (itemId != 1) {
      if (itemId != 2) {
        if (itemId == 3) {
          language = "gujarati";
        }
      } else {
        language = "hindi";
      }
    }

    SharedPreferences.Editor editor = activity.prefs.edit();
    editor.putString("selected_language", language);
    // apply() writes asynchronously, and the chosen language is also passed straight to loadRules.
    editor.apply();
    activity.loadRules(language);
    return true;
  }
}
