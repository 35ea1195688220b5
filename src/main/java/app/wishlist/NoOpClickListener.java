/*
 * Click listener whose onClick does nothing, so a click has no effect.
 */
package app.wishlist;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
