/*
 * Routes network replies for several screens through one class, with kind picking the host's
 * concrete type. OkHttp callbacks handle kinds 0, 1, 3, 4, 6 and 7, and send every other value to
 * AdminItemAdapter2. Retrofit callbacks treat kind 2 as RewardActivity and any other value as
 * RedeemAdapter. OkHttp runs its callbacks off the main thread, so those methods only read the
 * body text and post runnables with runOnUiThread. Retrofit on Android delivers on the main
 * thread, so its handlers change views and show toasts directly. Each branch casts the host
 * without checking, so the host passed in must match the kind; ReportClickListener, for example,
 * builds kind 1 with a ReportActivity.
 */
package app.listeners;

import androidx.core.content.ContextCompat;

import org.json.JSONException;

import org.json.JSONObject;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import app.wishlist.AdminItemAdapter;
import app.wishlist.AdminItemAdapter2;
import app.wishlist.FailureToastRunnable;
import app.wishlist.RedeemAdapter;
import app.wishlist.SellerPageAdapter;

import com.syrania.choli.buy.rent.Activity.AdminRedeemHistory;
import com.syrania.choli.buy.rent.Activity.Profile_Page;
import com.syrania.choli.buy.rent.Activity.ReportActivity;
import com.syrania.choli.buy.rent.Activity.RewardActivity;
import com.syrania.choli.buy.rent.Activity.SignIn;
import com.syrania.choli.buy.rent.Activity.SignUp;
import com.syrania.choli.buy.rent.Model.New.MainRedeemResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import runnables.IndexedTask;
import tasks.FailureTask;

public final class MultiCallback2 implements Callback, retrofit2.Callback {

    /**
     * Selects the branch in all four callbacks, and the same number maps to different hosts on the
     * OkHttp and Retrofit paths: 2 means AdminItemAdapter2 for OkHttp but RewardActivity for
     * Retrofit. Using an instance with the other library therefore casts the host to a different
     * type.
     */
    public final int kind;
    /**
     * Screen or adapter that receives the replies; it is stored as Object and cast per kind in
     * each callback.
     */
    public final Object host;

