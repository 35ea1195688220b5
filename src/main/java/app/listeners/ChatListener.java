package app.listeners;

import java.util.Set;

/**
 * Selection-changed callback of the chat list (ChatAdapter): gets the set of selected chats
 * whenever it changes; an empty set means the selection was cleared.
 */
public interface ChatListener {
    void onSelectionChanged(Set set);
}
