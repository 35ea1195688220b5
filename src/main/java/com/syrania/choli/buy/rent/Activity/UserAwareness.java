/*
 * Shows the community rules in one of three languages. onCreate reads the saved choice from the
 * private "UserAwarenessPrefs" file and passes it to loadRules. The language button opens a popup
 * whose picks go to LanguageMenuListener. loadRules maps a language key to a rules string and a
 * button label.
 */
package com.syrania.choli.buy.rent.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syrania.choli.buy.rent.R;

import app.listeners.LanguageMenuListener;
import app.ui.ClickDispatcher;

/**
 * The community rules, readable in english, hindi or gujarati; the chosen language is kept as
 * "selected_language".
 */
public class UserAwareness extends AppCompatActivity {

    public SharedPreferences prefs;
    public TextView rulesText;
    public TextView languageButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_awareness);
        prefs = getSharedPreferences("UserAwarenessPrefs", Context.MODE_PRIVATE);
        rulesText = findViewById(R.id.rulesText);
        languageButton = findViewById(R.id.languageButton);
        findViewById(R.id.backButton).setOnClickListener(new ClickDispatcher(22, this));
        languageButton.setOnClickListener(v -> {
            PopupMenu menu = new PopupMenu(this, languageButton);
            // Item ids 1, 2 and 3 with orders 0 to 2 are what LanguageMenuListener receives; each
            // label is written in its own language's script.
            menu.getMenu().add(0, 1, 0, "English");
            menu.getMenu().add(0, 2, 1, "हिंदी");
            menu.getMenu().add(0, 3, 2, "ગુજરાતી");
            menu.setOnMenuItemClickListener(new LanguageMenuListener(this));
            menu.show();
        });
        // With nothing saved, the key defaults to "english".
        loadRules(prefs.getString("selected_language", "english"));
    }

    /** Shows the rules in the language ("english", "hindi" or "gujarati"). */
    public final void loadRules(String language) {
        int rules;
        int name;
        // Any key other than "hindi" or "gujarati", including null, falls through to English.
        if ("hindi".equals(language)) {
            rules = R.string.community_rules_hindi;
            name = R.string.language_hindi;
        } else if ("gujarati".equals(language)) {
            rules = R.string.community_rules_gujarati;
            name = R.string.language_gujarati;
        } else {
            rules = R.string.community_rules_english;
            name = R.string.language_english;
        }
        rulesText.setText(rules);
        languageButton.setText(name);
    }
}
