// Stands in for ViewPager2 with its user-input flag (ViewPager2 is final and keeps it private in the served library).
package pager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A pager showing one page at a time; moveTo changes the page when the user may page. */
public class PagerView extends FrameLayout {
    public boolean userInputEnabled = true;
    private int currentItem;

    public PagerView(Context context) {
        super(context);
    }

    public PagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Shows page position (clamped to the pages present). */
    public void moveTo(int position) {
        int last = Math.max(getChildCount() - 1, 0);
        currentItem = Math.max(0, Math.min(position, last));
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == currentItem ? VISIBLE : GONE);
        }
    }
}
