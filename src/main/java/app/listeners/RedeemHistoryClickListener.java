/*
 * Click handler for AdminRedeemHistory: mode 0 acts like the back button, and any other mode opens
 * AdminRewardActivity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.syrania.choli.buy.rent.Activity.AdminRedeemHistory;
import com.syrania.choli.buy.rent.Activity.AdminRewardActivity;

public final class RedeemHistoryClickListener implements View.OnClickListener {
    public final int mode;
    public final AdminRedeemHistory activity;

    public RedeemHistoryClickListener(AdminRedeemHistory adminredeemhistory, int i) {
        mode = i;
        activity = adminredeemhistory;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: 
                activity.onBackPressed();
                return;
        }
        // finish() is not called, so the history screen stays on the back stack beneath the reward
        // screen.
        activity.startActivity(new Intent(activity, AdminRewardActivity.class));
    }
}
