/*
 * Handles the Retrofit reply for a chat's message history. When the body holds a non-empty message
 * list, it sorts the list with MessageComparator(1), replaces the activity's messages, rebuilds
 * the ChatAdapter2 items and refreshes the list view. It then emits a read event for each message
 * whose sender is receiverId and whose seen flag is false. A failed call only prints the stack
 * trace, so the screen keeps its previous messages.
 */
package app.listeners;

import com.syrania.choli.buy.rent.Activity.UserChatActivity;
import com.syrania.choli.buy.rent.Model.New.ApiMessageResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.wishlist.ChatAdapter2;
import sorting.MessageComparator;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ChatMessagesCallback implements Callback {
    public final UserChatActivity activity;

    public ChatMessagesCallback(UserChatActivity userChatActivity) {
        this.activity = userChatActivity;
    }

    public final void onFailure(Call call, Throwable t) {
        t.printStackTrace();
    }

    public final void onResponse(Call call, Response response) {
        if (response.isSuccessful() && response.body() != null && ((ApiMessageResponse) response.body()).getData() != null) {
            List<ApiMessageResponse.ChatMessage> messages = ((ApiMessageResponse) response.body()).getData().getData().getMessages();
            // A null or empty list returns here without clearing anything, so an empty reply
            // leaves the old messages on screen.
            if (messages != null && !messages.isEmpty()) {
                Collections.sort(messages, new MessageComparator(1));
                UserChatActivity userChatActivity = this.activity;
                // clear and addAll refill the activity's existing list object rather than swapping
                // in the response list.
                userChatActivity.messages.clear();
                userChatActivity.messages.addAll(messages);
                ChatAdapter2 adapter = userChatActivity.adapter;
                adapter.items = ChatAdapter2.buildItems(userChatActivity.messages);
                adapter.notifyDataSetChanged();
                userChatActivity.updateMessageList();
                // Collect unseen messages from the other user and mark them as read
                ArrayList<String> arrayList = new ArrayList<>();
                Iterator it = userChatActivity.messages.iterator();
                while (it.hasNext()) {
                    ApiMessageResponse.ChatMessage msg = (ApiMessageResponse.ChatMessage) it.next();
                    if (msg.getSenderId().equals(userChatActivity.receiverId) && !msg.isSeenStatus()) {
                        arrayList.add(msg.get_id());
                    }
                }
                // IDs are gathered first and emitted in a second loop, so emitReadMessage only
                // runs after the whole list has been scanned.
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    userChatActivity.emitReadMessage((String) it2.next());
                }
            }
        }
    }
}
