// Stands in for CoordinatorLayout's insets state (mLastInsets / mDrawStatusBarBackground are private in the served library).
package coordinator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import viewcompat.InsetsWrapper;

/** A CoordinatorLayout that keeps the last insets (x) and draws the status bar background while y is set. */
public class CoordinatorHost extends CoordinatorLayout {
    public InsetsWrapper x;
    public boolean y;

    public CoordinatorHost(Context context) {
        super(context);
    }

    public CoordinatorHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable background = getStatusBarBackground();
        if (y && x != null && background != null) {
            background.setBounds(0, 0, getWidth(), x.getTopInset());
            background.draw(canvas);
        }
    }
}
