package app.listeners;

import android.view.View;

import com.syrania.choli.buy.rent.Activity.UserChatActivity;

public final class ChatFocusChangeListener implements View.OnFocusChangeListener {
    public final UserChatActivity activity;

    public ChatFocusChangeListener(UserChatActivity userChatActivity) {
        this.activity = userChatActivity;
    }

    /**
     * This acts only when focus is gained; losing focus is ignored. The dialog shows
     * when there is exactly one message or when no message matches ChatFilter(1).
     */
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        UserChatActivity activity = this.activity;
        boolean anyMatch = activity.messages.stream().anyMatch(new ChatFilter(1, this));
        if (activity.messages.size() == 1 || !anyMatch) {
            activity.showPermissionDialog(false);
        }
    }
}
