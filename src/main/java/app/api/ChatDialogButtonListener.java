/*
 * Click listener for a dialog button that first dismisses the dialog, then reports the click to
 * its ActionListener. Types 0, 2 and 4 map to onCancel, and every other type maps to onConfirm.
 */
package app.api;

import android.app.Dialog;
import android.view.View;

import app.listeners.ActionListener;

public final class ChatDialogButtonListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int type;

    public final ActionListener action;

    public ChatDialogButtonListener(Dialog dialog, ActionListener actionListener, int type) {
        this.type = type;
        this.dialog = dialog;
        this.action = actionListener;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
            case 2:
            case 4:
                // Dismissing before the callback means the action runs with the dialog already
                // closed.
                dialog.dismiss();
                action.onCancel();
                break;
            default:
                dialog.dismiss();
                action.onConfirm();
                break;
        }
    }
}
