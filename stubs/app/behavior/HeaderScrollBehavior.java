// Stand-in for material's HeaderBehavior (package-private in material): a coordinator behavior
// whose header view is offset vertically and flung with an OverScroller.
package app.behavior;

import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

public abstract class HeaderScrollBehavior extends CoordinatorLayout.Behavior<View> {
    public OverScroller scroller;
    public int topOffset;

    /** Moves the header to newOffset; returns how far it moved (the consumed scroll, negated). */
    public int setTopOffset(CoordinatorLayout parent, View header, int newOffset) {
        int consumed = 0;
        if (newOffset != topOffset) {
            ViewCompat.offsetTopAndBottom(header, newOffset - topOffset);
            consumed = topOffset - newOffset;
            topOffset = newOffset;
        }
        return consumed;
    }

    /** Called once a fling has come to rest. */
    public abstract void onFlingFinished(CoordinatorLayout parent, View header);
}
