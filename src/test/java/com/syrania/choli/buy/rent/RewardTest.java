/*
 * Tests the rewards wallet and the coin history against the test server's reward rules. The
 * helpers set up state as other screens would. useSession copies a server session into the app
 * preferences, and call sends authorized HTTP requests with the saved token. register signs up
 * with a referral, and withPoints changes an action's coin value for a while. Each test launches a
 * screen, waits for its network load, and compares text in the view binding with numbers from
 * server().rewards, so the expected values follow whatever points the server is set to. row and
 * pullToRefresh force list layout and a refresh without real touches.
 */
package com.syrania.choli.buy.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.syrania.choli.buy.rent.Activity.RewardActivity;
import com.syrania.choli.buy.rent.Activity.RewardHistoryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.RewardRoutes;

/** Rewards: the wallet, daily check-in, redeem, invite / FAQ / history links, the coin history. */
public class RewardTest extends AppTest {

    /** Saves a server user's fresh session as the app's sign-in does. */
    static JsonObject useSession(JsonObject user) {
        // sessionOf supplies the fields a sign-in reply carries. commit writes them at once, so
        // the next launched screen reads this user.
        JsonObject s = server().account.sessionOf(user);
        SharedPreferences.Editor e = app().getSharedPreferences("APP_PREF", 0).edit();
        e.putString("PROFILE_USERID", s.get("_id").getAsString());
        e.putString("PROFILE_PHONENO", s.get("mobileNo").getAsString());
        e.putString("PROFILE_NAME", s.get("name").getAsString());
        e.putString("PROFILE_ROLE", s.get("role").getAsString());
        e.putString("GENERATED_TOKEN", s.get("generatedToken").getAsString());
        e.commit();
        return user;
    }

