/*
 * Skip-referral button of the sign-up referral dialog: it closes the dialog, swaps the form for
 * the progress bar and calls SignUp.register with the stored values and an empty referral code.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.syrania.choli.buy.rent.Activity.SignUp;

public final class SignUpWithoutReferralListener implements View.OnClickListener {
    public final SignUp activity;
    public final Dialog dialog;
    public final String mobile;
    public final String name;
    public final String password;

    public SignUpWithoutReferralListener(SignUp signup, Dialog dialog1, String s, String s1, String s2) {
        activity = signup;
        dialog = dialog1;
        mobile = s;
        name = s1;
        password = s2;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed first, so its buttons cannot be tapped again while registration
        // runs.
        dialog.dismiss();
        activity.formLayout.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
        SignUp.register(activity, mobile, name, password, "");
    }
}
