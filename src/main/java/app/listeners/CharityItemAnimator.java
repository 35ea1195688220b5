package app.listeners;

import com.syrania.choli.buy.rent.Activity.CharityActivity;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.DefaultItemAnimator;

public final class CharityItemAnimator extends DefaultItemAnimator {
    public CharityItemAnimator(CharityActivity activity) {

    }

    /**
     * Both holders' views are scaled back to 1.0 on each axis before the base animateChange handles the
     * change.
     */
    @Override
    public final boolean animateChange(ViewHolder viewHolder, ViewHolder viewHolder2, int i, int i2, int i3, int i4) {
        viewHolder.itemView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(getChangeDuration()).start();
        viewHolder2.itemView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(getChangeDuration()).start();
        return super.animateChange(viewHolder, viewHolder2, i, i2, i3, i4);
    }
}
