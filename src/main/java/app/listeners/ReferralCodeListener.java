/*
 * Confirm action of the referral code dialog shown during sign-up. It carries the sign-up values
 * captured when the dialog was built and checks the entered code. Only a code of exactly ten
 * digits dismisses the dialog, hides the form behind the progress bar, and calls SignUp.register
 * with those values and the code.
 */
package app.listeners;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.syrania.choli.buy.rent.Activity.SignUp;

public final class ReferralCodeListener implements View.OnClickListener {
    public final SignUp activity;
    public final TextInputEditText codeInput;
    public final Dialog dialog;
    public final String mobile;
    public final String name;
    public final String password;

    public ReferralCodeListener(SignUp signup, TextInputEditText textinputedittext, Dialog dialog1, String s, String s1, String s2) {
        activity = signup;
        codeInput = textinputedittext;
        dialog = dialog1;
        mobile = s;
        name = s1;
        password = s2;
    }

    @Override
    public final void onClick(View view) {
        // String.valueOf turns a null getText() into the text "null", which then fails the
        // ten-digit check instead of throwing.
        String code = String.valueOf(codeInput.getText());
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(activity, "Enter Referral Code", Toast.LENGTH_SHORT).show();
            return;
        }
        // The pattern needs exactly ten digits and nothing else; for example, "98765 43210" fails
        // because of the space, and a nine-digit code fails on length.
        if (!code.matches("^\\d{10}$")) {
            Toast.makeText(activity, "Enter 10 digit Referral Code only", Toast.LENGTH_SHORT).show();
            return;
        } else {
            dialog.dismiss();
            activity.formLayout.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.VISIBLE);
            SignUp.register(activity, mobile, name, password, code);
            return;
        }
    }
}
