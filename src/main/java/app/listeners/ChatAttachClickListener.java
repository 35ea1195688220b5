/*
 * Handles taps on the chat attachment sheet. The sheet is always dismissed first; then index 0
 * opens a system chooser for picking an image, and any other index tries to open the maps app. The
 * picked image comes back to the activity's onActivityResult with request code 1000, so that code
 * must match what the activity checks.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.syrania.choli.buy.rent.Activity.UserChatActivity;

import androidx.appcompat.app.AppCompatDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ChatAttachClickListener implements View.OnClickListener {
   public final int index;
   public final UserChatActivity activity;
   public final BottomSheetDialog dialog;

   public ChatAttachClickListener(UserChatActivity activity, BottomSheetDialog dialog, int index) {
      this.index = index;
      this.activity = activity;
      this.dialog = dialog;
   }

   public final void onClick(View view) {
      AppCompatDialog dialog = this.dialog;
      UserChatActivity activity = this.activity;
      Intent intent;
      switch(this.index) {
      case 0:
         dialog.dismiss();
         intent = new Intent();
         intent.setType("image/*");
         intent.setAction("android.intent.action.GET_CONTENT");
         activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1000);
         break;
      default:
         dialog.dismiss();
         intent = new Intent("android.intent.action.VIEW");
         intent.setPackage("com.google.android.apps.maps");
         // resolveActivity returns null when no installed app handles the intent, so the toast is
         // shown instead of calling startActivity, which would throw.
         if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
         } else {
            Toast.makeText(activity, "Google Maps is not installed!", 0).show();
         }
      }

   }
}
