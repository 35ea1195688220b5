/*
 * Runs one of two UI steps on the charity details screen, picked by index and applied to the
 * activity held in the callback's host field. Index 0 reveals the title's expand control only when
 * the title needs more than one line. Any other index scrolls the page toward its bottom and swaps
 * the previous arrow for the next one.
 */
package app.listeners;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.google.android.gms.internal.mlkit_vision_face_bundled.ScreenNetworkCallback;
import com.syrania.choli.buy.rent.Activity.CharityDetailsActivity;

public final class CharityDetailsRunnable implements Runnable {
   public final int index;
   public final ScreenNetworkCallback callback;

   public CharityDetailsRunnable(ScreenNetworkCallback callback, int index) {
      this.index = index;
      this.callback = callback;
   }

   public final void run() {
      switch(this.index) {
      case 0:
         CharityDetailsActivity activity = (CharityDetailsActivity)this.callback.host;
         // Only show the expand control when the title wraps onto several lines
         if (activity.fadingTitle.getLineCount() > 1) {
            activity.titleText.setVisibility(View.VISIBLE);
            return;
         }
         break;
      default:
         activity = (CharityDetailsActivity)this.callback.host;
         NestedScrollView scrollView = activity.nestedScrollView;
         scrollView.smoothScrollTo(0, scrollView.getBottom());
         activity.imgPrev.setVisibility(View.GONE);
         activity.imgNext.setVisibility(View.VISIBLE);
      }

      return;
   }
}
