/*
 * Robolectric tests drive the admin screens end to end. Each test seeds users, products, reports
 * or redeem requests directly on the server objects, signs in by saving a session, launches an
 * activity and taps its views. It then waits for a toast or an adapter swap before checking both
 * the screen and the server's records. Reloads are detected by a new adapter instance, so the old
 * adapter must be captured before the action that reloads. Counts are compared with values read
 * before each change, and the changed reward point values are restored in a finally block.
 */
package com.syrania.choli.buy.rent;

import static com.syrania.choli.buy.rent.RewardTest.pullToRefresh;
import static com.syrania.choli.buy.rent.RewardTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.syrania.choli.buy.rent.Activity.AddBannerActivity;
import com.syrania.choli.buy.rent.Activity.AdminControlActivity;
import com.syrania.choli.buy.rent.Activity.AdminNotification;
import com.syrania.choli.buy.rent.Activity.AdminRedeemHistory;
import com.syrania.choli.buy.rent.Activity.AdminRewardActivity;
import com.syrania.choli.buy.rent.Activity.Start_screen;
import com.syrania.choli.buy.rent.Activity.MainActivity;
import com.syrania.choli.buy.rent.Activity.Seller_Page;
import app.api.ProductListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;

/** The admin's screens: dashboard, blocked users, reports, broadcast, banners, redeem requests, point values. */
public class AdminTest extends AppTest {

    /** A signed-in admin (role "10"). */
    static JsonObject signInAdmin() {
        // The role is set on the returned user object before RewardTest.useSession, so it is
        // already in place when the session is built from this object.
        JsonObject admin = server().account.addUser(newMobile(), "secret1", "Admin Asha");
        admin.addProperty("role", "10");
        return RewardTest.useSession(admin);
    }

    /**
     * Parses a summary TextView as an int. Text that is not a plain integer throws
     * NumberFormatException, which fails the test.
     */
    private static int count(View summary, int id) {
        return Integer.parseInt(text(summary, id));
    }

