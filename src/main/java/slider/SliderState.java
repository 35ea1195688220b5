/*
 * Mutable settings holder for a slider. Mode and orientation start unset and are filled with NONE
 * and HORIZONTAL the first time each getter is called.
 */
package slider;

import animation.AnimationStyle;

public final class SliderState {
    public ToggleState autoMode;
    public boolean enabled, animated, inverted;
    public int paddingTop, paddingLeft, trackSize, gravity, thumbSize, gap, startPosition;
    public float scale;
    public int endPosition, minimumDistance;
    public long animationDuration;
    /**
     * maxValue starts at 3 and the other three ints at 0. A selectedIndex of -1 means nothing is
     * selected.
     */
    public int currentValue, minValue, step, maxValue = 3;
    public int selectedIndex = -1;

    public AnimationStyle mode;
    public final AnimationStyle getMode() {
        if (mode == null) {
            this.mode = AnimationStyle.NONE;
        }

        return mode;
    }

    public Orientation orientation;
    public final Orientation getOrientation() {
        if (orientation == null) {
            this.orientation = Orientation.HORIZONTAL;
        }

        return orientation;
    }
}
