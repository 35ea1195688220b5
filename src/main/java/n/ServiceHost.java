package n;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of the admin reward-points screen (activity_admin_reward): the five points inputs
 * (sign-up, referral, upload, daily check-in, sign-up with referral; also read as first..fifth),
 * back and submit.
 */
public final class ServiceHost {
    public final LinearLayout rootView;
    public final TextInputEditText firstPointsField;
    public final TextInputEditText secondPointsField;
    public final TextInputEditText thirdPointsField;
    public final TextInputEditText fourthPointsField;
    public final TextInputEditText fifthPointsField;
    public final TextInputEditText signupPointsInput;
    public final TextInputEditText referralPointsInput;
    public final TextInputEditText uploadPointsInput;
    public final TextInputEditText checkInPointsInput;
    public final TextInputEditText signupReferralPointsInput;
    public final ImageView backButton;
    public final LinearLayout submitLayout;

    public ServiceHost(LinearLayout rootView, TextInputEditText first, TextInputEditText second, TextInputEditText third,
            TextInputEditText fourth, TextInputEditText fifth, ImageView backButton, LinearLayout submitLayout) {
        this.rootView = rootView;
        this.firstPointsField = first;
        this.secondPointsField = second;
        this.thirdPointsField = third;
        this.fourthPointsField = fourth;
        this.fifthPointsField = fifth;
        this.signupPointsInput = first;
        this.referralPointsInput = second;
        this.uploadPointsInput = third;
        this.checkInPointsInput = fourth;
        this.signupReferralPointsInput = fifth;
        this.backButton = backButton;
        this.submitLayout = submitLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
