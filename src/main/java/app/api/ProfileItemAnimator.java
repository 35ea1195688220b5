/*
 * Changes DefaultItemAnimator only in animateChange and returns the superclass's result, so
 * RecyclerView's bookkeeping of pending change animations stays with DefaultItemAnimator.
 */
package app.api;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/** Change animation that scales both holders back to full size. */
public final class ProfileItemAnimator extends DefaultItemAnimator {
    /**
     * The fragment argument is not stored; the animator keeps no state of its own.
     */
    public ProfileItemAnimator(ProfileFragment fragment) {}

    @Override
    public final boolean animateChange(ViewHolder viewHolder, ViewHolder viewHolder2, int i, int i2, int i3, int i4) {
        // Scaling to 1 is visible only if the view was scaled to another size beforehand; at full
        // size the animation changes nothing.
        viewHolder.itemView.animate()
                .scaleX(1f).scaleY(1f)
                .setDuration(getChangeDuration())
                .start();
        viewHolder2.itemView.animate()
                .scaleX(1f).scaleY(1f)
                .setDuration(getChangeDuration())
                .start();
        return super.animateChange(viewHolder, viewHolder2, i, i2, i3, i4);
    }
}
