package app.socket;

/**
 * Receiver of the chat socket's events for the conversation list (ChatFragment, set as
 * SocketManager.listener): a chat message was sent, delivered or read, so the list's last messages
 * and unread counts are stale. Called on the main thread.
 */
public interface ChatSocketListener {

    void onChatListChanged();
}
