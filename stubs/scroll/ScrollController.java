// Stand-in for androidx.core.widget.AutoScrollHelper's state as its private ScrollAnimationRunnable
// reads it: the target view, the scroller and the animation flags.
package scroll;

import android.view.View;

public abstract class ScrollController {
    public final View target;
    public final ScrollState scroller = new ScrollState();
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    public ScrollController(View target) {
        this.target = target;
    }

    /** Whether the target can still scroll in the current direction. */
    public abstract boolean shouldAnimate();

    /** Scrolls the target vertically by the given number of pixels. */
    public abstract void scrollTargetBy(int deltaY);
}
