// Stands in for androidx.core's ContentInfoCompat (its wrapping constructor is private in the served library).
package viewcompat;

import wrappers.CompatWrapper;

/** A content payload, wrapping the platform object that carries it. */
public final class ContentWrapper {
    public final CompatWrapper compat;

    public ContentWrapper(CompatWrapper compat) {
        this.compat = compat;
    }
}