    /** A request to the stand-in server (to seed what other screens do); returns the reply body. */
    static String call(String method, String path, String json) {
        // Uses whatever token the app has saved, or an empty one when there is none.
        String token = app().getSharedPreferences("APP_PREF", 0).getString("GENERATED_TOKEN", "");
        // OkHttp refuses a body on GET and requires one on POST. So a GET without JSON sends no
        // body, and any other method sends the JSON or an empty body.
        RequestBody body = json == null && method.equals("GET") ? null : RequestBody.create(json == null ? "" : json, MediaType.get("application/json"));
        Request r = new Request.Builder().url(server().baseUrl() + path).header("Authorization", "Bearer " + token)
                .method(method, body).build();
        // try-with-resources closes the response. An IOException becomes an AssertionError, which
        // fails the test without making callers handle checked exceptions.
        try (Response response = new OkHttpClient().newCall(r).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a number with the sign-up OTP, naming the referrer's number. */
    static JsonObject register(String mobile, String referralCode) {
        // The OTP is requested first so that the server holds one for the number, and otpFor reads
        // it back for the register call.
        call("POST", "resendOtpEmailRegister", "{\"mobileNo\":\"" + mobile + "\"}");
        call("POST", "register", "{\"mobileNo\":\"" + mobile + "\",\"otp\":\"" + server().account.otpFor(mobile)
                + "\",\"password\":\"secret1\",\"referralCode\":\"" + referralCode + "\"}");
        // Returns the server's stored record for the number, not the register reply.
        return server().data.userByMobile(mobile);
    }

    /** Runs with an action worth the given coins, then puts the admin's value back. */
    static void withPoints(String action, int points, Runnable r) {
        // Changes the shared rule object in place, and finally restores it even if r throws. For
        // example, withPoints("upload_product", GOAL, ...) makes one upload worth the whole goal
        // only while r runs.
        JsonObject p = server().rewards.points.get(action);
        int old = p.get("points").getAsInt();
        p.addProperty("points", points);
        try {
            r.run();
        } finally {
            p.addProperty("points", old);
        }
    }

    /** Pulls a SwipeRefreshLayout: its spinner shows and the listener the screen set is told. */
    static void pullToRefresh(SwipeRefreshLayout layout) {
        try {
            // mListener is private, so reflection reads it and calls onRefresh directly, because
            // setRefreshing(true) alone does not notify the listener.
            java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The row view a list shows at a position (laid out as on a 1080x1920 screen). */
    static View row(RecyclerView list, int position) {
        // Measuring and laying out at a fixed size makes the RecyclerView create view holders.
        // Without this, an unlaid list has no holder at the position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String str(TextView v) {
        return v.getText().toString();
    }

    private static RewardActivity wallet() {
        RewardActivity a = launch(RewardActivity.class);
        // The count text takes the "n X 1 Coin" form once data has arrived, so " X " marks a
        // loaded wallet.
        await("the wallet", () -> str(a.binding.dailyCheckInCountText).contains(" X "));
        return a;
    }

    /**
     * The referrer earns referral coins when the friend registers and upload coins for a product.
     * The friend earns signup and signup_ref coins.
     */
    @Test
    public void walletShowsTheCoinsTheRulesGave() {
        JsonObject referrer = signIn(newMobile(), "Riya Shah");
        String referrerNo = referrer.get("mobileNo").getAsString();
        JsonObject friend = register(newMobile(), referrerNo);
        server().catalog.addProduct(referrer, "Silk Saree", "2000", "10", true, List.of(), List.of(), "5", "6", "Worn once");
        int referral = server().rewards.pointsFor("referral");
        int upload = server().rewards.pointsFor("upload_product");

        RewardActivity a = wallet();
        assertEquals(String.valueOf(referral + upload), str(a.binding.pointsText));
        assertEquals(String.valueOf(RewardRoutes.GOAL), str(a.binding.goalText));
        assertEquals(referral + " X 1 Coin", str(a.binding.referralCountText));
        assertEquals(upload + " Coin", str(a.binding.uploadEarnedText));
        assertEquals("Missed", str(a.binding.signupEarnedText));
        // Progress is the percentage of GOAL, capped at 100, using integer division. For example,
        // 30 coins toward a goal of 200 gives 3000 / 200 = 15%.
        assertEquals(Math.min(100, (referral + upload) * 100 / RewardRoutes.GOAL) + "%", str(a.binding.progressText));
        // isEligible is true exactly when the coins reach the goal.
        assertEquals(referral + upload >= RewardRoutes.GOAL, a.isEligible);

        // Switching the saved session to the friend before launching a second wallet shows the
        // friend's coins instead.
        useSession(friend);
        RewardActivity b = wallet();
        int signup = server().rewards.pointsFor("signup");
        int signupRef = server().rewards.pointsFor("signup_ref");
        assertEquals(String.valueOf(signup + signupRef), str(b.binding.pointsText));
        assertEquals(signup + " Coin", str(b.binding.signupEarnedText));
        assertEquals(signupRef + " Coin", str(b.binding.signupRefEarnedText));
        assertEquals("0 Coin", str(b.binding.referralEarnedText));
    }

    @Test
    public void dailyCheckInOnceADay() {
        JsonObject me = signIn(newMobile(), "Kavya Rao");
        RewardActivity a = wallet();
        int perCheckIn = server().rewards.pointsFor("daily_check_in");
        assertEquals("0 Coin", str(a.binding.dailyCheckInEarnedText));

        // menuIcon is the check-in button. The earned text changes only after the server replies,
        // hence the await.
        a.findViewById(R.id.menuIcon).performClick();
        await("the check-in", () -> (perCheckIn + " Coin").equals(str(a.binding.dailyCheckInEarnedText)));
        assertEquals(String.valueOf(perCheckIn), str(a.binding.pointsText));
        assertEquals(perCheckIn + " X 1 Coin", str(a.binding.dailyCheckInCountText));
        assertEquals(perCheckIn, server().rewards.balance(me.get("_id").getAsString()));

        a.findViewById(R.id.menuIcon).performClick();
        // A second check-in on the same day is refused, and the server balance stays at one
        // check-in.
        await("the second try's answer", () -> "Already checked in today".equals(lastToast()));
        assertEquals(perCheckIn, server().rewards.balance(me.get("_id").getAsString()));
    }

    @Test
    public void redeemNeedsTheGoalThenWaitsForTheAdmin() {
        JsonObject me = signIn(newMobile(), "Meera Iyer");
        String id = me.get("_id").getAsString();
        RewardActivity a = wallet();
        // tvExpired is the redeem button. With zero coins the refusal toast is already there with
        // no await, so no reply is waited for.
        a.findViewById(R.id.tvExpired).performClick();
        assertEquals("You are not eligible for redeem yet.", lastToast());

        // One upload worth GOAL puts the balance exactly at the goal.
        withPoints("upload_product", RewardRoutes.GOAL, () ->
                server().catalog.addProduct(me, "Kurti", "800", "0", false, List.of(), List.of(), "3", "2", "New"));
        RewardActivity b = wallet();
        assertTrue(b.isEligible);
        b.findViewById(R.id.tvExpired).performClick();
        // The redeem spends the whole goal; pointsText reads "0" only after the wallet reloads.
        await("the redeem request", () -> "0".equals(str(b.binding.pointsText)));
        assertEquals(0, server().rewards.balance(id));
        // The newest redeem request is the last in the list, and it stays pending.
        JsonObject request = server().rewards.redeems.get(server().rewards.redeems.size() - 1);
        assertEquals(id, request.get("user_id").getAsString());
        assertEquals(RewardRoutes.GOAL, request.get("points_redeemed").getAsInt());
        assertEquals("pending", request.get("status").getAsString());
        assertEquals("Amazon Voucher", request.get("reward_name").getAsString());
        assertFalse(b.isEligible);
    }

    @Test
    public void inviteSharesMyNumberAndTheStoreLink() {
        JsonObject me = signIn(newMobile(), "Anaya Das");
        RewardActivity a = wallet();
        // actionButton is the invite. The chooser wraps an ACTION_SEND whose text carries the
        // user's number and a store link built from this app's package name.
        a.findViewById(R.id.actionButton).performClick();
        Intent chooser = nextStarted(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("my WhatsApp number " + me.get("mobileNo").getAsString()));
        assertTrue(text, text.contains("https://play.google.com/store/apps/details?id=" + a.getPackageName()));
    }

    @Test
    public void faqAndHistoryOpenFromTheWallet() {
        signIn(newMobile(), "Ishaan Roy");
        RewardActivity a = wallet();
        // tvRedeemed opens the FAQ page through ACTION_VIEW, and tvActive starts the history
        // screen.
        a.findViewById(R.id.tvRedeemed).performClick();
        Intent faq = nextStarted(a);
        assertEquals(Intent.ACTION_VIEW, faq.getAction());
        assertEquals("https://app.example/reward-faq.html", faq.getDataString());
        a.findViewById(R.id.tvActive).performClick();
        assertEquals(RewardHistoryActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void historyListsEarnedAndSpentCoins() {
        JsonObject me = signIn(newMobile(), "Tara Nair");
        // Earning GOAL coins and then spending them through ref/redeem leaves two history entries,
        // the spending listed first.
        withPoints("upload_product", RewardRoutes.GOAL, () ->
                server().catalog.addProduct(me, "Lehenga", "5000", "20", true, List.of(), List.of(), "4", "12", "Once"));
        call("POST", "ref/redeem", "{\"reward_name\":\"Amazon Voucher\",\"points_used\":" + RewardRoutes.GOAL + "}");

        RewardHistoryActivity h = launch(RewardHistoryActivity.class);
        RecyclerView list = (RecyclerView) h.binding.historyList;
        await("the history", () -> list.getAdapter().getItemCount() == 2);
        View spent = row(list, 0);
        assertEquals("-" + RewardRoutes.GOAL + " Coin", text(spent, R.id.pointsText));
        assertEquals("Redeemed for Amazon Voucher", text(spent, R.id.descriptionText));
        // The date must be two digits, two digits and a four-digit year, a bullet, then 12-hour
        // time with AM or PM.
        assertTrue(text(spent, R.id.dateText).matches("\\d\\d/\\d\\d/\\d{4} • \\d\\d:\\d\\d [AP]M"));
        View earned = row(list, 1);
        assertEquals(RewardRoutes.GOAL + " Coin", text(earned, R.id.pointsText));
        assertEquals("Product uploaded", text(earned, R.id.descriptionText));
        assertEquals(View.GONE, ((View) h.binding.emptyLayout).getVisibility());

        // pull to refresh shows what changed since
        call("POST", "ref/check-in", null);
        // A check-in made outside the screen adds a third entry, which shows only after the
        // refresh listener reloads the list. The spinner is off once the reload is done.
        pullToRefresh((SwipeRefreshLayout) h.binding.refreshLayout);
        await("the refreshed history", () -> list.getAdapter().getItemCount() == 3);
        assertFalse(((SwipeRefreshLayout) h.binding.refreshLayout).isRefreshing());
    }

    @Test
    public void rewardErrorPaths() {
        // redeem pressed twice before the wallet reloads: the second finds too few coins
        JsonObject me = signIn(newMobile(), "Neel Joshi");
        // Both taps go out before the wallet reloads, so each request asks for the same coins. The
        // server takes one and refuses the other, which leaves exactly one new request and a zero
        // balance.
        withPoints("upload_product", RewardRoutes.GOAL, () ->
                server().catalog.addProduct(me, "Sherwani", "3000", "0", false, List.of(), List.of(), "6", "1", "New"));
        int before = server().rewards.redeems.size();
        RewardActivity a = wallet();
        a.findViewById(R.id.tvExpired).performClick();
        a.findViewById(R.id.tvExpired).performClick();
        // the two replies may come back in either order: the refusal is among the toasts shown
        await("the refusal", () -> ShadowToast.showedToast("Failed: Bad Request"));
        assertEquals(before + 1, server().rewards.redeems.size());
        assertEquals(0, server().rewards.balance(me.get("_id").getAsString()));

        // no coin history yet: the empty state
        signIn(newMobile(), "Om Kulkarni");
        RewardHistoryActivity h = launch(RewardHistoryActivity.class);
        await("the empty state", () -> ((View) h.binding.emptyLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ((View) h.binding.historyList).getVisibility());

        // a session the server no longer knows (403): the wallet fails, check-in answers as for a second try
        app().getSharedPreferences("APP_PREF", 0).edit().putString("GENERATED_TOKEN", "expired").commit();
        // The token "expired" matches no server session.
        RewardActivity b = launch(RewardActivity.class);
        await("the wallet error", () -> "Sorry, Some want wrong.".equals(lastToast()));
        b.findViewById(R.id.menuIcon).performClick();
        await("the check-in error", () -> "Already checked in today".equals(lastToast()));
    }
}
