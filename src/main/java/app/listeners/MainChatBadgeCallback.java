package app.listeners;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.SparseArray;

import com.syrania.choli.buy.rent.Activity.MainActivity;
import com.syrania.choli.buy.rent.Model.New.ChatUserResponse;
import com.syrania.choli.buy.rent.R;

import app.api.SelectionPredicate;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows or hides the chat tab badge, depending on whether any chat in the response matches
 * SelectionPredicate(1).
 */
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
            // Only the body is null-checked. The nested getData() results are assumed present.
            boolean hasUnseenChats = ((ChatUserResponse) response.body()).getData().getData().stream().anyMatch(new SelectionPredicate(1));
            MainActivity mainActivity = this.activity;
            h3.f_2 navigation = mainActivity.binding.bottomNavigation;
            navigation.getClass();
            int[] states = h3.f_2.P;
            // Get or create the badge for the chat tab
            SparseArray badges = navigation.C;
            L2.a_2 badgeDrawable = (L2.a_2) badges.get(R.id.chatFragment);
            h3.d_2 targetItemView = null;
            // The badge is created once and stored under the chat tab id, so later responses reuse
            // the same drawable.
            if (badgeDrawable == null) {
                Context context = navigation.getContext();
                badgeDrawable = new L2.a_2(context, null);
                badges.put(R.id.chatFragment, badgeDrawable);
            }

            h3.d_2[] itemViews = navigation.p;
            if (itemViews != null) {
                for (h3.d_2 child : itemViews) {
                    if (child.getId() == R.id.chatFragment) {
                        targetItemView = child;
                        break;
                    }
                }
            }

            // If no item view carries the chat id, the badge is kept in the map but not attached.
            if (targetItemView != null) {
                targetItemView.setBadge(badgeDrawable);
            }

            n3.h_2 colorHolder = badgeDrawable.l;
            L2.c_2 badgeState = badgeDrawable.o;

            if (hasUnseenChats) {
                Boolean visible = Boolean.TRUE;
                // Visibility and color are written to both a and b, so the two stay equal.
                badgeState.a.D = visible;
                badgeState.b.D = visible;
                badgeDrawable.setVisible(visible, false);
                int color = ContextCompat.getColor(mainActivity, R.color.mainPink);
                badgeState.a.l = color;
                badgeState.b.l = color;
                ColorStateList colorStateList = ColorStateList.valueOf(color);
                // != compares references, not color values. The color is applied and redrawn only
                // when the list object differs.
                if (colorHolder.k.c != colorStateList) {
                    colorHolder.o(colorStateList);
                    badgeDrawable.invalidateSelf();
                    return;
                }
                return;
            }
            Boolean hidden = Boolean.FALSE;
            badgeState.a.D = hidden;
            badgeState.b.D = hidden;
            badgeDrawable.setVisible(hidden, false);
            // The hidden state also sets the color to transparent.
            int color2 = ContextCompat.getColor(mainActivity, android.R.color.transparent);
            badgeState.a.l = color2;
            badgeState.b.l = color2;
            ColorStateList colorStateList2 = ColorStateList.valueOf(color2);
            if (colorHolder.k.c != colorStateList2) {
                colorHolder.o(colorStateList2);
                badgeDrawable.invalidateSelf();
            }
        }
    }
}
