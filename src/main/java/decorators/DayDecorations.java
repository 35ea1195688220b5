package decorators;

import android.graphics.drawable.GradientDrawable;

/**
 * Drawables the booking calendar's decorators share.
 */
final class DayDecorations {

    private DayDecorations() {
    }

    /** A filled circle behind the day number. */
    static GradientDrawable circle(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }
}
