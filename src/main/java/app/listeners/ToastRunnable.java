/*
 * Shows one of two short error toasts on the callback's Details activity: index 0 reports an empty
 * server response, and any other index a generic failure. Toast.makeText needs a Looper thread, so
 * this should run on the main thread.
 */
package app.listeners;

import android.widget.Toast;

public final class ToastRunnable implements Runnable {
   public final int index;
   public final DetailsNetworkCallback callback;

   public ToastRunnable(DetailsNetworkCallback callback, int index) {
      this.index = index;
      this.callback = callback;
   }

   public final void run() {
      switch(this.index) {
      case 0:
         Toast.makeText(this.callback.details, "Empty response from server", 0).show();
         break;
      default:
         Toast.makeText(this.callback.details, "Sorry, Something went wrong.", 0).show();
      }

   }
}
