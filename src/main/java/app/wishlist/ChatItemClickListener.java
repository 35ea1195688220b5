/*
 * Handles a tap on a chat row. In selection mode it toggles that chat, rebinds only that row and
 * reports the selected ids; otherwise it opens the chat screen.
 */
package app.wishlist;

import android.view.View;

import app.api.ChatFragment;
import app.api.ChatSelectionListener;
import com.syrania.choli.buy.rent.Model.New.ChatUserResponse;

import java.util.HashSet;

public final class ChatItemClickListener implements View.OnClickListener {
    public final ChatAdapter adapter;
    public final ChatViewHolder holder;
    public final ChatUserResponse.UserModel chat;
    /**
     * Adapter position captured at bind time; it names the single row rebound after a toggle.
     */
    public final int position;

    public ChatItemClickListener(ChatAdapter adapter, ChatViewHolder holder, ChatUserResponse.UserModel chat, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.chat = chat;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        if (adapter.selectionMode) {
            // Toggle selection if in selection mode
            String chatId = chat.getChatGroupId();
            adapter.toggleSelection(holder, chatId);
            adapter.notifyItemChanged(position);
            // The adapter's listener must be an app.api ChatSelectionListener, or the casts in
            // both branches throw ClassCastException.
            HashSet selectedChats = adapter.selectedIds;
            ((ChatSelectionListener) adapter.listener).onSelectionChanged(selectedChats);
        } else {
            // Open chat screen if not in selection mode
            ChatFragment.openChatScreen(((ChatSelectionListener) adapter.listener).fragment, chat);
        }
    }

}
