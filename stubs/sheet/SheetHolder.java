// Stand-in for BottomSheetBehavior's private SettleRunnable: the behavior, the state it settles
// to, and whether it is posted.
package sheet;

public final class SheetHolder {
    public final Object behavior;
    public final int targetState;
    public boolean posted;
    public android.view.View view;
    public Runnable runnable;

    public SheetHolder(Object behavior, int targetState) {
        this.behavior = behavior;
        this.targetState = targetState;
    }

    /** Called while the drag helper is still settling: the settle continues on the next frame. */
    public final void continueSettlingToState(int state) {
        if (view != null && runnable != null) {
            view.postOnAnimation(runnable);
            posted = true;
        }
    }
}
