/*
 * Serves as the callback for many screens: kind selects both what target is and how each result is
 * handled. As a Retrofit callback, kind 0 handles booking saves on ProductBookingActivity and
 * every other kind handles reward redemption on RewardActivity; as an OkHttp callback, kinds 1, 3,
 * 4, 6 and 7 and the default route results to Profile_Page, SignIn, SignUp, CharityListAdapter,
 * ProductAdapter2 and ProductAdapter, posting work to the UI thread. The y1.n_2 methods a to d
 * instead treat target as an InputStream and read or skip bytes from it. Callers must pair kind
 * with a target of the matching type, or the cast in that branch fails.
 */
package app.listeners;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.syrania.choli.buy.rent.Activity.ProductBookingActivity;
import com.syrania.choli.buy.rent.Activity.Profile_Page;
import com.syrania.choli.buy.rent.Activity.RewardActivity;
import com.syrania.choli.buy.rent.Activity.SignIn;
import com.syrania.choli.buy.rent.Activity.SignUp;
import com.syrania.choli.buy.rent.Model.New.RedeemResponse;

import java.io.IOException;
import java.io.InputStream;

import app.api.EmojiInitTask;
import app.api.ErrorLogRunnable;
import app.wishlist.CharityListAdapter;
import app.wishlist.FailureToastRunnable;
import app.wishlist.ProductAdapter;
import app.wishlist.ProductAdapter2;
import okhttp3.Call;

import retrofit2.Callback;

import tasks.DelayedRunnable;
import util.ErrorReporter;

public final class MultiCallback implements Callback, okhttp3.Callback, y1.n_2 {

    /**
     * Created lazily by getInstance with kind 9 and a null target; target has to be set before any
     * method that casts it.
     */
    public static MultiCallback instance;
    public final int kind;
    public Object target;
    public MultiCallback(){
        this.kind = 9;
    }

    public static MultiCallback getInstance() {
        if (instance == null) {
            instance = new MultiCallback();
        }
        return instance;
    }
    public MultiCallback(int mode, Object activity){
        this.kind = mode;
        this.target = activity;
    }

    @Override
    public long a(long j) throws IOException {
        if (j < 0) return 0L;
        long j2 = j ;
        while (j2 > 0) {
            InputStream inputStream = (InputStream) this.target;
            long skip = inputStream.skip(j2);
            if (skip <= 0) {
                if (inputStream.read() == -1) {
                    break;
                }
                j2--;
            } else j2 -= skip;
        }
        return j - j2;
    }   // perform skip operation

    @Override
    public short b() throws IOException {
        // read returns 0 to 255 or -1 at the end, so a real byte always fits in the short
        // unchanged.
        int read = ((InputStream) this.target).read();
        if (read != -1) return (short) read;
        throw new y1.m_2();
    }

    @Override
    public int c() throws IOException {
        // Java evaluates the left operand first, so the first byte is the high one: bytes 0x12
        // then 0x34 give 0x1234 = 4660.
        return (b() << 8) | b();
    }

    @Override
    public int d(int i, byte[] bArr) throws IOException {
        int i2 = 0;
        int i3 = 0;
        // Keeps reading until i bytes arrive or the stream ends, since one read may return fewer
        // than asked.
        while (i2 < i && (i3 = ((InputStream) this.target).read(bArr, i2, i - i2)) != -1) {
            i2 += i3;
        }
        // Throws only when nothing at all was read; a short read near the end returns its partial
        // count, and i = 0 returns 0.
        if (i2 == 0 && i3 == -1) {   // i3= -1 : End of stream reached
            throw new y1.m_2();
        }
        return i2;   // total bytes read
    }

