/*
 * Click handler for the SignUp screen. Mode 0 re-sends the OTP to the activity's whatsAppNo once
 * it matches phonePattern. Any other mode validates the number, OTP, password and confirmation in
 * that order, stopping at the first failure with a toast. It then opens a non-cancelable dialog
 * that asks for an optional referral code. The dialog's two buttons get
 * SignUpWithoutReferralListener and ReferralCodeListener, both built with the number, OTP and
 * confirmed password, and they call SignUp.register without or with a code.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.syrania.choli.buy.rent.Activity.SignUp;
import U.EditTextUtils;

import java.lang.reflect.Field;

public final class SignUpClickListener implements View.OnClickListener {
    public final int mode;
    public final SignUp activity;

    public SignUpClickListener(SignUp signup, int i) {
        mode = i;
        activity = signup;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: 
                if (!activity.phonePattern.matcher(activity.whatsAppNo).matches()) {
                    Toast.makeText(activity,"Invalid Whatsapp Number",0).show();
                    return;
                } else {
                    activity.resendOtp(activity.whatsAppNo);
                    return;
                }
        }
        String otp = activity.otpView.getText().toString();
        String password = activity.passwordInput.getText().toString();
        String confirmPassword = activity.confirmPasswordInput.getText().toString();
        if (!activity.phonePattern.matcher(activity.whatsAppNo).matches()) {
            Toast.makeText(activity,"Invalid Whatsapp Number",0).show();
            return;
        }
        if (otp.isEmpty()) {
            Toast.makeText(activity,"Enter OTP",0).show();
            return;
        }
        if (password.isEmpty()) {
            Toast.makeText(activity,"Enter Password",0).show();
            return;
        }
        // Equality is exact, so the confirmPassword passed on below equals password once this
        // check passes.
        if (!password.equals(confirmPassword)) {
            Toast.makeText(activity,"Password Not matching",0).show();
            return;
        }
        String mobile = activity.whatsAppNo;
        Dialog dialog = new Dialog(activity, 0x7f1402fb);
        dialog.setContentView(0x7f0d0061);
        dialog.setCancelable(false);
        TextInputEditText edittext = (TextInputEditText) dialog.findViewById(0x7f0a001a);
        Button button = (Button) dialog.findViewById(0x7f0a0010);
        Button button1 = (Button) dialog.findViewById(0x7f0a000f);
        // From API 29 EditTextUtils.setCursor is called, while on lower levels the private
        // TextView field mCursorDrawableRes is set by reflection.
        if (Build.VERSION.SDK_INT >= 29) {
            EditTextUtils.setCursor(edittext);
        } else {
            // Older platforms have no public API for the cursor drawable
            try {
                Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
                field.setAccessible(true);
                field.set(edittext, 0x7f0800b2);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        button.setOnClickListener(new SignUpWithoutReferralListener(activity, dialog, mobile, otp, confirmPassword));
        button1.setOnClickListener(new ReferralCodeListener(activity, edittext, dialog, mobile, otp, confirmPassword));
        dialog.show();
    }
}
