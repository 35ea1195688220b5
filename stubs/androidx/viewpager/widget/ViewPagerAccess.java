// Access to ViewPager's package-private end-of-scroll steps (setScrollState, populate) for the
// decompiled copy of ViewPager's end-scroll runnable (app.events.TaskRunner kind 5), which calls
// them from outside the package.
package androidx.viewpager.widget;

public final class ViewPagerAccess {
    private ViewPagerAccess() {
    }

    public static void setScrollState(ViewPager pager, int state) {
        pager.setScrollState(state);
    }

    public static void populate(ViewPager pager) {
        pager.populate();
    }
}
