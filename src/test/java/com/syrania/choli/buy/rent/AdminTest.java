package com.syrania.choli.buy.rent;

import static com.syrania.choli.buy.rent.RewardTest.pullToRefresh;
import static com.syrania.choli.buy.rent.RewardTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syrania.choli.buy.rent.Activity.AddBannerActivity;
import com.syrania.choli.buy.rent.Activity.AdminControlActivity;
import com.syrania.choli.buy.rent.Activity.AdminNotification;
import com.syrania.choli.buy.rent.Activity.AdminRedeemHistory;
import com.syrania.choli.buy.rent.Activity.MainActivity;
import com.syrania.choli.buy.rent.Activity.Seller_Page;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The admin's screens: dashboard, blocked users, reports, broadcast, banners, redeem requests, point values. */
public class AdminTest extends AppTest {

    /** A signed-in admin (role "10"). */
    static JsonObject signInAdmin() {
        JsonObject admin = server().account.addUser(newMobile(), "secret1", "Admin Asha");
        admin.addProperty("role", "10");
        return RewardTest.useSession(admin);
    }

    static JsonObject report(JsonObject from, JsonObject to, String reason) {
        JsonObject r = new JsonObject();
        r.addProperty("_id", server.Data.newId());
        r.addProperty("fromUserId", from.get("_id").getAsString());
        r.addProperty("toUserId", to.get("_id").getAsString());
        r.addProperty("reason", reason);
        r.addProperty("isActive", true);
        r.addProperty("createdAt", server.Data.now());
        server().data.reports.add(r);
        return r;
    }

    private static int count(View summary, int id) {
        return Integer.parseInt(text(summary, id));
    }

    /** The rows a list shows now, each as the texts of its TextViews joined by "|". */
    static List<String> rows(RecyclerView list) {
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(texts(row(list, i)));
        }
        return out;
    }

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
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(yesId).performClick();
    }

    @Test
    public void dashboardCountsWhatTheAppHolds() {
        signInAdmin();
        AdminControlActivity a = launch(AdminControlActivity.class);
        await("the dashboard", () -> a.listFirst.getAdapter() != null);
        View summary = row(a.listFirst, 0);
        assertEquals(server().catalog.products.size(), count(summary, R.id.totalProducts));
        assertEquals(server().data.users.size(), count(summary, R.id.totalAppUsers));
        int products = count(summary, R.id.totalProducts);
        int sell = count(summary, R.id.totalSell);
        int rent = count(summary, R.id.totalRent);
        int sellers = count(summary, R.id.totalSellers);
        int users = count(summary, R.id.totalAppUsers);

        JsonObject seller = server().account.addUser(newMobile(), "secret1", "Dev Mehta");
        seller.addProperty("city", "Nashik" + users);
        String category = server().catalog.categories.keySet().iterator().next();
        server().catalog.addProduct(seller, "Kids Kurta", "600", "0", false, List.of(category), List.of(), "2", "3", "Small");
        RecyclerView.Adapter<?> old = a.listFirst.getAdapter();
        pullToRefresh(a.swipeRefresh);
        await("the reloaded dashboard", () -> a.listFirst.getAdapter() != old);
        View now = row(a.listFirst, 0);
        assertEquals(products + 1, count(now, R.id.totalProducts));
        assertEquals(rent + 1, count(now, R.id.totalRent));
        assertEquals(sell, count(now, R.id.totalSell));
        assertEquals(sellers + 1, count(now, R.id.totalSellers));
        assertEquals(users + 1, count(now, R.id.totalAppUsers));

        row(a.listFirst, 1).findViewById(R.id.headerView).performClick();
        assertTrue(rows(a.listFirst).contains("Nashik" + users + "|1"));
        String categoryName = server().catalog.categories.get(category).get("name").getAsString();
        assertTrue(rows(a.listFirst).stream().anyMatch(r -> r.startsWith("▼ Category")));
        int header = rows(a.listFirst).indexOf("▼ Category Wise Products");
        row(a.listFirst, header).findViewById(R.id.headerView).performClick();
        assertTrue(rows(a.listFirst).stream().anyMatch(r -> r.startsWith(categoryName + "|")));
    }

    @Test
    public void blockedUserIsUnblocked() {
        signInAdmin();
        JsonObject blocked = server().account.addUser(newMobile(), "secret1", "Blocked Bina");
        blocked.addProperty("isActive", false);
        AdminControlActivity a = launch(AdminControlActivity.class);
        a.tabSecond.performClick();
        await("the blocked users", () -> a.listSecond.getAdapter() != null);
        List<String> shown = rows(a.listSecond);
        int at = -1;
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i).contains("Blocked Bina")) {
                at = i;
            }
        }
        assertTrue(shown.toString(), at >= 0);
        row(a.listSecond, at).findViewById(R.id.view_2131362251).performClick();
        clickYes(R.id.dialog_OK);
        await("the un-block", () -> "Seller Un-Block Successfully.".equals(lastToast()));
        assertTrue(blocked.get("isActive").getAsBoolean());
        await("the reloaded list", () -> rows(a.listSecond).stream().noneMatch(r -> r.contains("Blocked Bina")));
    }

    @Test
    public void reportsOpenTheUserAndAreRemoved() {
        signInAdmin();
        JsonObject from = server().account.addUser(newMobile(), "secret1", "Reporter Ravi");
        JsonObject to = server().account.addUser(newMobile(), "secret1", "Reported Rohan");
        JsonObject r = report(from, to, "Fake listing");
        AdminControlActivity a = launch(AdminControlActivity.class);
        a.tabThird.performClick();
        await("the reports", () -> a.listThird.getAdapter() != null);
        int at = rows(a.listThird).indexOf(rows(a.listThird).stream().filter(x -> x.contains("Reported Rohan")).findFirst().orElse("none"));
        assertTrue(at >= 0);
        assertTrue(rows(a.listThird).get(at).contains("Fake listing"));

        row(a.listThird, at).performClick();
        Intent seller = awaitStarted(a, Seller_Page.class);
        assertEquals(to.get("_id").getAsString(), seller.getStringExtra("SELLER_ID"));

        row(a.listThird, at).findViewById(R.id.containerMain).performClick();
        clickYes(R.id.buttonAlertWindowPositive);
        await("the removal", () -> "Report Remove Successfully.".equals(lastToast()));
        assertFalse(r.get("isActive").getAsBoolean());
        await("the reloaded list", () -> rows(a.listThird).stream().noneMatch(x -> x.contains("Reported Rohan")));
    }

    @Test
    public void onlyAnAdminReachesTheAdminScreens() {
        signIn(newMobile(), "Plain Pooja");
        MainActivity plain = launch(MainActivity.class);
        idle();
        assertEquals(View.GONE, plain.findViewById(R.id.drawerAdminEntry).getVisibility());

        signInAdmin();
        MainActivity main = launch(MainActivity.class);
        idle();
        View entry = main.findViewById(R.id.drawerAdminEntry);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        Intent started = awaitStarted(main, AdminControlActivity.class);
        AdminControlActivity a = launch(AdminControlActivity.class, started);
        a.findViewById(R.id.img_filter).performClick();
        assertEquals(AdminNotification.class.getName(), nextStarted(a).getComponent().getClassName());
        a.leftIcon.performClick();
        assertEquals(AddBannerActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        a.rightIcon.performClick();
        assertEquals(AdminRedeemHistory.class.getName(), nextStarted(a).getComponent().getClassName());
    }
}
