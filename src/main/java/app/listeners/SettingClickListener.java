/*
 * Handles taps on the settings screen's entries, with one listener per entry selected by the
 * action code. Most codes open an in-app screen or an external web page. Code 7 opens the store
 * listing and shows a toast if no app can handle it. Code 8 shares a banner image, writing it to
 * app-specific storage on first use.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.syrania.choli.buy.rent.Activity.ChangePass;
import com.syrania.choli.buy.rent.Activity.ChangePhoneNo;
import com.syrania.choli.buy.rent.Activity.Delete_Account;
import com.syrania.choli.buy.rent.Activity.SettingActivity;
import com.syrania.choli.buy.rent.Activity.UserAwareness;
import com.syrania.choli.buy.rent.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

// Entries of the settings screen.
public final class SettingClickListener implements View.OnClickListener {
    public final int action;
    public final SettingActivity activity;

    public SettingClickListener(SettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final SettingActivity activity = this.activity;
        switch (action) {
            // The back entry simply closes the settings screen.
            case 0 -> {
                activity.finish();
            }
            case 1 -> {
                // Policy, terms and contact pages open with ACTION_VIEW, so whatever browser
                // handles the link shows them.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/privacy-policy.html")));
            }
            case 2 -> {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/terms-conditions.html")));
            }
            case 3 -> {
                activity.startActivity(new Intent(activity, ChangePass.class));
            }
            case 4 -> {
                activity.startActivity(new Intent(activity, ChangePhoneNo.class));
            }
            case 5 -> {
                activity.startActivity(new Intent(activity, UserAwareness.class));
            }
            case 6 -> {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/contact.html")));
            }
            case 7 -> {
                // Uses the store's market URI with this app's package name; if no store app is
                // installed, ActivityNotFoundException is caught and a toast is shown.
                Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    activity.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, " unable to find Playstore app", Toast.LENGTH_LONG).show();
                }
            }
            case 8 -> {
                // write the share banner once, then share the stored file
                File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "banner_share.png");
                if (file.exists()) {
                    activity.shareFile(file);
                } else {
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.share);
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        // PNG is lossless, so the quality value of 100 has no effect on the
                        // output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                        activity.shareFile(file);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A partly written file is removed, otherwise the exists check above would
                        // share a broken image on the next tap.
                        file.delete();
                        Toast.makeText(activity, "Unable to share the banner", Toast.LENGTH_LONG).show();
                    }
                }
            }
            // Action 9 and any unlisted code open the delete account screen.
            default -> {
                activity.startActivity(new Intent(activity, Delete_Account.class));
            }
        }
    }
}
