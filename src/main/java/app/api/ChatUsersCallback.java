/*
 * Receives the chat user list reply and writes it into the fragment. On success chatUsers is
 * replaced and the adapter is notified. A missing or empty list, like a failed call, shows
 * footerLayout and hides the recycler view. After a non-empty load it also opens the one pending
 * chat named by highlightedUserId and highlightedProductId.
 */
package app.api;

import android.util.Log;
import android.view.View;

import com.syrania.choli.buy.rent.Model.New.ChatUserResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the chat user list. Both paths act only while fragment.isAdded() is true and binding is
 * non-null; E() nulls binding, so a late reply leaves the torn-down view alone.
 */
public final class ChatUsersCallback implements Callback<ChatUserResponse> {
    public final ChatFragment fragment;

    public ChatUsersCallback(ChatFragment chatFragment) {
        fragment = chatFragment;
    }

    @Override
    public final void onResponse(Call<ChatUserResponse> call, Response<ChatUserResponse> response) {
        if (fragment.isAdded()) {
            ChatFragment chatFragment = fragment;
            // A non-2xx status or an empty body changes nothing, so the previous list and view
            // visibility stay.
            if (chatFragment.binding != null && response.isSuccessful() && response.body() != null) {
                // The list sits two levels down in the body: the body's data object holds another
                // data field with the entries.
                List<ChatUserResponse.UserModel> data = ((ChatUserResponse) response.body()).getData().getData();
                // Cleared before the empty check, so an empty reply empties chatUsers too; that
                // path hides the recycler view instead of notifying the adapter.
                chatFragment.chatUsers.clear();
                if (data == null || data.isEmpty()) {
                    fragment.binding.footerLayout.setVisibility(View.VISIBLE);
                    fragment.binding.recyclerView.setVisibility(View.GONE);
                    return;
                }
                Log.e("TAGAPI", "onResponse: Chat Fragment: Load Chat Users: " + ((ChatUserResponse) response.body()).getData().getData());
                // The adapter holds this same list, so one notifyDataSetChanged after addAll shows
                // the new rows.
                fragment.chatUsers.addAll(data);
                fragment.adapter.notifyDataSetChanged();
                fragment.binding.footerLayout.setVisibility(View.GONE);
                fragment.binding.recyclerView.setVisibility(View.VISIBLE);
                // highlightedUserId is used once. The entry whose other user and product match the
                // notification's opens, and it is cleared even without a match, so later
                // reloads do not reopen it.
                if (fragment.highlightedUserId != null) {
                    Log.e("TAGOpenChat", "onResponse: loadUserChat: highlightedUserId: " + fragment.highlightedUserId);
                    Log.e("TAGOpenChat", "onResponse: loadUserChat: chatUserList: " + fragment.chatUsers.toString());
                    for (ChatUserResponse.UserModel model : fragment.chatUsers) {
                        // Both the other user and the product must match. For example, receiverId
                        // u1 with productId p1 opens the u1/p1 chat but not u1/p2. A null
                        // highlightedProductId never matches, because String.equals(null) is
                        // false.
                        if (model.get_id().getOtherUser().equals(fragment.highlightedUserId) && model.get_id().getProductId().equals(fragment.highlightedProductId)) {
                            Log.e("TAGOpenChat", "onResponse: loadUserChat: Opening chat for user id: " + fragment.highlightedUserId);
                            ChatFragment.openChatScreen(fragment, model);
                            // Stops at the first match, so at most one chat screen opens per load.
                            break;
                        }
                    }
                    // highlightedProductId is left as it is; only highlightedUserId gates the
                    // lookup.
                    fragment.highlightedUserId = null;
                }
            }
        }
    }

    @Override
    public final void onFailure(Call<ChatUserResponse> call, Throwable th) {
        // A failed call keeps chatUsers unchanged but hides it behind footerLayout.
        if (fragment.isAdded()) {
            ChatFragment chatFragment = fragment;
            if (chatFragment.binding != null) {
                chatFragment.binding.footerLayout.setVisibility(View.VISIBLE);
                fragment.binding.recyclerView.setVisibility(View.GONE);
                Log.e("CHIZ_CHAT_LOG", "API failure: " + th.getMessage());
            }
        }
    }
}
