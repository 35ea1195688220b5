/*
 * Turns a finished or failed HTTP call into on-screen feedback for one of several activities, with
 * the integer mode choosing both how the stored callback is cast and which activity it holds.
 * Modes 1, 4, 5, 7 and 8 read the payload as an IOException and show an "onFailure" toast. The
 * other modes read it as an okhttp3 Response and map its status code to a message, a session
 * handler, a dialog or restored views. Because run() shows toasts and changes view visibility, it
 * has to execute on the thread that owns those activities' views.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;
import android.view.View;

import v4.BaseActivity;
import network.RequestHelper;
import app.ui.ActionClickListener;
import app.ui.DismissClickListener;
import util.ErrorReporter;
import com.google.android.gms.internal.mlkit_vision_face_bundled.ScreenNetworkCallback;
import com.google.android.material.datepicker.ScreenCallback;
import com.syrania.choli.buy.rent.Activity.ChangePhoneNo;
import com.syrania.choli.buy.rent.Activity.Edit_Page;
import com.syrania.choli.buy.rent.Activity.Forgot_Page;
import com.syrania.choli.buy.rent.Activity.Items_Details_Page;
import com.syrania.choli.buy.rent.Activity.Location_Set;
import com.syrania.choli.buy.rent.Activity.MainActivity;
import com.syrania.choli.buy.rent.Activity.Profile_Page;
import com.syrania.choli.buy.rent.Activity.SignIn;
import com.syrania.choli.buy.rent.Activity.SignUp;

import java.io.IOException;

import okhttp3.Callback;
import okhttp3.Response;

public final class ApiResponseRunnable implements Runnable {
  /**
   * Selects the branch in run(); 0 to 11 have their own cases, and every other value, negatives
   * included, takes the default SignUp branch.
   */
  public final int mode;
  public final Callback callback;
  /**
   * Either a Response or an IOException; it must match the type the chosen mode casts it to,
   * otherwise run() throws ClassCastException.
   */
  public final Object payload;

  public ApiResponseRunnable(Callback callback, Object payload, int mode) {
    this.mode = mode; this.callback = callback;
    this.payload = payload;
  }

  @Override
  public final void run() {

    Object payload = this.payload;
    Callback callback = this.callback;
    Response response;
    Toast toast;

    switch(mode) {
      case 0:
        // The submit layout comes back and the progress bar is hidden before the status is
        // checked, so the user can retry whatever the code turns out to be.
        ChangePhoneNo activity = (ChangePhoneNo) ((ScreenNetworkCallback) callback).host;
        activity.submitLayout.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
        response = (Response)payload;
        if (((Response)payload).code() == 401) {
          Toast.makeText(activity, "OTP Incorrect!", 0).show();
        } else if (((Response)payload).code() == 410) {
          Toast.makeText(activity, "OTP expired!", 0).show();
        } else if (((Response)payload).code() == 404) {
          Toast.makeText(activity.context, "User not found!", 0).show();
        } else {
          // A 403 is handed to the session manager instead of a toast; it logs here and returns,
          // so the shared log after the switch is not written a second time.
          if (((Response)payload).code() == 403) {
            activity.sessionManager.handleForbidden(activity);
            Log.e("Set_Api_Data", "Response ERROR with status code: " + ((Response)payload).code());
            return;
          }
          Toast.makeText(activity, ((Response)payload).message(), 0).show();
        }
        // fall through to final Log.e + return
        break;
      case 1:
        ScreenNetworkCallback callback2 = (ScreenNetworkCallback) callback;
        // Failure path: the error is reported first, then the IOException message is shown as a
        // short toast with an "onFailure: " prefix.
        ErrorReporter.report();
        int i2 = Edit_Page.DEFAULT_POSITION;
        Edit_Page editPage = (Edit_Page) callback2.host;
        Toast.makeText(editPage.context, "onFailure: " + ((IOException) payload).getMessage(), 0).show();
        return;
      case 2:
        // Forgot_Page branch reached through ScreenCallback rather than ScreenNetworkCallback;
        // unlike mode 3 it has no 403 handling, so a 403 shows the server's reason phrase.
        ScreenCallback otpCallback = (ScreenCallback) callback;
        response = (Response)payload;
        BaseActivity forgotActivity = (Forgot_Page) otpCallback.host;
        if (response.code() == 409) {
          toast = Toast.makeText(forgotActivity, "User already exist!", 0);
        } else if (response.code() == 401) {
          toast = Toast.makeText(forgotActivity, "OTP incorrect!", 0);
        } else if (response.code() == 410) {
          toast = Toast.makeText(forgotActivity, "OTP expired!", 0);
        } else if (response.code() == 404) {
          toast = Toast.makeText(forgotActivity.context, "Wrong WhatsApp Number!", 0);
        } else {
          toast = Toast.makeText(forgotActivity, response.message(), 0);
        }
        toast.show();
        Log.e("Set_Api_Data", "Response ERROR with status code: " + response.code());
        return;
      case 3:
        // Restores the show/hide icon and hides the progress bar before the code is read.
        Forgot_Page ForgotPage = (Forgot_Page) ((ScreenNetworkCallback) callback).host;
        ForgotPage.showHideIcon.setVisibility(View.VISIBLE);
        ForgotPage.progressBar.setVisibility(View.GONE);
        response = (Response)payload;
        Context t3 = ForgotPage;
        if (((Response)payload).code() == 404) {
          Context context4 = ForgotPage.context;
          toast = Toast.makeText(context4, "User not found!", 0);
        } else { if (((Response)payload).code() == 403) {
            ForgotPage.sessionManager.handleForbidden(ForgotPage);
            Log.e("Set_Api_Data", "Response ERROR with status code: " + ((Response)payload).code());
            return;
          }
          String ss2 = "OTP Expired!";
          // Only 410 keeps the fixed text; for example a 500 shows response.message() instead.
          if (((Response)payload).code() != 410) {
            ss2 = ((Response)payload).message();
          }
          toast = Toast.makeText(t3, ss2, 0);
        }
        toast.show();
        Log.e("Set_Api_Data", "Response ERROR with status code: " + ((Response)payload).code());
        return;
      case 4:
        ScreenNetworkCallback callback3 = (ScreenNetworkCallback) callback;
        ErrorReporter.report();
        int i5 = Items_Details_Page.defaultValue;
        Items_Details_Page handleCharitySubmitImageUploadImages = (Items_Details_Page) callback3.host;
        Toast.makeText(handleCharitySubmitImageUploadImages.context, "onFailure: " + ((IOException) payload).getMessage(), 0).show();
        // Besides the toast, the IOException also goes to RequestHelper.logError with a fresh
        // "onFailure: " builder and its own log tag.
        StringBuilder sbF = new StringBuilder("onFailure: ");
        RequestHelper.logError((IOException) payload, sbF, "JORDAN_Login");
        return;
      // Failure toast for Location_Set; this branch does not call ErrorReporter.report().
      case 5:
        ScreenCallback callback4 = (ScreenCallback) callback;
        Location_Set L6 = (Location_Set) callback4.host;
        Toast.makeText(L6, "onFailure: " + ((IOException) payload).getMessage(), 0).show();
        return;
      // Shows only the response's reason phrase, with no status mapping and no log entry.
      case 6:
        ScreenNetworkCallback callback5 = (ScreenNetworkCallback) callback;
        int i6 = MainActivity.defaultValue;
        MainActivity mainActivity = (MainActivity) callback5.host;
        Toast.makeText(mainActivity.context, ((Response)payload).message(), 0).show();
        return;
      // Modes 7 and 8 show the same failure toast on Profile_Page; mode 7 finds it through
      // MultiCallback2.host and mode 8 through MultiCallback.target.
      case 7:
        MultiCallback2 callback6 = (MultiCallback2) callback;
        ErrorReporter.report();
        Profile_Page r1 = (Profile_Page) callback6.host;
        Toast.makeText(r1, "onFailure: " + ((IOException) payload).getMessage(), 0).show();
        return;
      case 8:
        MultiCallback multiCallback = (MultiCallback) callback;
        ErrorReporter.report();
        Profile_Page profilePage = (Profile_Page) multiCallback.target;
        Toast.makeText(profilePage, "onFailure: " + ((IOException) payload).getMessage(), 0).show();
        return;
      case 9:
        MultiCallback callback8 = (MultiCallback) callback;
        // Unlike the other response modes, this branch also calls ErrorReporter.report() before
        // touching the SignIn views.
        ErrorReporter.report();
        SignIn signIn = (SignIn) callback8.target;
        signIn.logoImage.setVisibility(View.VISIBLE);
        signIn.progressBar.setVisibility(View.GONE);
        response = (Response)payload;
        if (((Response)payload).code() == 404) {
          Context context8 = signIn.context;
          toast = Toast.makeText(context8, "You’re new here. Please sign up first.", 0);
        } else if (((Response)payload).code() == 401) {
          Context context9 = signIn.context;
          toast = Toast.makeText(context9, "Wrong Password", 0);
        } else if (((Response)payload).code() == 403) {
          // A 403 both opens SignIn's dialog and shows a long toast, since duration 1 is
          // Toast.LENGTH_LONG.
          SignIn.showDialog(signIn);
          Context context10 = signIn.context;
          toast = Toast.makeText(context10, "Sorry your account has been locked by admin.", 1);
        } else { if (((Response)payload).code() == 409) {
            signIn.loginForm.setVisibility(View.VISIBLE);
            signIn.signUpPrompt.setVisibility(View.GONE);
            Log.e("Set_Api_Data", "Response ERROR with status code 1: " + ((Response)payload).code());
            return;
          }
          toast = Toast.makeText(signIn.context, ((Response)payload).message(), 0);
        }
        toast.show();
        Log.e("Set_Api_Data", "Response ERROR with status code 1: " + ((Response)payload).code());
        return;
      // Same status texts as mode 9, written as one nested conditional, without ErrorReporter and
      // without a special 409 case. Example: code 403 opens the dialog and picks the
      // locked-account text with duration 1; code 500 picks response.message() with duration 0.
      case 10:
        MultiCallback2 loginCallbackHelper = (MultiCallback2) callback;
        SignIn s2 = (SignIn) loginCallbackHelper.host;
        s2.logoImage.setVisibility(View.VISIBLE);
        s2.progressBar.setVisibility(View.GONE);
        if (((Response)payload).code() == 403) {
          SignIn.showDialog(s2);
        }
        Toast t2 = Toast.makeText(signIn(s2), (((Response)payload).code() == 404) ? "You’re new here. Please sign up first." : (((Response)payload).code() == 401) ? "Wrong Password" : (((Response)payload).code() == 403) ? "Sorry your account has been locked by admin." : ((Response)payload).message(), (((Response)payload).code() == 403) ? 1 : 0);
        t2.show();
        Log.e("Set_Api_Data", "Response ERROR with status code 1: " + ((Response)payload).code());
        return;
      // SignUp branch with the same 409/401/410/404 texts as mode 2; neither its toast path nor
      // its 403 path writes a log entry.
      case 11:
        MultiCallback callback10 = (MultiCallback) callback;
        response = (Response)payload;
        BaseActivity signUpPage = (SignUp) callback10.target;
        if (response.code() == 409) {
          toast = Toast.makeText(signUpPage, "User already exist!", 0);
        } else if (response.code() == 401) {
          toast = Toast.makeText(signUpPage, "OTP incorrect!", 0);
        } else if (response.code() == 410) {
          toast = Toast.makeText(signUpPage, "OTP expired!", 0);
        } else if (response.code() == 404) {
          toast = Toast.makeText(signUpPage.context, "User not found!", 0);
        } else {
          // A 403 goes to the session manager and returns before any toast is built.
          if (response.code() == 403) {
            signUpPage.sessionManager.handleForbidden(signUpPage);
            return;
          }
          toast = Toast.makeText(signUpPage, response.message(), 0);
        }
        toast.show();
        return;
      // Reached for any mode without its own case; restores the sign-up form and hides the
      // progress bar, then maps 404 and 401 to the same texts as the sign-in branches.
      default:
        MultiCallback2 signUpCallback = (MultiCallback2) callback;
        SignUp signUp2 = (SignUp) signUpCallback.host;
        signUp2.signUpForm.setVisibility(View.VISIBLE);
        signUp2.progressBar.setVisibility(View.GONE);

        if (((Response)payload).code() == 404) {
          Context context13 = signUp2.context;
          toast = Toast.makeText(context13, "You’re new here. Please sign up first.", 0);
        } else if (((Response)payload).code() == 401) {
          Context context14 = signUp2.context;
          toast = Toast.makeText(context14, "Wrong Password", 0);
        } else {
          if (((Response)payload).code() == 403) {
            // On 403 a non-cancelable dialog is built from the given theme and layout resources,
            // so it can only be left through one of its two buttons.
            final Dialog dialog = new Dialog(signUp2, 2132017915);
            dialog.setContentView(2131558490);
            dialog.setCancelable(false);
            Button noButton = (Button) dialog.findViewById(2131362346);
            Button yesButton = (Button) dialog.findViewById(2131362344);
            // The button held in yesButton gets a DismissClickListener with mode 13; the one in
            // noButton gets an ActionClickListener with mode 14 that also receives the activity
            // and the dialog.
            yesButton.setOnClickListener(new DismissClickListener(dialog, 13));
            noButton.setOnClickListener(new ActionClickListener(14, signUp2, dialog));
            dialog.show();
            Context context15 = signUp2.context;
            toast = Toast.makeText(context15, "Sorry your account has been locked by admin.", 1);
            // This path shows its toast and logs on its own, then returns, skipping the shared
            // show and log below.
            toast.show();
            Log.e("Set_Api_Data", "Response ERROR with status code 1: " + ((Response)payload).code());
            return;
          }
          Context context16 = signUp2.context;
          toast = Toast.makeText(context16, ((Response)payload).message(), 0);
        }
        toast.show();
        Log.e("Set_Api_Data", "Response ERROR with status code 1: " + ((Response)payload).code());
        return;
    }
    // Only mode 0 reaches this line, through its break; every other case returns earlier.
    Log.e("Set_Api_Data", "Response ERROR with status code: " + response.code());
  }

  /**
   * Returns the activity's context field; only the mode 10 toast uses it.
   */
  private Context signIn(SignIn activity) { return activity.context; }

}
