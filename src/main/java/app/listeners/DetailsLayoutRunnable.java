/*
 * UI-thread step for the details screen. Mode 0 reveals titleText when the fading title wraps, and
 * any other mode scrolls down and swaps the arrows as DetailsClickListener mode 0 does.
 */
package app.listeners;

import android.view.View;

import com.syrania.choli.buy.rent.Activity.Details;

public final class DetailsLayoutRunnable implements Runnable  {
    public final int mode;
    public final DetailsNetworkCallback parent;

    public DetailsLayoutRunnable(DetailsNetworkCallback parent, int mode) {
        this.mode = mode;
        this.parent = parent;
    }

    @Override
    public final void run() {
        switch(mode) {
            case 0:
                Details activityInstance = parent.details;
                // This only shows the title and never hides it. getLineCount is 0 before the
                // TextView is laid out, so an early run leaves titleText unchanged.
                if (activityInstance.fadingTitle.getLineCount() > 1) {
                    activityInstance.titleText.setVisibility(View.VISIBLE);
                }
                break;
            default:
                Details activity = parent.details;
                activity.nestedScrollView.smoothScrollTo(0, activity.nestedScrollView.getBottom());
                activity.imgPrev.setVisibility(View.GONE);
                activity.imgNext.setVisibility(View.VISIBLE);
        }
    }
}
