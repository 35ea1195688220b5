// Access to ViewDragHelper's package-private setDragState for the decompiled copy of a drag
// helper runnable (app.events.TaskRunner kind 25) that calls it from outside the package.
package androidx.customview.widget;

public final class ViewDragHelperAccess {
    private ViewDragHelperAccess() {
    }

    public static void setDragState(ViewDragHelper helper, int state) {
        helper.setDragState(state);
    }
}
