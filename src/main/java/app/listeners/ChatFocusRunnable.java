/*
 * Runnable that acts on UserChatActivity. Type 0 scrolls the message list to its last item, and
 * any other type focuses the message input and asks the input method to show the keyboard.
 */
package app.listeners;

import android.view.inputmethod.InputMethodManager;

import com.syrania.choli.buy.rent.Activity.UserChatActivity;

public final class ChatFocusRunnable implements Runnable {
    public final int type;
    public final UserChatActivity activity;

    public ChatFocusRunnable(UserChatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch(type) {
            default: {
                UserChatActivity current = this.activity;
                UserChatActivity chatActivity = current;
                // The input is focused before showSoftInput targets it; flag 1 is
                // InputMethodManager.SHOW_IMPLICIT.
                chatActivity.binding.messageInput.requestFocus();
                ((InputMethodManager) chatActivity.getSystemService("input_method")).showSoftInput(chatActivity.binding.messageInput, 1);
                return;
            }

            case 0: {
                UserChatActivity current = this.activity;
                UserChatActivity chatActivity = current;
                // The target is read from adapter.items when run executes; with 5 items it is
                // position 4.
                chatActivity.binding.messageList.smoothScrollToPosition(chatActivity.adapter.items.size() - 1);
                return;
            }
        }
    }
}