    @Override
    public final void onFailure(retrofit2.Call call, Throwable th) {
        switch (this.kind) {
            case 0:
                ErrorReporter.dismiss();
                // Only kind 0 dismisses the progress; the RewardActivity branch just shows the
                // message.
                Toast.makeText((ProductBookingActivity)this.target, "Error: " + th.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            default:
                Toast.makeText((RewardActivity)this.target, "Error: " + th.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        // OkHttp runs these callbacks off the main thread, so each branch hands its UI work to
        // runOnUiThread of the activity behind target.
        switch (this.kind) {
            case 1:
                Runnable r = new ApiResponseRunnable(this,iOException,8);
                ((Profile_Page)this.target).runOnUiThread(r);
                break;
            case 3:
                Runnable runnable5 = new ErrorLogRunnable(iOException,6);
                ((SignIn)this.target).runOnUiThread(runnable5);
                return;
            case 4:
                Runnable runnable7 = new EmojiInitTask(5);
                ((SignUp)this.target).runOnUiThread(runnable7);
                return;
            case 6:
                Runnable r2 = new FailureToastRunnable(this,iOException,0);
                ((CharityListAdapter) this.target).host.requireActivity().runOnUiThread(r2);
                return;
            case 7:
                Runnable r3 = new FailureToastRunnable(this,iOException,6);
                ((ProductAdapter2) this.target).host.requireActivity().runOnUiThread(r3);
                return;
            default:
                Runnable r4 = new FailureToastRunnable(this,iOException,11);
                ((ProductAdapter) this.target).activity.runOnUiThread(r4);
                break;

        }
    }


    @Override
    public final void onResponse(retrofit2.Call call, retrofit2.Response response) {
        switch (this.kind) {
            case 0:
                ErrorReporter.dismiss();
                // Saving counts only with an HTTP success, a non-null body and "issuccess" true;
                // an HTTP 200 with "issuccess" false shows the failure toast and keeps the screen
                // open.
                if (response.isSuccessful())
                    if (response.body() != null && ((JsonObject) response.body()).get("issuccess").getAsBoolean()) {
                        Toast.makeText((ProductBookingActivity)this.target, "Booking saved", Toast.LENGTH_SHORT).show();
                        ((ProductBookingActivity)this.target).finish();
                        return;
                    }
                Toast.makeText((ProductBookingActivity)this.target, "Failed to save booking", Toast.LENGTH_SHORT).show();
                return;
            default:
                String str = "Failed: " + response.message();
                // On success the rewards list is reloaded and the server's message replaces the
                // default "Failed: " text.
                if (response.isSuccessful() && response.body() != null) {
                    RedeemResponse redeemResponse = (RedeemResponse) response.body();
                    ((RewardActivity)this.target).loadRewards();
                    str = redeemResponse.getMessage();
                }
                Toast.makeText((RewardActivity)this.target, str, Toast.LENGTH_SHORT).show();
        }
    }

        @Override
        public final void onResponse(Call call, okhttp3.Response iResponse) throws IOException {
        switch (this.kind) {
            case 1:
                if (!iResponse.isSuccessful()) {
                // The failed response is closed here because its body is never read on this path.
                iResponse.close();
                Runnable runnable = new DelayedRunnable(28,this);
                ((Profile_Page) this.target).runOnUiThread(runnable);
                return;
            }
                // ResponseBody.string() blocks on network I/O and consumes the body, so it is read
                // here on the callback thread and only the string goes to the UI thread.
                String string1 = iResponse.body().string();
                Runnable runnable4 = new ApiResponseTask(this,string1,iResponse,3);
                ((Profile_Page) this.target).runOnUiThread(runnable4);
                return;

            case 3:
                // The body is read before the status check, so error bodies are available to both
                // branches.
                String string = iResponse.body().string();
                if (iResponse.isSuccessful()) {
                Runnable runnable = new ApiResponseTask(this,string,iResponse,7);
                ((SignIn) this.target).runOnUiThread(runnable);
                return;
            }
                Runnable runnable2 = new ApiResponseRunnable(this,iResponse,9);
                ((SignIn) this.target).runOnUiThread(runnable2);
                return;
            case 4:
                String string2 = iResponse.body().string();
                if (iResponse.isSuccessful()) {
                Runnable runnable3 = new ApiResponseTask(this,string2,iResponse,9);
                ((SignUp) this.target).runOnUiThread(runnable3);
                return;
            }
                Runnable runnable5 = new ApiResponseRunnable(this,iResponse,11);
                ((SignUp) this.target).runOnUiThread(runnable5);
                return;
            case 6:
                // Kinds 6, 7 and the default pass the body on whatever the status, leaving the
                // status check to the task.
                String string3 = iResponse.body().string();
                Runnable r = new ApiResponseTask(this,iResponse,string3,11);
                ((CharityListAdapter) this.target).host.requireActivity().runOnUiThread(r);
                return;
            case 7:
                String string4 = iResponse.body().string();
                Runnable r2 = new ApiResponseTask(this,iResponse,string4,13);
                ((ProductAdapter2) this.target).host.requireActivity().runOnUiThread(r2);
                return;
            default:
                String string5 = iResponse.body().string();
                Runnable r3 = new ApiResponseTask(this,iResponse,string5,15);
                ((ProductAdapter) this.target).activity.runOnUiThread(r3);

        }
    }
}
