// Stands in for androidx.core's WindowInsetsControllerCompat show-keyboard runnable (posted to the focused view).
package ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** kind 1 shows the soft keyboard for view; any other kind hides it. */
public final class ViewTask implements Runnable {
    public final View view;
    public final int kind;

    public ViewTask(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (kind == 1) {
            imm.showSoftInput(view, 0);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
