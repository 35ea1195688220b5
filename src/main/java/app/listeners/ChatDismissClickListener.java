/*
 * Closes the chat bottom sheet and, unless skipDelayedAction is set, posts a ChatFocusRunnable
 * with index 1 to the main thread to run 400 ms later.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.syrania.choli.buy.rent.Activity.UserChatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ChatDismissClickListener implements View.OnClickListener {
   public final UserChatActivity activity;
   public final BottomSheetDialog dialog;
   public final boolean skipDelayedAction;

   public ChatDismissClickListener(UserChatActivity activity, BottomSheetDialog dialog, boolean skipDelayedAction) {
      this.activity = activity;
      this.dialog = dialog;
      this.skipDelayedAction = skipDelayedAction;
   }

   public final void onClick(View view) {
      UserChatActivity activity = this.activity;
      this.dialog.dismiss();
      // The posted runnable holds the activity and nothing here cancels it, so it still runs after
      // the delay even if the user has left the screen in the meantime.
      if (!this.skipDelayedAction) {
         (new Handler(Looper.getMainLooper())).postDelayed(new ChatFocusRunnable(activity, 1), 400L);
      }

   }
}
