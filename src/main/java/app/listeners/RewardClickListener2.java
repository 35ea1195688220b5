/*
 * Click handler for AdminRewardActivity: mode 0 acts as back, and any other mode saves the five
 * reward point values. The save path trims each input and requires all five to be non-empty and
 * parseable as int. It then builds an AdminRewardPointsRequest and sends it through the Retrofit
 * ApiService updateRewardPoints call with a bearer token from sessionStore. The result goes to a
 * ScreenNetworkCallback with code 20.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.mlkit_vision_face_bundled.ScreenNetworkCallback;
import com.google.android.material.textfield.TextInputEditText;
import com.syrania.choli.buy.rent.Activity.AdminRewardActivity;
import com.syrania.choli.buy.rent.Model.New.AdminRewardPointsRequest;

import api.ApiClient;
import api.ApiService;

public final class RewardClickListener2 implements View.OnClickListener {
    public final int mode;
    public final AdminRewardActivity activity;

    public RewardClickListener2(AdminRewardActivity adminrewardactivity, int i) {
        mode = i;
        activity = adminrewardactivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: 
                activity.onBackPressed();
                return;
        }
        // Trimming means an input of only spaces counts as empty.
        String signupText = ((TextInputEditText) activity.binding.signupPointsInput).getText().toString().trim();
        String referralText = ((TextInputEditText) activity.binding.referralPointsInput).getText().toString().trim();
        String uploadText = ((TextInputEditText) activity.binding.uploadPointsInput).getText().toString().trim();
        String checkInText = ((TextInputEditText) activity.binding.checkInPointsInput).getText().toString().trim();
        String signupReferralText = ((TextInputEditText) activity.binding.signupReferralPointsInput).getText().toString().trim();
        // Negative numbers such as "-5" pass both this check and parsing, because parseInt accepts
        // a leading minus.
        if (!signupText.isEmpty() && !referralText.isEmpty() && !uploadText.isEmpty() && !checkInText.isEmpty()
                && !signupReferralText.isEmpty()) {
            // parseInt throws NumberFormatException on non-digits or values outside int range, for
            // example "3000000000". It is caught here and nothing is sent.
            int signupPoints, referralPoints, uploadPoints, checkInPoints, signupReferralPoints;
            try {
                signupPoints = Integer.parseInt(signupText);
                referralPoints = Integer.parseInt(referralText);
                uploadPoints = Integer.parseInt(uploadText);
                checkInPoints = Integer.parseInt(checkInText);
                signupReferralPoints = Integer.parseInt(signupReferralText);
            } catch (NumberFormatException e) {
                Toast.makeText(activity, "Please Enter Valid Value.", Toast.LENGTH_SHORT).show();
                return;
            }
            ApiService apiservice = ApiClient.getRetrofit().create(ApiService.class);
            // The constructor takes signup, referral, check-in, upload, then signup referral,
            // which is not the order the fields are read above, so keep the arguments aligned with
            // the request class when editing.
            AdminRewardPointsRequest adminrewardpointsrequest = new AdminRewardPointsRequest(signupPoints,
                    referralPoints, checkInPoints, uploadPoints, signupReferralPoints);
            // The token is read from sessionStore at click time rather than when the listener is
            // created.
            String authorization = (new StringBuilder("Bearer ")).append(activity.sessionStore.getValue("GENERATED_TOKEN")).toString();
            apiservice.updateRewardPoints(authorization, adminrewardpointsrequest).enqueue(new ScreenNetworkCallback(20, activity));
            return;
        } else {
            Toast.makeText(activity, "Please Enter All Value.", Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
