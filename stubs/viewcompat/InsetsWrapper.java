// Stands in for androidx.core's WindowInsetsCompat with its implementation field (mImpl is private in the served library).
package viewcompat;

import androidx.core.view.WindowInsetsCompat;

/** Window insets of a view. */
public final class InsetsWrapper {
    public final WindowInsetsCompat insets;
    public final InsetsImpl insetsImpl;

    public InsetsWrapper(WindowInsetsCompat insets) {
        this.insets = insets;
        this.insetsImpl = new InsetsImpl(insets);
    }

    public int getTopInset() {
        return insets.getSystemWindowInsetTop();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof InsetsWrapper && insets.equals(((InsetsWrapper) other).insets);
    }

    @Override
    public int hashCode() {
        return insets.hashCode();
    }
}
