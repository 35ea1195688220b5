// Stands in for material's BottomSheetDialog as its touch-outside view sees it (a tap outside closes the sheet).
package app.dialogs;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** A bottom sheet dialog; ClickDispatcher 23 (tap outside the sheet) dismisses it. */
public class PermissionDialog extends BottomSheetDialog {

    public PermissionDialog(Context context) {
        super(context);
    }
}
