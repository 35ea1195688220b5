/*
 * Dispatches the reward screen's buttons by action. Action 0 closes the screen, 1 shares an
 * invitation message, 2 sends the daily check-in through Retrofit to CheckInCallback, 3 opens the
 * history screen, 4 opens a help page, and any other value attempts a redemption. Check-in and
 * redemption both send a Bearer header built from the session's GENERATED_TOKEN. Redemption relies
 * on isEligible and pendingIndex, which MultiCallback2 fills from the wallet reply.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import api.ApiClient;
import api.ApiService;

import com.syrania.choli.buy.rent.Activity.RewardActivity;
import com.syrania.choli.buy.rent.Activity.RewardHistoryActivity;
import com.syrania.choli.buy.rent.Model.New.RedeemRequest;

public final class RewardClickListener implements View.OnClickListener {
    public final int action;
    public final RewardActivity activity;

    public RewardClickListener(RewardActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1:
                // The message embeds activity.phonenumber and the app's own package name in its
                // store link, so the link matches the installed build.
                String referralLink = "Hey!\n\nCheck out Closetly \u2013 a free app to buy, sell, rent & donate clothes.\n\nSign up using my WhatsApp number " + activity.phonenumber + " to get 20 Closetly Coins instantly!\n\nHere\u2019s the link Android User: https://play.google.com/store/apps/details?id=" + activity.getPackageName() + "\n\nHere\u2019s the link ios User: https://apps.apple.com/in/app/closetly/idAPP_STORE_ID\n\nLet\u2019s pass on fashion together!";

                // Create an Intent to share the message
                Intent shareIntent = new Intent();
                // ACTION_SEND with text/plain lets any app that accepts plain text receive the
                // message, and the chooser asks the user every time instead of using a default
                // app.
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, referralLink);
                shareIntent.setType("text/plain");

                // Start the system share dialog
                activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
                break;
            // A new ApiService is created on every tap. The reply reaches CheckInCallback, which
            // reloads rewards when the check-in is acknowledged.
            case 2:
                ApiClient.getClient().create(ApiService.class)
                        .checkIn("Bearer " + activity.session.get("GENERATED_TOKEN"))
                        .enqueue(new CheckInCallback(activity));
                break;
            case 3:
                activity.startActivity(new Intent(activity, RewardHistoryActivity.class));
                break;
            case 4:
                // An implicit VIEW intent with a web address, normally handled by a browser.
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://app.example/reward-faq.html")));
                break;
            default:
                // isEligible is set from the last wallet reply in MultiCallback2, becoming true
                // once points reach the goal.
                if (activity.isEligible) {
                    // The requested amount is the goal value stored in pendingIndex; for example,
                    // a goal of 100 requests 100.
                    int amount = activity.pendingIndex;
                    ApiService service = ApiClient.getClient().create(ApiService.class);

                    // The reward type is a fixed label, so every redemption asks for the same kind
                    // of reward.
                    RedeemRequest request = new RedeemRequest("Amazon Voucher", amount);

                    service.redeemPoints("Bearer " + activity.session.get("GENERATED_TOKEN"), request)
                            .enqueue(new MultiCallback(2, activity));
                } else {
                    Toast.makeText(activity, "You are not eligible for redeem yet.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
