/*
 * Receives the reward point settings for AdminRewardActivity and fills the matching input fields.
 * Each entry in the response's nested data list is routed by its action string to one of five
 * inputs: signup, referral, daily check-in, upload or signup referral. Its points are written
 * there as text. Actions outside those five are skipped, and when an action repeats, the last
 * entry wins. A failed call, or an unsuccessful or empty response, only shows a toast and leaves
 * the inputs as they were.
 */
package app.listeners;

import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.syrania.choli.buy.rent.Activity.AdminRewardActivity;
import com.syrania.choli.buy.rent.Model.New.PointsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PointsCallback implements Callback<PointsResponse> {
    public final AdminRewardActivity activity;

    public PointsCallback(AdminRewardActivity adminrewardactivity) {
        activity = adminrewardactivity;
    }

    @Override
    public final void onFailure(Call<PointsResponse> call, Throwable throwable) {
        String text = (new StringBuilder("Error: ")).append(throwable.getMessage()).toString();
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Call<PointsResponse> call, Response<PointsResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            AdminRewardActivity adminrewardactivity = activity;
            PointsResponse pointsresponse = response.body();
            // getData() is called twice because the list sits in a data object inside the body;
            // for example, an entry with action "referral" and 15 points puts "15" into
            // referralPointsInput.
            for (PointsResponse.PointData pointdata : pointsresponse.getData().getData()) {
                // equals is called on the action, so matching is exact and case-sensitive.
                if (pointdata.getAction().equals("signup")) {
                    ((TextInputEditText) adminrewardactivity.binding.signupPointsInput).setText(String.valueOf(pointdata.getPoints()));
                    continue;
                }
                if (pointdata.getAction().equals("referral")) {
                    ((TextInputEditText) adminrewardactivity.binding.referralPointsInput).setText(String.valueOf(pointdata.getPoints()));
                    continue;
                }
                if (pointdata.getAction().equals("daily_check_in")) {
                    ((TextInputEditText) adminrewardactivity.binding.checkInPointsInput).setText(String.valueOf(pointdata.getPoints()));
                    continue;
                }
                if (pointdata.getAction().equals("upload_product")) {
                    ((TextInputEditText) adminrewardactivity.binding.uploadPointsInput).setText(String.valueOf(pointdata.getPoints()));
                    continue;
                }
                if (pointdata.getAction().equals("signup_ref")) {
                    ((TextInputEditText) adminrewardactivity.binding.signupReferralPointsInput).setText(String.valueOf(pointdata.getPoints()));
                }
            }
            return;
        } else {
            Toast.makeText(activity, "Failed to get data", Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
