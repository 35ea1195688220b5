package runnables;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.syrania.choli.buy.rent.Activity.SignIn;
import com.syrania.choli.buy.rent.Activity.SignUp;

import java.io.IOException;

import app.listeners.MultiCallback2;

/**
 * Posted on the UI thread when the login request cannot reach the server (OkHttp onFailure of
 * MultiCallback2): kind 27 is the SignIn login, 28 the login after sign-up. The spinner goes and
 * the form comes back, so the user can try again, and "Sorry, Some want wrong" is shown; long
 * selects the long toast duration (the callers pass false).
 */
public final class IndexedTask implements Runnable {
    public final MultiCallback2 callback;
    public final IOException error;
    public final int kind;
    public final boolean longToast;

    public IndexedTask(MultiCallback2 callback, IOException error, int kind, boolean longToast) {
        this.callback = callback;
        this.error = error;
        this.kind = kind;
        this.longToast = longToast;
    }

    @Override
    public final void run() {
        Log.e("DEV_Login", "onFailure: " + error.getMessage());
        int duration = longToast ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        switch (kind) {
            case 27: {
                SignIn signIn = (SignIn) callback.host;
                signIn.logoImage.setVisibility(View.VISIBLE);
                signIn.progressBar.setVisibility(View.GONE);
                Toast.makeText(signIn, "Sorry, Some want wrong", duration).show();
                return;
            }
            default: {
                SignUp signUp = (SignUp) callback.host;
                signUp.signUpForm.setVisibility(View.VISIBLE);
                signUp.progressBar.setVisibility(View.GONE);
                Toast.makeText(signUp, "Sorry, Some want wrong", duration).show();
                return;
            }
        }
    }
}
