/*
 * Builds the settings screen: each row gets its own SettingClickListener, told apart only by the
 * index passed with this activity. The night-mode switch starts from the stored config value
 * before its NightModeListener is attached. shareFile sends a file through a FileProvider content
 * URI together with a store link.
 */
package com.syrania.choli.buy.rent.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.FileProvider;

import com.syrania.choli.buy.rent.R;

import java.io.File;

import F4.AppConfigHolder;
import app.listeners.NightModeListener;
import app.listeners.SettingClickListener;
import v4.BaseActivity;

/**
 * Settings: legal pages, password / number change, community rules, contact, rate, share, night
 * mode and account deletion.
 */
public class SettingActivity extends BaseActivity {

    public SwitchCompat nightModeSwitch;

    @Override
    public final Context getActivityContext() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // The index is the only thing that differs between these listeners; what each value does
        // lives in SettingClickListener.
        findViewById(R.id.backButton).setOnClickListener(new SettingClickListener(this, 0));
        findViewById(R.id.privacyPolicy).setOnClickListener(new SettingClickListener(this, 1));
        findViewById(R.id.termsConditions).setOnClickListener(new SettingClickListener(this, 2));
        findViewById(R.id.changePassword).setOnClickListener(new SettingClickListener(this, 3));
        findViewById(R.id.changeNumber).setOnClickListener(new SettingClickListener(this, 4));
        findViewById(R.id.communityRules).setOnClickListener(new SettingClickListener(this, 5));
        findViewById(R.id.contactUs).setOnClickListener(new SettingClickListener(this, 6));
        findViewById(R.id.rateApp).setOnClickListener(new SettingClickListener(this, 7));
        findViewById(R.id.shareApp).setOnClickListener(new SettingClickListener(this, 8));
        findViewById(R.id.deleteAccount).setOnClickListener(new SettingClickListener(this, 9));
        nightModeSwitch = findViewById(R.id.nightModeSwitch);
        // The checked state is set before the listener is attached, so restoring the stored value
        // does not fire NightModeListener.
        nightModeSwitch.setChecked(AppConfigHolder.get(this).nightMode);
        nightModeSwitch.setOnCheckedChangeListener(new NightModeListener(this));
    }

    /** Shares the app banner image with a link to the store listing. */
    public final void shareFile(File file) {
        // The authority must equal the provider declared for this package plus ".fileprovider";
        // FileProvider throws IllegalArgumentException if the file lies outside its configured
        // paths.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_text,
                "https://play.google.com/store/apps/details?id=" + getPackageName()));
        // Without this grant the receiving app could not open the content URI.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, "Share via"));
    }
}
