/*
 * An item animator whose change animation first returns the old and new item views to full scale
 * over the change duration, then defers to DefaultItemAnimator.
 */
package app.api;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ScaleItemAnimator extends DefaultItemAnimator {
    @Override
    public final boolean animateChange(ViewHolder viewHolder, ViewHolder viewHolder2, int i, int i2, int i3, int i4) {
        // The result is visible only when something scaled these views away from 1; the
        // superclass's return value is passed through unchanged.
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
