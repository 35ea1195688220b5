package app.dispatch;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * Swallows every touch on the photo strips of the listing forms (kind 3 add charity, 4 add
 * product, 5 edit product): they are moved only with their arrow buttons.
 */
public final class NoOpTouchListener implements OnTouchListener {

    public final int kind;

    public NoOpTouchListener(int kind) {
        this.kind = kind;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
