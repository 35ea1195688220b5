/*
 * Confirmation handler for a phone call from the chat. onConfirm sends a call status update unless
 * the user's getCallBy() list has exactly two entries, posts a type 4 "Phone Call" message, then
 * opens the dialer with the user's mobile number. Cancel does nothing.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;

import com.syrania.choli.buy.rent.Activity.UserChatActivity;

import app.listeners.ActionListener;

public final class ChatPhoneCallAction implements ActionListener {
    public final UserChatActivity activity;

    public ChatPhoneCallAction(UserChatActivity userChatActivity) {
        this.activity = userChatActivity;
    }

    public final void onCancel() {
    }

    public final void onConfirm() {
        UserChatActivity userChatActivity = this.activity;
        if (userChatActivity.user.getCallBy().size() != 2) {
            UserChatActivity.sendCallStatusUpdate(userChatActivity);
        }
        userChatActivity.sendMessage(4, "Phone Call");
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:" + userChatActivity.user.getUserMobile()));
        userChatActivity.startActivity(intent);
    }
}