    public MultiCallback2(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    /**
     * Called for OkHttp failures where no HTTP reply arrived. The adapter kinds reach their
     * Activity through the adapter's activity field so the runnable can be posted to its UI
     * thread.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        switch (kind) {
            // Profile_Page
            case 0:
                ((Profile_Page) host).runOnUiThread(new ApiResponseRunnable(this, e, 7));
                break;

            // ReportActivity
            case 1:
                // The stack trace is printed on the callback thread before the UI-thread task is
                // posted.
                e.printStackTrace();
                ((ReportActivity) host).runOnUiThread(new FailureTask(2));
                break;

            // SignIn
            case 3:
                ((SignIn) host).runOnUiThread(new IndexedTask(this, e, 27, false));
                break;

            // SignUp
            case 4:
                ((SignUp) host).runOnUiThread(new IndexedTask(this, e, 28, false));
                break;

            // SellerPageAdapter
            case 6:
                ((SellerPageAdapter) host).activity.runOnUiThread(new FailureToastRunnable(this, e, 4));
                break;

            // AdminItemAdapter
            case 7:
                e.printStackTrace();
                ((AdminItemAdapter) host).activity.runOnUiThread(new FailureTask(3));
                break;

            // AdminItemAdapter2
            default:
                // Any kind not handled above, including 2, lands here and is treated as an
                // AdminItemAdapter2.
                e.printStackTrace();
                ((AdminItemAdapter2) host).activity.runOnUiThread(new FailureTask(4));
                break;
        }
    }

    /**
     * Non-2xx replies also arrive here, because OkHttp counts any HTTP reply as a response. Only
     * kinds 3 and 4 split on isSuccessful; the other kinds pass both the Response and its text to
     * the UI task.
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        switch (kind) {
            // Profile_Page
            case 0: {
                // string() reads and closes the body, so it is read exactly once here, off the
                // main thread, and the text travels to the UI task rather than the body itself.
                String res = response.body().string();
                ((Profile_Page) host).runOnUiThread(new ApiResponseTask(this, response, res, 2));
                break;
            }

            // ReportActivity
            case 1: {
                String res1 = response.body().string();
                ((ReportActivity) host).runOnUiThread(new ApiResponseTask(this, response, res1, 4));
                break;
            }

            // SignIn
            case 3: {
                String res3 = response.body().string();
                // Logs the raw login reply at error level before dispatching it.
                Log.e("DEV_Login", "responceapi: " + res3);
                Activity activity3 = (SignIn) host;
                // A 2xx reply passes the body text to the success task; otherwise only the
                // Response is posted, and the text read above is not passed on.
                if (response.isSuccessful()) {
                    activity3.runOnUiThread(new ApiResponseTask(this, res3, response, 8));
                } else {
                    activity3.runOnUiThread(new ApiResponseRunnable(this, response, 10));
                }
                break;
            }

            // SignUp
            case 4: {
                // Same flow as the sign-in branch, applied to the sign-up screen with its own task
                // selectors.
                String res4 = response.body().string();
                Log.e("DEV_Login", "responceapi: " + res4);
                Activity activity4 = (SignUp) host;
                if (response.isSuccessful()) {
                    activity4.runOnUiThread(new ApiResponseTask(this, res4, response, 10));
                } else {
                    activity4.runOnUiThread(new ApiResponseRunnable(this, response, 12));
                }
                break;
            }

            // SellerPageAdapter
            case 6: {
                String res6 = response.body().string();
                ((SellerPageAdapter) host).activity.runOnUiThread(new ApiResponseTask(this, response, res6, 12));
                break;
            }

            // AdminItemAdapter
            case 7: {
                String res7 = response.body().string();
                ((AdminItemAdapter) host).activity.runOnUiThread(new ApiResponseTask(this, response, res7, 14));
                break;
            }

            // AdminItemAdapter2
            default: {
                // Kind 2 and any unlisted value fall here as well, so for OkHttp the host must be
                // an AdminItemAdapter2.
                String res8 = response.body().string();
                ((AdminItemAdapter2) host).activity.runOnUiThread(new ApiResponseTask(this, response, res8, 16));
                break;
            }
        }
    }

    // Wallet (kind 2) and redeem (other kinds)
    @Override
    public void onResponse(retrofit2.Call call, retrofit2.Response response) {
        // Runs on the main thread under Retrofit, so views are updated inline. The body is cast to
        // String for kind 2 and to MainRedeemResponse for every other kind.
        switch (kind) {
            case 2: {
                RewardActivity mActivity = (RewardActivity) host;
                // A 2xx reply with no body is treated the same as an error status.
                if (response.isSuccessful() && response.body() != null) {

                    String jsonResponse = (String) response.body();
                    try {
                        // Order matters here: each getJSONObject call throws JSONException when
                        // its key is absent, and the catch skips every later step. For example,
                        // without a rewards object, the point, goal and wallet fields are already
                        // set on the activity, but no view is updated.
                        JSONObject object = new JSONObject(jsonResponse);
                        // optInt falls back to 0, so a reply missing both points and goal gives 0
                        // and 0, and 0 >= 0 marks the user eligible below.
                        mActivity.totalPoints = object.optInt("points", 0);
                        String goal_eligibility = String.valueOf(object.optInt("progress", 0));
                        // pendingIndex holds the goal value; RewardClickListener later sends it as
                        // the redeem amount.
                        mActivity.pendingIndex = object.optInt("goal", 0);
                        JSONObject walletObj = object.getJSONObject("wallet");

                        // isRefreshing holds the daily_check_in flag, and when it is true the
                        // earned-coins text is dimmed to half opacity below.
                        mActivity.isRefreshing = walletObj.optBoolean("daily_check_in", false); // Returns false if not found
                        walletObj.optBoolean("first_product_uploaded", false);
                        // signedUpWithReferral decides whether the signup earned label shows the
                        // coin amount or the word Missed.
                        mActivity.signedUpWithReferral = walletObj.optBoolean("signed_up_with_referral", false);
                        walletObj.optBoolean("signed_up", false);

                        // 1. Get daily_checkin object
                        JSONObject rewardsObj = object.getJSONObject("rewards");
                        JSONObject dailyCheckinObj = rewardsObj.getJSONObject("daily_checkin");
                        // Each reward block is read as current, earned and per_action integers,
                        // with 0 for any missing key, and turned into strings for the labels.
                        String dailyCheckInCurrent = String.valueOf(dailyCheckinObj.optInt("current", 0));
                        String dailyCheckInEarned = String.valueOf(dailyCheckinObj.optInt("earned", 0));
                        String dailyCheckInPerAction = String.valueOf(dailyCheckinObj.optInt("per_action", 0));

                        // 2. Get referral object
                        JSONObject referralObj = rewardsObj.getJSONObject("referral");
                        String referralCurrent = String.valueOf(referralObj.optInt("current", 0));
                        String referralEarned = String.valueOf(referralObj.optInt("earned", 0));
                        String referralPerAction = String.valueOf(referralObj.optInt("per_action", 0));

                        // 3. Get upload object
                        JSONObject uploadObj = rewardsObj.getJSONObject("upload");
                        String.valueOf(uploadObj.optInt("current", 0));
                        String uploadEarned = String.valueOf(uploadObj.optInt("earned", 0));
                        String uploadPerAction = String.valueOf(uploadObj.optInt("per_action", 0));

                        // 4. Get signup object
                        JSONObject signupObj = rewardsObj.getJSONObject("signup");
                        String signupEarned = String.valueOf(signupObj.optInt("earned", 0));
                        String signupPerAction = String.valueOf(signupObj.optInt("per_action", 0));

                        JSONObject signupObj2 = rewardsObj.getJSONObject("signup_ref");
                        String signupEarned2 = String.valueOf(signupObj2.optInt("earned", 0));
                        String signupPerAction2 = String.valueOf(signupObj2.optInt("per_action", 0));


                        // Update UI
                        if (mActivity.isRefreshing) {
                            mActivity.binding.dailyCheckInEarnedText.setAlpha(0.5f);
                        }

                        mActivity.binding.pointsText.setText(String.valueOf(mActivity.totalPoints));
                        mActivity.binding.goalText.setText(String.valueOf(mActivity.pendingIndex));
                        mActivity.binding.inviteText.setText("Invite your friends and earn " + referralPerAction + " " + "Coins.");
                        // The count label reads per-action times current; for example, per_action
                        // 5 and current 3 give 5 X 3 Coin.
                        mActivity.binding.dailyCheckInCountText.setText(dailyCheckInPerAction + " X " + dailyCheckInCurrent + " " + "Coin");
                        mActivity.binding.dailyCheckInDescText.setText("Daily Check-in and earn " + dailyCheckInPerAction + " " + "Coin");
                        mActivity.binding.dailyCheckInEarnedText.setText(dailyCheckInEarned + " " + "Coin");

                        mActivity.binding.referralCountText.setText(referralPerAction + " X " + referralCurrent + " " + "Coin");
                        mActivity.binding.referralEarnedText.setText(referralEarned + " " + "Coin");

                        mActivity.binding.uploadPerActionText.setText(uploadPerAction + " " + "Coin");
                        mActivity.binding.uploadEarnedText.setText(uploadEarned + " " + "Coin");

                        mActivity.binding.signupPerActionText.setText(signupPerAction + " " + "Coin");
                        mActivity.binding.signupEarnedText.setText(mActivity.signedUpWithReferral ? signupEarned + " " + "Coin" : "Missed");
                        mActivity.binding.signupRefPerActionText.setText(signupPerAction2 + " " + "Coin");
                        mActivity.binding.signupRefEarnedText.setText(signupEarned2 + " " + "Coin");


                        // Update goal progress
                        mActivity.selectedTab = Integer.parseInt(goal_eligibility);
                        // After the string round trip, selectedTab equals the progress integer;
                        // for example, progress 40 sets the bar to 40 and the label to 40%.
                        mActivity.binding.progressBar.setProgress(mActivity.selectedTab);
                        mActivity.binding.progressText.setText(mActivity.selectedTab + "%");

                        // Eligibility compares points with the goal inclusively: 120 points
                        // against a goal of 100, or exactly 100, enables redeeming, while 99 does
                        // not. RewardClickListener checks isEligible before it sends a redeem
                        // request.
                        if (mActivity.totalPoints >= mActivity.pendingIndex) {
                            mActivity.isEligible = true;
                            // Each state sets its own pair of colour and drawable resources, so
                            // the button's look always matches isEligible.
                            mActivity.binding.redeemButton.setTextColor(ContextCompat.getColor(mActivity, 2131099648));
                            mActivity.binding.redeemButton.setBackground(ContextCompat.getDrawable(mActivity, 2131231144));
                        } else {
                            mActivity.isEligible = false;
                            mActivity.binding.redeemButton.setTextColor(ContextCompat.getColor(mActivity, 2131099649));
                            mActivity.binding.redeemButton.setBackground(ContextCompat.getDrawable(mActivity, 2131231145));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The raw JSON is logged whether or not parsing succeeded.
                    Log.e("API_RESPONSE", jsonResponse);
                } else {
                    // On an error status or empty body the screen keeps its previous values; only
                    // a toast and the status code log are produced.
                    Toast.makeText(mActivity, "Sorry, Some want wrong.", Toast.LENGTH_SHORT).show();
                    Log.e("API_ERROR", "Code: " + response.code());
                }
                break;
            }
            default: {
                // Any kind other than 2 is a redeem reply for a RedeemAdapter, and the adapter's
                // context is used for the toasts.
                RedeemAdapter adapter15 = (RedeemAdapter) host;
                if (response.isSuccessful() && response.body() != null) {
                    MainRedeemResponse redeemResponse = (MainRedeemResponse) response.body();

                    boolean status = redeemResponse.isIssuccess();
                    String message = redeemResponse.getMessage();
                    if (status) {
                        Toast.makeText(adapter15.context, "Success: " + message, Toast.LENGTH_SHORT).show();
                        // Only a successful redeem sets the static AdminRedeemHistory.needsReload
                        // flag; a failed one leaves it unchanged.
                        AdminRedeemHistory.needsReload = true;
                    } else {
                        Toast.makeText(adapter15.context, "Failed: " + message, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // Unsuccessful response or empty body
                    Toast.makeText(adapter15.context, "Request failed", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    /**
     * For kind 2, transport failures are only logged, with String.valueOf turning a null message
     * into the text null, and the wallet views are left untouched. Other kinds toast the message
     * on the adapter's context.
     */
    @Override
    public void onFailure(retrofit2.Call call, Throwable t) {
        switch (kind) {
            case 2:
                // Handle failure
                Log.e("API_FAILURE", String.valueOf(t.getMessage()));
                break;
            default:
                RedeemAdapter adapter15 = (RedeemAdapter) host;
                Toast.makeText(adapter15.context, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
