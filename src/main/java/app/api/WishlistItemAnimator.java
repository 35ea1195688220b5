/*
 * An item animator for the wishlist whose change animation restores both holders' views to full
 * scale, then returns DefaultItemAnimator's own change result.
 */
package app.api;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class WishlistItemAnimator extends DefaultItemAnimator {
    /**
     * The fragment argument is ignored and nothing is stored.
     */
    public WishlistItemAnimator(WishlistFragment fragment) {}

    @Override
    public final boolean animateChange(ViewHolder viewHolder, ViewHolder viewHolder2, int i, int i2, int i3, int i4) {
        // The scale animations run over getChangeDuration and show only if the views were not
        // already at scale 1.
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
