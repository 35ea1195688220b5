// Stands in for material's ExtendedFloatingActionButton.Size (an internal interface: the size of one button state).
package fab;

import android.view.ViewGroup;

/** Size of the extended or collapsed button: measured size, paddings and the layout params to apply. */
public interface SizeSpec {

    int getWidth();

    int getHeight();

    int getStartPadding();

    int getEndPadding();

    ViewGroup.LayoutParams getLayoutParams();
}
