/*
 * Counts down 30 seconds in one-second ticks on one of three OTP screens. Each tick updates that
 * screen's resend text, and when the countdown ends the text reads "Resend OTP" and is enabled
 * again. The mode must match the owner's actual class, or the cast fails.
 */
package app.listeners;

import android.os.CountDownTimer;

import v4.BaseActivity;
import com.syrania.choli.buy.rent.Activity.ChangePhoneNo;
import com.syrania.choli.buy.rent.Activity.Forgot_Page;
import com.syrania.choli.buy.rent.Activity.SignUp;

public final class ResendOtpTimer extends CountDownTimer {
  public final int mode; // 0: ChangePhoneNo, 1: Forgot_Page, 2: SignUp
  public final BaseActivity owner;

  public ResendOtpTimer(BaseActivity owner, int mode){
    // 30000 ms in total, with onTick called every 1000 ms.
    super(30000L, 1000L);
    this.mode = mode; this.owner = owner;
  }

  @Override
  public final void onFinish(){
    switch(mode) {
      case 0:
        ChangePhoneNo ChangePhoneNo = (ChangePhoneNo) this.owner;
        ChangePhoneNo.resendText.setText("Resend OTP");
        ChangePhoneNo.resendText.setEnabled(true);
        return;
      case 1:
        Forgot_Page forgotPage = (Forgot_Page) this.owner;
        forgotPage.resendText.setText("Resend OTP");
        forgotPage.resendText.setEnabled(true);
        return;
      default:
        SignUp signUp = (SignUp) this.owner;
        signUp.resendText.setText("Resend OTP");
        signUp.resendText.setEnabled(true);
        return;
    }
  }

  @Override
  public final void onTick(long tick){
    // The remaining milliseconds are divided by 1000 in integer arithmetic, so a tick of 29500 ms
    // shows "Resend OTP in: 29 sec".
    switch(mode) {
      case 0:
        ((ChangePhoneNo) this.owner).resendText.setText("Resend OTP in: " + tick / 1000L + " sec");
        return;
      case 1:
        ((Forgot_Page) this.owner).resendText.setText("Resend OTP in: " + tick / 1000L + " sec");
        return;
      default:
        ((SignUp) this.owner).resendText.setText("Resend OTP in: " + tick / 1000L + " sec");
        return;
    }
  }
}
