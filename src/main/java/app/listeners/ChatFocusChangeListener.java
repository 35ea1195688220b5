package app.listeners;

import android.view.View;

import com.syrania.choli.buy.rent.Activity.UserChatActivity;

public final class ChatFocusChangeListener implements View.OnFocusChangeListener {
    public final UserChatActivity activity;

    public ChatFocusChangeListener(UserChatActivity userChatActivity) {
        this.activity = userChatActivity;
    }

    /**
     * This runs on both gaining and losing focus, since hasFocus is never read. The dialog shows
     * when there is exactly one message or when no message matches ChatFilter(1).
     */
    public final void onFocusChange(View view, boolean hasFocus) {
        UserChatActivity activity = this.activity;
        boolean anyMatch = activity.messages.stream().anyMatch(new ChatFilter(1, this));
        if (activity.messages.size() == 1 || !anyMatch) {
            activity.showPermissionDialog(false);
        }
    }
}
