// Stand-in for DialogFragment's private dismiss state (R8 name n_2): the dialog (r0) and the
// listener (j0) its dismiss runnable hands the dialog to.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;

public final class n_2 {
    public Dialog r0;
    public DialogInterface.OnDismissListener j0;

    public n_2(Dialog dialog, DialogInterface.OnDismissListener listener) {
        this.r0 = dialog;
        this.j0 = listener;
    }
}
