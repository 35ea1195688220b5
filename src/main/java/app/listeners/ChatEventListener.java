/*
 * Socket.IO event listener for the chat screen. The arguments of each received event go unchanged
 * into a new ChatUpdateRunnable queued on the activity's UI thread. The type fixed at construction
 * decides which runnable variant handles every event this instance receives.
 */
package app.listeners;

import com.syrania.choli.buy.rent.Activity.UserChatActivity;

import io.socket.emitter.Emitter;

/**
 * The type picks the ChatUpdateRunnable variant in reverse order: 0→3, 1→2, 2→1, and any other value→0.
 */
public final class ChatEventListener implements Emitter.Listener {
    public final int type;
    public final UserChatActivity activity;

    public ChatEventListener(UserChatActivity mainActivity, int i) {
        this.type = i;
        this.activity = mainActivity;
    }


    @Override
    public final void call(Object[] objArr) {
        // runOnUiThread queues the runnable when called off the main thread, so events run later
        // in arrival order. On the main thread it runs at once.
        switch (this.type) {
            case 0:
                UserChatActivity chatActivity = this.activity;
                int i = UserChatActivity.DEFAULT_INT;
                chatActivity.runOnUiThread(new ChatUpdateRunnable(chatActivity, objArr, 3));
                break;
            case 1:
                chatActivity = this.activity;
                i = UserChatActivity.DEFAULT_INT;
                chatActivity.runOnUiThread(new ChatUpdateRunnable(chatActivity, objArr, 2));
                break;
            case 2:
                chatActivity = this.activity;
                i = UserChatActivity.DEFAULT_INT;
                chatActivity.runOnUiThread(new ChatUpdateRunnable(chatActivity, objArr, 1));
                break;
            default:
                chatActivity = this.activity;
                i = UserChatActivity.DEFAULT_INT;
                // Negative or out-of-range types, for example 7, end up here and use variant 0.
                chatActivity.runOnUiThread(new ChatUpdateRunnable(chatActivity, objArr, 0));
                break;
        }
    }
}
