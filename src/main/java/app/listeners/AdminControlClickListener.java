/*
 * Routes the admin control screen's buttons, with the action code chosen when each listener is
 * built. Codes 1, 4 and 5 open other admin screens and code 0 closes this one. Codes 2, 3 and any
 * higher value switch tabs by writing "0", "1" or "2" into the activity's selectedTab. Each tab
 * switch then redraws the tab row and loads that tab's list.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.syrania.choli.buy.rent.Activity.AddBannerActivity;
import com.syrania.choli.buy.rent.Activity.AdminControlActivity;
import com.syrania.choli.buy.rent.Activity.AdminNotification;
import com.syrania.choli.buy.rent.Activity.AdminRedeemHistory;

// Buttons and tabs of the admin control screen.
public final class AdminControlClickListener implements View.OnClickListener {
    public final int action;
    public final AdminControlActivity activity;

    public AdminControlClickListener(AdminControlActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final AdminControlActivity activity = this.activity;
        switch (action) {
            case 0 -> {
                activity.finish();
            }
            case 1 -> {
                activity.startActivity(new Intent(activity, AdminNotification.class));
            }
            case 2 -> {
                // selectedTab must be set before updateTabs so the tab row reflects the new
                // choice, and only then is the matching list loaded.
                activity.selectedTab = "0";
                activity.updateTabs();
                activity.loadAllItems();
            }
            case 3 -> {
                activity.selectedTab = "1";
                activity.updateTabs();
                activity.loadInactiveProfiles();
            }
            case 4 -> {
                activity.startActivity(new Intent(activity, AddBannerActivity.class));
            }
            case 5 -> {
                activity.startActivity(new Intent(activity, AdminRedeemHistory.class));
            }
            // Any code above 5 lands here and selects the report tab.
            default -> {
                activity.selectedTab = "2";
                activity.updateTabs();
                activity.loadReportItems();
            }
        }
    }
}
