/*
 * Responds to a chat message payload by reloading the ChatFragment's chat list; both kind branches
 * do the same work.
 */
package app.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageRunnable implements Runnable {
    public final int kind;
    public final ChatFragment owner;
    /**
     * The JSONObject is kept by reference and read only when run executes.
     */
    public final JSONObject payload;

    public MessageRunnable(ChatFragment owner, JSONObject payload, int i) {
        this.kind = i;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ChatFragment fragment = this.owner;
                JSONObject json = this.payload;
                // The reload is requested before the payload is read. A payload missing "message"
                // or "sender" still refreshes the list; the JSONException from getString is only
                // printed.
                fragment.loadUserChats();
                try {
                    json.getString("message");
                    json.getString("sender");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                ChatFragment fragment = this.owner;
                JSONObject json = this.payload;
                fragment.loadUserChats();
                try {
                    json.getString("message");
                    json.getString("sender");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
