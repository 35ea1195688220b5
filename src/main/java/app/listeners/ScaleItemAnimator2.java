/*
 * Item animator for the seller page's product grid that resets scale on change animations.
 */
package app.listeners;

import com.syrania.choli.buy.rent.Activity.Seller_Page;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

// Scales both items back to full size while a change is animated.
public final class ScaleItemAnimator2 extends DefaultItemAnimator {
    public ScaleItemAnimator2(Seller_Page page) {
    }

    @Override
    public final boolean animateChange(ViewHolder oldHolder, ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
        // Both the outgoing and incoming item views are animated to a scale of 1 over the change
        // duration, which undoes any scaling left on them; afterwards the default change animation
        // runs.
        oldHolder.itemView.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(getChangeDuration())
                .start();

        newHolder.itemView.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(getChangeDuration())
                .start();

        // Returns the default animator's answer about whether it will run the change animation.
        return super.animateChange(oldHolder, newHolder, fromX, fromY, toX, toY);
    }
}
