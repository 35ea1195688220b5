/*
 * Runs one of two ChatFragment tasks picked by the kind code. Kinds 0 and 1 both reload the chat
 * list; any other kind connects the socket manager for the signed-in user.
 */
package app.api;

public final class ChatUserRunnable implements Runnable {
    public final int kind;
    public final ChatFragment owner;

    public ChatUserRunnable(ChatFragment owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                this.owner.loadUserChats();
                break;
            }
            case 1: {
                this.owner.loadUserChats();
                break;
            }
            default: {
                ChatFragment fragment = this.owner;
                String sellerId = fragment.prefs.getString("PROFILE_USERID");
                // Connects only when the prefs hold a non-null, non-empty PROFILE_USERID;
                // otherwise nothing happens.
                if (sellerId != null && !sellerId.isEmpty()) {
                    fragment.socketManager.connectUser(sellerId);
                }
                break;
            }
        }
    }
}
