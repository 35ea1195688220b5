/*
 * Turns a long press on a chat row into the start of selection mode: it selects that chat, reports
 * the selected ids and rebinds all rows so every checkbox appears.
 */
package app.wishlist;

import android.view.View;

import app.api.ChatSelectionListener;
import com.syrania.choli.buy.rent.Model.New.ChatUserResponse;

import java.util.HashSet;

public final class ChatItemLongClickListener implements View.OnLongClickListener {
    public final ChatAdapter adapter;
    public final ChatViewHolder holder;
    public final ChatUserResponse.UserModel chat;

    public ChatItemLongClickListener(ChatAdapter adapter, ChatViewHolder holder, ChatUserResponse.UserModel chat, int i) {
        this.adapter = adapter;
        this.holder = holder;
        this.chat = chat;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (!adapter.selectionMode) {
            adapter.selectionMode = true;
            String chatId = chat.getChatGroupId();
            adapter.toggleSelection(holder, chatId);
            HashSet selectedChats = adapter.selectedIds;
            ((ChatSelectionListener) adapter.listener).onSelectionChanged(selectedChats);
            adapter.notifyDataSetChanged();
        }
        // Returning true consumes the press, even when selection mode is already on, so no tap is
        // delivered after the long press.
        return true;
    }

}
