// Stands in for material's ExtendedFloatingActionButton with its padding fields (private in the served library).
package fab;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

/** An extended FAB: startPadding/endPadding are the extended paddings; collapsed it keeps collapsedPadding on each side. */
public class ExtendedButton extends MaterialButton {
    public int startPadding;
    public int endPadding;
    public int collapsedPadding;

    public ExtendedButton(Context context) {
        super(context);
        startPadding = getPaddingStart();
        endPadding = getPaddingEnd();
    }

    public ExtendedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        startPadding = getPaddingStart();
        endPadding = getPaddingEnd();
    }

    public int getCollapsedPadding() {
        return collapsedPadding;
    }
}