    /** The rows a list shows now, each as the texts of its TextViews joined by "|". */
    static List<String> rows(RecyclerView list) {
        // Loops over the adapter's item count rather than the on-screen children. A list with no
        // adapter yet would throw a NullPointerException here, so callers first await a non-null
        // adapter.
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(texts(row(list, i)));
        }
        return out;
    }

    /**
     * Walks the view tree depth first. A TextView, including any subclass such as a Button,
     * returns its own text. A ViewGroup joins its children's non-empty texts with "|", and any
     * other view yields "". For example, a row holding "Nashik12", an empty label and "1" becomes
     * "Nashik12|1", with no doubled separators.
     */
    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                String t = texts(g.getChildAt(i));
                if (!t.isEmpty()) {
                    sb.append(sb.length() == 0 ? "" : "|").append(t);
                }
            }
        }
        return sb.toString();
    }

    private static void clickYes(int yesId) {
        // This must run after the tap that opens the confirmation. Only the most recently shown
        // dialog is searched, and press lays out that dialog's own window to find the button.
        Dialog d = ShadowDialog.getLatestDialog();
        press(d.findViewById(yesId));
    }

    @Test
    public void dashboardCountsWhatTheAppHolds() {
        signInAdmin();
        AdminControlActivity a = launch(AdminControlActivity.class);
        // The dashboard loads asynchronously, and the adapter is only set once the reply arrives.
        await("the dashboard", () -> a.listFirst.getAdapter() != null);
        // Row 0 is the summary card holding all the totals.
        View summary = row(a.listFirst, 0);
        assertEquals(server().catalog.products.size(), count(summary, R.id.totalProducts));
        assertEquals(server().data.users.size(), count(summary, R.id.totalAppUsers));
        // Baselines are read before seeding, so the later checks are relative and hold whatever
        // earlier tests left on the server.
        int products = count(summary, R.id.totalProducts);
        int sell = count(summary, R.id.totalSell);
        int rent = count(summary, R.id.totalRent);
        int sellers = count(summary, R.id.totalSellers);
        int users = count(summary, R.id.totalAppUsers);

        JsonObject seller = server().account.addUser(newMobile(), "secret1", "Dev Mehta");
        // Suffixing the user count makes the city unique to this run. For example, with 12 users
        // the city is "Nashik12", and its row can be matched exactly below.
        seller.addProperty("city", "Nashik" + users);
        String category = server().catalog.categories.keySet().iterator().next();
        // The expectations below count this product as one more rent listing, not a sale, and its
        // owner as one more seller and one more user.
        server().catalog.addProduct(seller, "Kids Kurta", "600", "0", false, List.of(category), List.of(), "2", "3", "Small");
        // The reference to the current adapter is taken before the pull, because only a different
        // adapter instance shows the reload has finished.
        RecyclerView.Adapter<?> old = a.listFirst.getAdapter();
        pullDown(a.listFirst);
        await("the reloaded dashboard", () -> a.listFirst.getAdapter() != old);
        View now = row(a.listFirst, 0);
        assertEquals(products + 1, count(now, R.id.totalProducts));
        assertEquals(rent + 1, count(now, R.id.totalRent));
        assertEquals(sell, count(now, R.id.totalSell));
        assertEquals(sellers + 1, count(now, R.id.totalSellers));
        assertEquals(users + 1, count(now, R.id.totalAppUsers));

        // Row 1's header expands the city section. The expected row text pairs the new city with a
        // count of 1.
        row(a.listFirst, 1).findViewById(R.id.headerView).performClick();
        assertTrue(rows(a.listFirst).contains("Nashik" + users + "|1"));
        String categoryName = server().catalog.categories.get(category).get("name").getAsString();
        assertTrue(rows(a.listFirst).stream().anyMatch(r -> r.startsWith("▼ Category")));
        // The header is matched by its full text. If it were missing, indexOf would give -1 and
        // the row lookup would fail.
        int header = rows(a.listFirst).indexOf("▼ Category Wise Products");
        row(a.listFirst, header).findViewById(R.id.headerView).performClick();
        assertTrue(rows(a.listFirst).stream().anyMatch(r -> r.startsWith(categoryName + "|")));
    }

    @Test
    public void blockedUserIsUnblocked() {
        signInAdmin();
        JsonObject blocked = server().account.addUser(newMobile(), "secret1", "Blocked Bina");
        // blocked from her seller page
        RewardTest.call("POST", "profile", "{\"isActive\":false,\"blockuserId\":\"" + blocked.get("_id").getAsString() + "\"}");
        // The check reads the object addUser returned, so the test relies on the server updating
        // that same object.
        assertFalse(blocked.get("isActive").getAsBoolean());
        AdminControlActivity a = launch(AdminControlActivity.class);
        press(a.tabSecond);
        await("the blocked users", () -> a.listSecond.getAdapter() != null);
        List<String> shown = rows(a.listSecond);
        // Keeps the last matching row index, or -1 when no row matches. The assertion message
        // prints all the rows to help diagnose a miss.
        int at = -1;
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i).contains("Blocked Bina")) {
                at = i;
            }
        }
        assertTrue(shown.toString(), at >= 0);

        // a tap on the row tells the user on WhatsApp why they are blocked
        android.content.pm.PackageInfo whatsapp = new android.content.pm.PackageInfo();
        // A package named com.whatsapp is registered with Robolectric's package manager before the
        // tap, and the intent expected below names that package.
        whatsapp.packageName = "com.whatsapp";
        whatsapp.applicationInfo = new android.content.pm.ApplicationInfo();
        whatsapp.applicationInfo.packageName = "com.whatsapp";
        shadowOf(app().getPackageManager()).installPackage(whatsapp);
        press(row(a.listSecond, at));
        Intent message = nextStarted(a);
        assertEquals("com.whatsapp", message.getPackage());
        // The phone number is prefixed with 91, and the text is URL-encoded, so the spaces in the
        // greeting appear as %20.
        assertTrue(message.getDataString(), message.getDataString().startsWith(
                "https://api.whatsapp.com/send?phone=91" + blocked.get("whatsappMobileNo").getAsString() + "&text=Hi%20Blocked%20Bina"));

        // Tapping this view in the found row opens a confirmation whose OK button is dialog_OK.
        press(row(a.listSecond, at).findViewById(R.id.view_2131362251));
        clickYes(R.id.dialog_OK);
        await("the un-block", () -> "Seller Un-Block Successfully.".equals(lastToast()));
        assertTrue(blocked.get("isActive").getAsBoolean());
        await("the reloaded list", () -> rows(a.listSecond).stream().noneMatch(r -> r.contains("Blocked Bina")));

        // The first tab's adapter is captured before switching back, so returning to it is
        // confirmed by a fresh load.
        await("the first dashboard", () -> a.listFirst.getAdapter() != null);
        RecyclerView.Adapter<?> dashboard = a.listFirst.getAdapter();
        press(a.tabFirst);
        await("the dashboard again", () -> a.listFirst.getAdapter() != dashboard);
        assertEquals(View.VISIBLE, a.listFirst.getVisibility());
        assertEquals(View.GONE, a.listSecond.getVisibility());
    }

    @Test
    public void reportsOpenTheUserAndAreRemoved() {
        JsonObject to = server().account.addUser(newMobile(), "secret1", "Reported Rohan");
        JsonObject from = signIn(newMobile(), "Reporter Ravi");
        // The report is sent under the reporter's session, before the admin signs in.
        RewardTest.call("POST", "add-report", "{\"fromUserId\":\"" + from.get("_id").getAsString() + "\",\"toUserId\":\""
                + to.get("_id").getAsString() + "\",\"reason\":\"Fake listing\"}");
        // The newest report is last in the server's list, so this object is the one just added.
        JsonObject r = server().data.reports.get(server().data.reports.size() - 1);
        signInAdmin();
        AdminControlActivity a = launch(AdminControlActivity.class);
        press(a.tabThird);
        await("the reports", () -> a.listThird.getAdapter() != null);
        // Finds the first row naming the reported user. The "none" fallback is not in the list, so
        // indexOf returns -1 and the next assertion fails.
        int at = rows(a.listThird).indexOf(rows(a.listThird).stream().filter(x -> x.contains("Reported Rohan")).findFirst().orElse("none"));
        assertTrue(at >= 0);
        assertTrue(rows(a.listThird).get(at).contains("Fake listing"));

        // A tap on the row body opens the reported user's seller page, identified by SELLER_ID.
        press(row(a.listThird, at));
        Intent seller = awaitStarted(a, Seller_Page.class);
        assertEquals(to.get("_id").getAsString(), seller.getStringExtra("SELLER_ID"));

        // containerMain inside the row opens the removal confirmation, whose yes button is
        // yesButton2.
        press(row(a.listThird, at).findViewById(R.id.containerMain));
        clickYes(R.id.yesButton2);
        await("the removal", () -> "Report Remove Successfully.".equals(lastToast()));
        // The report object stays on the server and is only marked inactive, while the screen's
        // list drops it after reloading.
        assertFalse(r.get("isActive").getAsBoolean());
        await("the reloaded list", () -> rows(a.listThird).stream().noneMatch(x -> x.contains("Reported Rohan")));
    }

    @Test
    public void onlyAnAdminReachesTheAdminScreens() {
        signIn(newMobile(), "Plain Pooja");
        MainActivity plain = launch(MainActivity.class);
        idle();
        // A plain user's drawer hides the admin entry.
        assertEquals(View.GONE, plain.findViewById(R.id.drawerAdminEntry).getVisibility());

        signInAdmin();
        MainActivity main = launch(MainActivity.class);
        idle();
        View entry = main.findViewById(R.id.drawerAdminEntry);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        Intent started = awaitStarted(main, AdminControlActivity.class);
        // Robolectric records started intents without opening them, so the admin screen is
        // launched here from the recorded intent.
        AdminControlActivity a = launch(AdminControlActivity.class, started);
        press(a.findViewById(R.id.img_filter));
        // Each of these taps records exactly one intent, so nextStarted returns the one this tap
        // produced.
        assertEquals(AdminNotification.class.getName(), nextStarted(a).getComponent().getClassName());
        press(a.leftIcon);
        assertEquals(AddBannerActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        press(a.rightIcon);
        assertEquals(AdminRedeemHistory.class.getName(), nextStarted(a).getComponent().getClassName());
        press(a.findViewById(R.id.Profile_Back));
        // The back view finishes the screen rather than starting another.
        assertTrue(a.isFinishing());
    }

    @Test
    public void broadcastReachesEveryUserWithAPushToken() {
        JsonObject u1 = server().account.addUser(newMobile(), "secret1", "Push Priya");
        u1.addProperty("fcm", "token-" + u1.get("_id").getAsString());
        JsonObject blocked = server().account.addUser(newMobile(), "secret1", "Blocked Bhavin");
        blocked.addProperty("fcm", "token-" + blocked.get("_id").getAsString());
        // This user has a push token but is inactive, and the final assertion expects no push
        // addressed to them.
        blocked.addProperty("isActive", false);
        signInAdmin();
        AdminNotification a = launch(AdminNotification.class);
        a.titleField.setText("Diwali sale");
        a.bodyField.setText("Everything 20% off this week");
        a.submitLayout.performClick();
        await("the broadcast", () -> "Notification send successfully".equals(lastToast()));
        // The broadcast screen closes itself after the success toast.
        assertTrue(a.isFinishing());
        JsonObject push = pushTo(u1);
        assertEquals("token-" + u1.get("_id").getAsString(), push.get("token").getAsString());
        assertEquals("Diwali sale", push.get("title").getAsString());
        assertEquals("Everything 20% off this week", push.get("body").getAsString());
        // pushTo returns null when no push was sent to that user.
        assertEquals(null, pushTo(blocked));
    }

    private static JsonObject pushTo(JsonObject user) {
        // Scans every recorded push and keeps the last one whose "to" matches the user's id, so
        // the latest push wins. It returns null if none match.
        JsonObject found = null;
        for (JsonObject p : server().data.pushes) {
            if (p.get("to").getAsString().equals(user.get("_id").getAsString())) {
                found = p;
            }
        }
        return found;
    }

    /** A small PNG a picker would hand back, served by a content provider under this Uri. */
    static Uri pickedImage(String name) throws IOException {
        // ImageIO runs on the test JVM, and an 8x4 RGB image gives a small but valid PNG.
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(8, 4, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        byte[] bytes = out.toByteArray();
        // The name ends the path, so each call can register its own Uri.
        Uri uri = Uri.parse("content://com.google.android.apps.photos.contentprovider/0/1/" + name);
        // Each open gets a new stream over the same bytes, so the image can be read more than
        // once.
        shadowOf(app().getContentResolver()).registerInputStreamSupplier(uri, () -> new java.io.ByteArrayInputStream(bytes));
        return uri;
    }

    @Test
    public void bannerUploadShowsOnTheHomeSlider() throws IOException {
        signInAdmin();
        AddBannerActivity a = launch(AddBannerActivity.class);
        // The placeholder starts the image picker, and receiveResult then hands back the picked
        // image as the picker's result.
        a.placeholderText.performClick();
        Intent pick = nextStarted(a);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(pickedImage("4411")));
        assertEquals(View.GONE, a.placeholderText.getVisibility());
        // Appending a fresh mobile number keeps the banner's name unique among banners left by
        // other runs.
        String name = "Festive banner " + newMobile();
        a.inputField.setText(name);
        // pickerLayout is the submit action on this screen.
        a.pickerLayout.performClick();
        await("the upload", () -> "Banner added successfully".equals(lastToast()));
        assertTrue(a.isFinishing());
        JsonObject banner = server().home.banners.values().stream()
                .filter(b -> b.get("name").getAsString().equals(name)).findFirst().orElseThrow();
        String image = banner.get("image").getAsString();
        // The upload is looked up by the image URL's last path segment. For example, ".../abc.png"
        // gives the key "abc.png", which must have stored more than zero bytes.
        assertTrue(server().data.uploads.get(image.substring(image.lastIndexOf('/') + 1)).length > 0);

        MainActivity main = launch(MainActivity.class);
        // ProductListFragment.instance is static. Its selectedFilters list holds the slider's
        // banners, each with a name and an image.
        await("the slider", () -> ProductListFragment.instance != null && ProductListFragment.instance.selectedFilters != null
                && ProductListFragment.instance.selectedFilters.stream().anyMatch(b -> b.name.equals(name) && b.image.equals(image)));

        // the admin deletes it from the slider
        int at = 0;
        // The index of the new banner in selectedFilters. The await above guarantees it is
        // present, so this loop ends.
        while (!ProductListFragment.instance.selectedFilters.get(at).name.equals(name)) {
            at++;
        }
        // The slider's ViewPager is found by type inside imageSlider.
        androidx.viewpager.widget.ViewPager pager = find(ProductListFragment.instance.binding.imageSlider,
                androidx.viewpager.widget.ViewPager.class);
        // ViewPager keeps only pages near the current item as children. Moving there without
        // animation makes the banner's page exist at once.
        pager.setCurrentItem(at, false);
        View page = null;
        // Child order need not match adapter position, so the page is found by its text. If no
        // child matched, page would stay null and the click below would throw.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (texts(pager.getChildAt(i)).contains(name)) {
                page = pager.getChildAt(i);
            }
        }
        page.findViewById(R.id.deleteIcon).performClick();
        clickYes(R.id.yesButton2);
        await("the deletion", () -> "Banner deleted successfully".equals(lastToast()));
        assertFalse(server().home.banners.containsKey(banner.get("_id").getAsString()));
        // The home fragment's banner list no longer holds the name after deletion.
        assertTrue(ProductListFragment.instance.selectedFilters.stream().noneMatch(b -> b.name.equals(name)));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> type) {
        // Depth-first, pre-order search that includes root itself. It returns the first view of
        // the given type, or null if there is none.
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Two users' redeem requests (newest first on the admin's list). */
    private static JsonObject[] twoRedeemRequests() {
        // Each user signs in before redeeming, so the redeem call goes out under that user's
        // session. users[0] redeems first, so on a newest-first list its request is row 1.
        JsonObject[] users = new JsonObject[2];
        for (int i = 0; i < 2; i++) {
            JsonObject u = signIn(newMobile(), "Saver " + i);
            RewardTest.withPoints("upload_product", server.RewardRoutes.GOAL, () ->
                    server().catalog.addProduct(u, "Dupatta", "300", "0", true, List.of(), List.of(), "2", "1", "New"));
            // The later assertions expect each balance to be GOAL before a decision: 0 after
            // approval and GOAL again after rejection.
            RewardTest.call("POST", "ref/redeem", "{\"reward_name\":\"Amazon Voucher\",\"points_used\":" + server.RewardRoutes.GOAL + "}");
            users[i] = u;
        }
        return users;
    }

    private static JsonObject requestOf(JsonObject user) {
        // Matches a request by user_id and throws if there is none, which fails the calling test.
        return server().rewards.redeems.stream()
                .filter(r -> r.get("user_id").getAsString().equals(user.get("_id").getAsString())).findFirst().orElseThrow();
    }

    @Test
    public void redeemRequestsAreApprovedOrRejected() {
        JsonObject[] users = twoRedeemRequests();
        signInAdmin();
        AdminRedeemHistory a = launch(AdminRedeemHistory.class);
        RecyclerView list = (RecyclerView) a.binding.recyclerView;
        await("the requests", () -> list.getAdapter() != null);
        // Row 0 is the newest request, which belongs to users[1].
        assertTrue(rows(list).get(0).contains("Redeemed Points: " + server.RewardRoutes.GOAL));
        assertTrue(rows(list).get(0).contains("Status: pending"));

        // In these rows, txtDate leads to approval and txtApproval to rejection, each through a
        // yesButton2 confirmation.
        row(list, 1).findViewById(R.id.txtDate).performClick();
        clickYes(R.id.yesButton2);
        await("the approval", () -> "Success: Redeem request approved".equals(lastToast()));
        assertEquals("approved", requestOf(users[0]).get("status").getAsString());
        // Approval spends the redeemed points, leaving a balance of 0.
        assertEquals(0, server().rewards.balance(users[0].get("_id").getAsString()));

        row(list, 0).findViewById(R.id.txtApproval).performClick();
        clickYes(R.id.yesButton2);
        await("the rejection", () -> "Success: Redeem request rejected".equals(lastToast()));
        assertEquals("rejected", requestOf(users[1]).get("status").getAsString());
        // Rejection gives the points back.
        assertEquals(server.RewardRoutes.GOAL, server().rewards.balance(users[1].get("_id").getAsString()));

        pullToRefresh((SwipeRefreshLayout) a.binding.swipeRefresh);
        // The order stays newest first after the reload: users[1], rejected, then users[0],
        // approved.
        await("the reloaded requests", () -> rows(list).get(0).contains("Status: rejected"));
        assertTrue(rows(list).get(1).contains("Status: approved"));

        // A tap on the row body opens that requester's seller page.
        row(list, 1).performClick();
        assertEquals(users[0].get("_id").getAsString(), awaitStarted(a, Seller_Page.class).getStringExtra("SELLER_ID"));
        a.findViewById(R.id.actionIcon).performClick();
        awaitStarted(a, AdminRewardActivity.class);
    }

    @Test
    public void rewardPointValuesAreLoadedAndSaved() {
        signInAdmin();
        server.RewardRoutes rewards = server().rewards;
        // The old values are saved in the same order as the fields and action names below, so
        // index i means the same action in all three places.
        int[] old = {rewards.pointsFor("signup"), rewards.pointsFor("referral"), rewards.pointsFor("upload_product"),
                rewards.pointsFor("daily_check_in"), rewards.pointsFor("signup_ref")};
        try {
            AdminRewardActivity a = launch(AdminRewardActivity.class);
            TextView[] fields = {a.binding.signupPointsInput, a.binding.referralPointsInput, a.binding.uploadPointsInput,
                    a.binding.checkInPointsInput, a.binding.signupReferralPointsInput};
            // The wait is for the last field to fill, taken as the sign that the loaded values are
            // in place.
            await("the point values", () -> fields[4].getText().length() > 0);
            for (int i = 0; i < 5; i++) {
                assertEquals(String.valueOf(old[i]), fields[i].getText().toString());
                // Field i is set to old + i + 1. For example, a signup value of 50 becomes 51 and
                // a referral value of 20 becomes 22.
                fields[i].setText(String.valueOf(old[i] + i + 1));
            }
            // 3000000000 is above 2147483647, the int maximum, so the screen rejects it and stays
            // open with nothing saved.
            fields[0].setText("3000000000");
            press(a.binding.submitLayout);
            assertEquals("Please Enter Valid Value.", lastToast());
            assertFalse(a.isFinishing());
            assertEquals(old[0], rewards.pointsFor("signup"));
            fields[0].setText(String.valueOf(old[0] + 1));
            a.binding.submitLayout.performClick();
            await("the update", () -> "Reward points updated".equals(lastToast()));
            assertTrue(a.isFinishing());
            assertEquals(old[0] + 1, rewards.pointsFor("signup"));
            assertEquals(old[1] + 2, rewards.pointsFor("referral"));
            assertEquals(old[2] + 3, rewards.pointsFor("upload_product"));
            assertEquals(old[3] + 4, rewards.pointsFor("daily_check_in"));
            assertEquals(old[4] + 5, rewards.pointsFor("signup_ref"));
            // the rules use the new values: an upload now earns old + 3
            JsonObject seller = server().account.addUser(newMobile(), "secret1", "Uploader Uma");
            server().catalog.addProduct(seller, "Gown", "900", "0", true, List.of(), List.of(), "4", "2", "Once");
            // The assertion expects the new user's balance to equal exactly the upload's new
            // value, old[2] + 3.
            assertEquals(old[2] + 3, rewards.balance(seller.get("_id").getAsString()));
        } finally {
            String[] actions = {"signup", "referral", "upload_product", "daily_check_in", "signup_ref"};
            for (int i = 0; i < 5; i++) {
                // The old values are written straight back on the server in the finally block, so
                // later tests see the originals even when an assertion fails.
                rewards.points.get(actions[i]).addProperty("points", old[i]);
            }
        }
    }

    @Test
    public void adminInputChecks() throws IOException {
        signInAdmin();
        // This baseline lets the test's end confirm that none of the invalid submits sent a push.
        int pushes = server().data.pushes.size();
        AdminNotification n = launch(AdminNotification.class);
        n.titleField.setText("Sale");
        n.submitLayout.performClick();
        assertEquals("Enter Title", lastToast());
        n.titleField.setText("");
        n.bodyField.setText("Come and see");
        n.submitLayout.performClick();
        assertEquals("Enter Message", lastToast());
        // The progress bar stays hidden after a rejected submit.
        assertEquals(View.GONE, n.progressBar.getVisibility());

        int banners = server().home.banners.size();
        AddBannerActivity b = launch(AddBannerActivity.class);
        b.inputField.setText("No picture");
        b.pickerLayout.performClick();
        assertEquals("Please Select Banner Image.", lastToast());
        b.placeholderText.performClick();
        // An image is picked first, so the next rejection is caused only by the empty name.
        shadowOf(b).receiveResult(nextStarted(b), Activity.RESULT_OK, new Intent().setData(pickedImage("4412")));
        b.inputField.setText("");
        b.pickerLayout.performClick();
        assertEquals("Please Enter Your Product All Details.", lastToast());

        AdminRewardActivity r = launch(AdminRewardActivity.class);
        await("the point values", () -> r.binding.signupReferralPointsInput.getText().length() > 0);
        // A field holding only spaces is rejected like an empty one.
        r.binding.uploadPointsInput.setText("  ");
        r.binding.submitLayout.performClick();
        assertEquals("Please Enter All Value.", lastToast());
        // Pending looper work runs before the counts are compared, so a late send or save would
        // show in them.
        idle();
        assertEquals(pushes, server().data.pushes.size());
        assertEquals(banners, server().home.banners.size());
        assertFalse(r.isFinishing());
    }

    @Test
    public void nonAdminIsTurnedAwayAndDecidedRequestsStay() {
        JsonObject[] users = twoRedeemRequests();
        signIn(newMobile(), "Curious Chirag");
        AdminRewardActivity r = launch(AdminRewardActivity.class);
        // A non-admin's requests are refused, and each screen reports this in its own toast.
        await("the points refusal", () -> "Failed to get data".equals(lastToast()));
        AdminRedeemHistory h = launch(AdminRedeemHistory.class);
        await("the requests refusal", () -> "Failed to fetch data".equals(lastToast()));
        AdminNotification n = launch(AdminNotification.class);
        n.titleField.setText("Hi");
        n.bodyField.setText("All");
        n.submitLayout.performClick();
        await("the broadcast refusal", () -> "Forbidden".equals(lastToast()));
        assertEquals(View.VISIBLE, n.iconView.getVisibility());
        AdminControlActivity c = launch(AdminControlActivity.class);
        // The dashboard sends a non-admin to the start screen, and the saved token is cleared from
        // APP_PREF.
        awaitStarted(c, Start_screen.class);
        assertEquals(null, app().getSharedPreferences("APP_PREF", 0).getString("GENERATED_TOKEN", null));

        // a request decided twice (two taps before the list reloads): the second is refused
        signInAdmin();
        AdminRedeemHistory a = launch(AdminRedeemHistory.class);
        RecyclerView list = (RecyclerView) a.binding.recyclerView;
        await("the requests", () -> list.getAdapter() != null);
        // Row 0 is users[1]'s request, the newest.
        row(list, 0).findViewById(R.id.txtDate).performClick();
        clickYes(R.id.yesButton2);
        await("the approval", () -> "Success: Redeem request approved".equals(lastToast()));
        // The same row is decided again before the list reloads. The refusal leaves the status
        // approved and the balance at 0.
        row(list, 0).findViewById(R.id.txtApproval).performClick();
        clickYes(R.id.yesButton2);
        await("the refusal", () -> "Request failed".equals(lastToast()));
        assertEquals("approved", requestOf(users[1]).get("status").getAsString());
        assertEquals(0, server().rewards.balance(users[1].get("_id").getAsString()));
    }
}
