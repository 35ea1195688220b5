/*
 * Runs UI updates on the SignUp screen after a sign-up response. Mode 0 restores the form, hides
 * the progress bar and posts a mode 1 copy of itself. Any other mode turns the response code into
 * a toast message. The holder's activity is cast to SignUp in both branches.
 */
package app.listeners;

import android.widget.Toast;
import android.view.View;

import com.syrania.choli.buy.rent.Activity.SignUp;

import callbacks.ActivityHolder;
import okhttp3.Response;

public final class ResponseRunnable implements Runnable {
    public final int mode;
    public final ActivityHolder holder;
    public final Response response;

    public ResponseRunnable(ActivityHolder activityholder, Response response1, int i) {
        mode = i;
        holder = activityholder;
        response = response1;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: 
                SignUp signup = (SignUp) holder.activity;
                signup.formLayout.setVisibility(View.VISIBLE);
                signup.progressBar.setVisibility(View.GONE);
                // The toast step is posted as a separate runnable that shares the same holder and
                // response.
                signup.runOnUiThread(new ResponseRunnable(holder, response, 1));
                return;

            default:
                String s;
                // 409, 401 and 410 get fixed texts, and any other code shows the HTTP reason
                // phrase; for example, a 500 shows whatever message came with it.
                if (response.code() == 409){
                    s = "User already exist!";
                }else if (response.code() == 401){
                    s = "OTP incorrect!";
                }else if (response.code() == 410){
                    s = "OTP expired!";
                }else{
                     s = response.message();
                }
                Toast.makeText(((SignUp) holder.activity), s, 0).show();
                return;
        }
    }
}
