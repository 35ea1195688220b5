package app.listeners;

import com.syrania.choli.buy.rent.Activity.CharityActivity;

import s0.b0_2;
import s0.i_2;

public final class CharityItemAnimator extends i_2 {
    public CharityItemAnimator(CharityActivity activity) {

    }

    /**
     * Both holders' views are scaled back to 1.0 on each axis before the base n handles the
     * change.
     */
    @Override
    public final boolean n(b0_2 viewHolder, b0_2 viewHolder2, int i, int i2, int i3, int i4) {
        viewHolder.a.animate().scaleX(1.0f).scaleY(1.0f).setDuration(this.f).start();
        viewHolder2.a.animate().scaleX(1.0f).scaleY(1.0f).setDuration(this.f).start();
        return super.n(viewHolder, viewHolder2, i, i2, i3, i4);
    }
}
