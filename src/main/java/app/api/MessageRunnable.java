package app.api;

import app.json.JsonException;
import app.json.JsonPayload;

/**
 * Both kinds behave the same. The chat list reloads before the payload is read, so a missing
 * message or sender field only prints a stack trace.
 */
public final class MessageRunnable implements Runnable {
    public final int kind;
    public final ChatFragment owner;
    public final JsonPayload payload;

    public MessageRunnable(ChatFragment owner, JsonPayload payload, int i) {
        this.kind = i;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ChatFragment fragment = this.owner;
                JsonPayload json = this.payload;
                fragment.loadUserChats();
                try {
                    json.getString("message");
                    json.getString("sender");
                } catch (JsonException e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                ChatFragment fragment = this.owner;
                JsonPayload json = this.payload;
                fragment.loadUserChats();
                try {
                    json.getString("message");
                    json.getString("sender");
                } catch (JsonException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
