/*
 * Dialog outcome handler for a ChatFragment bulk action, where the type picks the action that a
 * confirmed dialog sends. Cancelling calls ErrorReporter.hide for any type. Confirming calls
 * ErrorReporter.show on the fragment's activity, then ChatFragment.callBulkAction with "delete"
 * for type 0 or "favorite" for any other type.
 */
package app.api;

import util.ErrorReporter;
import app.listeners.ActionListener;

public final class ChatDialogAction implements ActionListener {
    public final int type;

    public final ChatFragment fragment;

    public ChatDialogAction(ChatFragment chatFragment, int i) {
        this.type = i;
        this.fragment = chatFragment;
    }

    @Override
    public final void onCancel() {
        switch (this.type) {
            case 0: {
                ErrorReporter.hide();
                break;
            }
            default: {
                ErrorReporter.hide();
            }
        }
    }

    @Override
    public final void onConfirm() {
        // Only type 0 sends "delete"; every other value reaches default and sends "favorite", so a
        // new type value would also favourite.
        switch (this.type) {
            case 0: {
                ErrorReporter.show(fragment.requireActivity());
                ChatFragment.callBulkAction(fragment, "delete");
                break;
            }
            default: {
                ErrorReporter.show(fragment.requireActivity());
                ChatFragment.callBulkAction(fragment, "favorite");
            }
        }
    }
}
