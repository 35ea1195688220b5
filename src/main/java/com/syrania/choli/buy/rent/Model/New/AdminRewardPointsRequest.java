/*
 * Sends five reward point amounts as private int fields set by the constructor in the order
 * signup, referral, daily_check_in, upload_product, signup_ref. With no accessors, the values are
 * read back only by reflection-based serialization.
 */
package com.syrania.choli.buy.rent.Model.New;

public class AdminRewardPointsRequest {


    public AdminRewardPointsRequest(int signup, int referral, int daily_check_in, int upload_product, int signup_ref) {
        this.signup = signup;
        this.referral = referral;
        this.daily_check_in = daily_check_in;
        this.upload_product = upload_product;
        this.signup_ref = signup_ref;
    }

    private int signup;
    private int referral;
    private int daily_check_in;
    private int upload_product;
    private int signup_ref;

}
