// Stands in for ViewPager2's accessibility provider (PageAwareAccessibilityProvider), which holds its pager.
package support;

/** The pager whose page actions this provider performs. */
public final class StateStore {
    public final Object pager;

    public StateStore(Object pager) {
        this.pager = pager;
    }
}
