/*
 * Retrofit callback that refreshes the chat screen's user from the chat-user list. The first entry
 * whose chat group id equals that of the current activity.user replaces it, and that entry's call
 * setting is applied.
 */
package app.listeners;

import com.syrania.choli.buy.rent.Activity.UserChatActivity;
import com.syrania.choli.buy.rent.Model.New.ChatUserResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserChatCallback implements Callback {
    public final UserChatActivity activity;

    public UserChatCallback(UserChatActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.isSuccessful() && response.body() != null) {
            // ChatFilter mode 0 reads activity.user, so activity.user must be set before this
            // response arrives. An empty list yields null.
            ChatUserResponse.UserModel model = (ChatUserResponse.UserModel) ((ChatUserResponse) response.body())
                    .getData().getData().stream()
                    .filter(new ChatFilter(0, this))
                    .findFirst().orElse(null);
            // If no user matches, user and the call setting keep their previous values.
            if (model != null) {
                this.activity.user = model;
                // user is replaced first, then updateCallPermission receives the matched entry's
                // getCallBy value.
                this.activity.updateCallPermission(model.getCallBy());
            }
        }
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        // Failures are only logged, and the screen keeps its current user.
        th.printStackTrace();
    }
}
