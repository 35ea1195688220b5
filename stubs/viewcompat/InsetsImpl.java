// Stands in for androidx.core's WindowInsetsCompat.Impl (package-private in the served library).
package viewcompat;

import androidx.core.view.WindowInsetsCompat;

/** The insets' state as the children see it: consumed insets are not passed on. */
public final class InsetsImpl {
    public final WindowInsetsCompat insets;

    public InsetsImpl(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    public boolean isConsumed() {
        return insets.isConsumed();
    }
}
