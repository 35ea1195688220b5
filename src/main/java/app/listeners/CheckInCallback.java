/*
 * Handles the reply to the daily check-in request that RewardClickListener queues. A failure
 * toasts the exception message. A successful, acknowledged reply reloads the rewards screen and
 * shows the points earned, and every reply ends with one more toast.
 */
package app.listeners;

import android.widget.Toast;

import com.syrania.choli.buy.rent.Activity.RewardActivity;
import com.syrania.choli.buy.rent.Model.New.CheckInResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CheckInCallback implements Callback<CheckInResponse> {
    public final RewardActivity activity;

    public CheckInCallback(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<CheckInResponse> call, Throwable t) {
        Toast.makeText(activity, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Call<CheckInResponse> call, Response<CheckInResponse> response) {
        String str;
        // Any non-2xx status or missing body lands in the else branch and is shown as the fixed
        // already-checked-in text.
        if (response.isSuccessful() && response.body() != null) {
            CheckInResponse res = response.body();

            if (res.getData() != null && res.getData().isAcknowledgement()) {
                int points = res.getData().getData().getPoints();
                // Success case
                activity.loadRewards();
                Toast.makeText(activity, "Points: " + points, Toast.LENGTH_SHORT).show();
            }
            // The server message is toasted after the points toast, so an acknowledged check-in
            // shows two toasts in a row, while a non-acknowledged reply shows only this message.
            str = response.body().getMessage();
        } else {
            // Error case
            str = "Already checked in today";
        }
        Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
    }
}
