/*
 * Extends RecyclerView's default animator so that each change animation also scales both the old
 * and new item views to full size over the change duration, alongside the default change
 * animation.
 */
package app.listeners;

import androidx.recyclerview.widget.DefaultItemAnimator;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.ViewPropertyAnimator;

import com.syrania.choli.buy.rent.Activity.SearchActivity;

public final class ScaleItemAnimator extends DefaultItemAnimator {

    /**
     * The SearchActivity argument is accepted but not stored.
     */
    public ScaleItemAnimator(SearchActivity searchActivity) {
    }

    @Override
    public final boolean animateChange(ViewHolder oldHolder, ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        ViewPropertyAnimator animator = oldHolder.itemView.animate()
                .scaleX(1.0f)
                .scaleY(1.0f);
        long duration = getChangeDuration();
        animator.setDuration(duration).start();

        newHolder.itemView.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(duration)
                .start();

        // The default implementation still runs its own change animation. Its return value, which
        // tells RecyclerView whether runPendingAnimations is needed, is passed through unchanged.
        return super.animateChange(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop);
    }

}
