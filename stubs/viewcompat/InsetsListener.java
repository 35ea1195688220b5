// Stands in for androidx.core's OnApplyWindowInsetsListener as R8 left it (taking the insets wrapper below).
package viewcompat;

import android.view.View;

/** Receives the window insets given to a view and returns the insets left for its children. */
public interface InsetsListener {

    InsetsWrapper onApplyInsets(View v, InsetsWrapper insets);
}
