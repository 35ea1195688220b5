/*
 * Keeps the adapter's selected ids in step with a row checkbox the user checks or unchecks, adding
 * or removing that row's chat group id.
 */
package app.wishlist;

import android.widget.CompoundButton;

import com.syrania.choli.buy.rent.Model.New.ChatUserResponse;

import java.util.HashSet;

public final class ChatSelectionListener implements CompoundButton.OnCheckedChangeListener {
    public final ChatAdapter adapter;
    public final ChatUserResponse.UserModel chat;

    public ChatSelectionListener(ChatAdapter adapter, ChatUserResponse.UserModel chat) {
        this.adapter = adapter;
        this.chat = chat;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        HashSet selectedChat = adapter.selectedIds;
        ChatUserResponse.UserModel chatUser = chat;
        if (isChecked) {
            selectedChat.add(chatUser.getChatGroupId());
        } else {
            selectedChat.remove(chatUser.getChatGroupId());
        }
        // Unchecking the last box leaves selection mode and rebinds every row so the checkboxes
        // hide.
        if (selectedChat.isEmpty()) {
            adapter.selectionMode = false;
            adapter.notifyDataSetChanged();
        }
    }

}
