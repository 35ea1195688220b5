/*
 * Updates the chat-tab badge on MainActivity's bottom navigation from a chat-user list reply. If
 * any entry passes SelectionPredicate(1), the badge is shown with a mainPink background. Otherwise
 * it is hidden with a transparent background. Failures only print the stack trace and leave the
 * badge as it was.
 */
package app.listeners;

import androidx.core.content.ContextCompat;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.syrania.choli.buy.rent.Activity.MainActivity;
import com.syrania.choli.buy.rent.Model.New.ChatUserResponse;
import com.syrania.choli.buy.rent.R;

import app.api.SelectionPredicate;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MainChatBadgeCallback implements Callback {
    public final MainActivity activity;

    public MainChatBadgeCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void onFailure(Call call, Throwable t) {
        t.printStackTrace();
    }

    public final void onResponse(Call call, Response response) {
        if (response.isSuccessful() && response.body() != null) {
            // anyMatch stops at the first matching entry and is false for an empty list, so a
            // reply with no chats hides the badge.
            boolean hasUnseenChats = ((ChatUserResponse) response.body()).getData().getData().stream().anyMatch(new SelectionPredicate(1));
            MainActivity mainActivity = this.activity;
            BottomNavigationView navigation = mainActivity.bottomNavigation;
            navigation.getClass();
            // Get or create the badge for the chat tab
            // The badge is created once and stored under the chat tab id, so later responses reuse
            // the same drawable.
            BadgeDrawable badgeDrawable = navigation.getOrCreateBadge(R.id.action_chat);

            if (hasUnseenChats) {
                Boolean visible = Boolean.TRUE;
                badgeDrawable.setVisible(visible);
                int color = ContextCompat.getColor(mainActivity, R.color.mainPink);
                badgeDrawable.setBackgroundColor(color);
                return;
            }
            // Both calls undo what the pink branch set, so the badge follows each new reply rather
            // than keeping an earlier state.
            Boolean hidden = Boolean.FALSE;
            badgeDrawable.setVisible(hidden);
            int color2 = ContextCompat.getColor(mainActivity, android.R.color.transparent);
            badgeDrawable.setBackgroundColor(color2);
        }
    }
}
