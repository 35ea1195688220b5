/*
 * Holds the reward screen's views as final fields, each filled once by the constructor and read
 * directly by whatever sets the coins, counts, invite text and progress; getRoot hands back the
 * top-level layout.
 */
package bindings;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * View binding of the reward screen (activity_reward): total coins and goal, the daily check-in
 * (its earned text is the check-in button), referral, upload and sign-up rows, the invite text,
 * the redeem button and the goal progress.
 */
public final class ActivityRewardBinding {
    /**
     * Top-level layout of the screen; getRoot returns this same reference.
     */
    public final LinearLayout rootView;
    public final TextView goalText;
    public final TextView pointsText;
    public final TextView dailyCheckInDescText;
    public final TextView dailyCheckInCountText;
    public final TextView dailyCheckInEarnedText;
    public final TextView referralCountText;
    public final TextView referralEarnedText;
    public final TextView uploadPerActionText;
    public final TextView uploadEarnedText;
    public final TextView inviteText;
    public final TextView signupPerActionText;
    public final TextView signupEarnedText;
    public final TextView signupRefPerActionText;
    public final TextView signupRefEarnedText;
    /**
     * The redeem button is held as a TextView, so only TextView methods are reachable through this
     * field without a cast.
     */
    public final TextView redeemButton;
    public final ProgressBar progressBar;
    /**
     * The bar and its text are separate fields, so each must be set on its own to keep them in
     * step.
     */
    public final TextView progressText;

    /**
     * Arguments are matched by position, and most of them are TextViews, so swapping two still
     * compiles and only shows up as text landing in the wrong row; keep the order in line with the
     * field list.
     */
    public ActivityRewardBinding(LinearLayout rootView, TextView goalText, TextView pointsText,
            TextView dailyCheckInDescText, TextView dailyCheckInCountText, TextView dailyCheckInEarnedText,
            TextView referralCountText, TextView referralEarnedText, TextView uploadPerActionText,
            TextView uploadEarnedText, TextView inviteText, TextView signupPerActionText, TextView signupEarnedText,
            TextView signupRefPerActionText, TextView signupRefEarnedText, TextView redeemButton,
            ProgressBar progressBar, TextView progressText) {
        // Each view is stored exactly as passed, with no lookup or null check, so a null argument
        // stays null in its field.
        this.rootView = rootView;
        this.goalText = goalText;
        this.pointsText = pointsText;
        this.dailyCheckInDescText = dailyCheckInDescText;
        this.dailyCheckInCountText = dailyCheckInCountText;
        this.dailyCheckInEarnedText = dailyCheckInEarnedText;
        this.referralCountText = referralCountText;
        this.referralEarnedText = referralEarnedText;
        this.uploadPerActionText = uploadPerActionText;
        this.uploadEarnedText = uploadEarnedText;
        this.inviteText = inviteText;
        this.signupPerActionText = signupPerActionText;
        this.signupEarnedText = signupEarnedText;
        this.signupRefPerActionText = signupRefPerActionText;
        this.signupRefEarnedText = signupRefEarnedText;
        this.redeemButton = redeemButton;
        this.progressBar = progressBar;
        this.progressText = progressText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
