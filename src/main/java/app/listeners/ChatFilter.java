package app.listeners;

import com.syrania.choli.buy.rent.Activity.UserChatActivity;
import com.syrania.choli.buy.rent.Model.New.ApiMessageResponse;
import com.syrania.choli.buy.rent.Model.New.ChatUserResponse;

import java.util.function.Predicate;

/**
 * The mode fixes the expected types. Mode 0 takes a UserModel with a UserChatCallback, and other
 * modes take a ChatMessage with a ChatState. A mismatch throws ClassCastException.
 */
public final class ChatFilter implements Predicate {
    public final int mode;
    public final Object communicationStyle;

    public ChatFilter(int mode, Object obj) {
        this.mode = mode;
        this.communicationStyle = obj;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.mode) {
            case 0: {
                // Matches the user entry of the current chat group
                ChatUserResponse.UserModel model = (ChatUserResponse.UserModel) obj;
                UserChatActivity activity = ((UserChatCallback) this.communicationStyle).activity;
                String activityGroupId = activity.user.getChatGroupId();
                String modelGroupId = model.getChatGroupId();
                // activity.user and its group id must be non-null. A null model group id just
                // yields false.
                return activityGroupId.equals(modelGroupId);
            }
            default: {
                // Matches messages whose sender is the current user
                ApiMessageResponse.ChatMessage chatMessage = (ApiMessageResponse.ChatMessage) obj;
                ChatFocusChangeListener adapter1 = (ChatFocusChangeListener) this.communicationStyle;
                // A null sender id throws NullPointerException.
                return chatMessage.getSenderId().equals(adapter1.activity.myUserId);
            }
        }
    }
}
