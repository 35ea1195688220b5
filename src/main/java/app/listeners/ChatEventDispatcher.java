/*
 * Socket.IO acknowledgement that passes the reply arguments, with the event name and payload it
 * was built with, to an ApiResponseTask run on the chat screen's UI thread.
 */
package app.listeners;

import app.response.ApiResponseTask;

import com.syrania.choli.buy.rent.Activity.UserChatActivity;

import io.socket.client.Ack;

public final class ChatEventDispatcher implements Ack {
    public final UserChatActivity activity;
    public final String eventName;
    public final String eventPayload;

    public ChatEventDispatcher(UserChatActivity mainActivity, String str, String str2) {
        this.activity = mainActivity;
        this.eventName = str;
        this.eventPayload = str2;
    }

    @Override
    public final void call(Object... args) {
        ApiResponseTask task = new ApiResponseTask(this, args, this.eventName, this.eventPayload, 3);
        // Posting to the UI thread lets the task update views, which the ack callback thread may
        // not do.
        this.activity.runOnUiThread(task);
    }
}
