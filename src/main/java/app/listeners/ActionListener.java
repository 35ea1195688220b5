package app.listeners;

/**
 * Two-button confirmation callback: the chat dialogs call onConfirm for the positive button and
 * onCancel for the negative one.
 */
public interface ActionListener {

    void onCancel();

    void onConfirm();
}
