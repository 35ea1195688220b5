/*
 * Serves UserChatActivity as both a Retrofit callback and a confirmation listener, with action
 * choosing the behavior. Action 0 handles the send-message reply: success with issuccess true
 * reloads the messages, anything else shows "Failed to send message", and a network failure shows
 * "Network error". Other actions request the chat user list with filters "all", "all" after a
 * successful reply and hand it to UserChatCallback. onConfirm deletes the chat group whatever the
 * action.
 */
package app.listeners;

import android.widget.Toast;

import com.syrania.choli.buy.rent.Activity.UserChatActivity;
import com.syrania.choli.buy.rent.Model.New.ChatSendResponse;

import app.listeners.ActionListener;
import api.ApiClient;
import api.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserChatResponseCallback implements Callback, ActionListener {
    public final int action;
    public final UserChatActivity activity;

    public final void onCancel() {
    }

    public final void onConfirm() {
        UserChatActivity.deleteChatGroup(this.activity);
    }

    public UserChatResponseCallback(UserChatActivity userChatActivity, int action) {
        this.action = action;
        this.activity = userChatActivity;
    }

    public final void onFailure(Call call, Throwable t) {
        switch (this.action) {
            case 0:
                Toast.makeText(this.activity, "Network error", 0).show();
                t.printStackTrace();
                return;
            default:
                t.printStackTrace();
                return;
        }
    }

    public final void onResponse(Call call, Response response) {
        switch (this.action) {
            case 0:
                // A successful HTTP reply whose body has issuccess false still counts as a failure
                // here.
                if (response.isSuccessful() && response.body() != null && ((ChatSendResponse) response.body()).issuccess) {
                    int i = UserChatActivity.DEFAULT_INT;
                    this.activity.loadMessages();
                    return;
                }
                Toast.makeText(this.activity, "Failed to send message", 0).show();
                return;
            default:
                // Unsuccessful replies return without a toast or any other change.
                if (response.isSuccessful()) {
                    int i2 = UserChatActivity.DEFAULT_INT;
                    UserChatActivity userChatActivity = this.activity;
                    userChatActivity.getClass();
                    ApiClient.getClient().create(ApiService.class).getChatUsers("Bearer " + userChatActivity.preferences.getString("GENERATED_TOKEN"), "all", "all").enqueue(new UserChatCallback(userChatActivity));
                    return;
                }
                return;
        }
    }
}
