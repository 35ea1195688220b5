package com.syrania.choli.buy.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.syrania.choli.buy.rent.Activity.FilterGetCityLocation;
import com.syrania.choli.buy.rent.Activity.MainActivity;
import com.syrania.choli.buy.rent.Model.Product;
import com.syrania.choli.buy.rent.RangeSlider.VerticalRangeSeekBar;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.api.ProductListFragment;
import app.wishlist.CategorySelectHolder;
import app.wishlist.ProductViewHolder2;
import config.FilterFlags;

/** The home feed: paging, refresh, tabs, filters, banners, likes, drawer and entries. */
public class HomeTest extends AppTest {

    @After
    public void sellTab() {
        FilterFlags.firstTabSelected = true;
    }

    static SharedPreferences prefs() {
        return app().getSharedPreferences("APP_PREF", 0);
    }

    /** A category only this test's products are in. */
    static String newCategory(String name) {
        JsonObject c = new JsonObject();
        c.addProperty("_id", server.Data.newId());
        c.addProperty("name", name);
        server().catalog.categories.put(c.get("_id").getAsString(), c);
        return c.get("_id").getAsString();
    }

    static JsonObject seller(String name, String city) {
        JsonObject s = server().account.addUser(newMobile(), "pw1234", name);
        s.addProperty("city", city);
        return s;
    }

    static JsonObject product(JsonObject seller, String name, String mrp, boolean isSell, String category) {
        return server().catalog.addProduct(seller, name, mrp, "0", isSell, List.of(category), List.of(), "2", "3", "d");
    }

    /** The home screen once its first page is shown. */
    static ProductListFragment home(MainActivity main) {
        await("home feed", () -> ProductListFragment.instance != null && !ProductListFragment.instance.isLoading);
        return ProductListFragment.instance;
    }

    static void loaded(ProductListFragment home) {
        await("page", () -> !home.isLoading);
    }

    static List<String> names(ProductListFragment home) {
        List<String> out = new ArrayList<>();
        for (Product p : home.productList) {
            out.add(p.name);
        }
        return out;
    }

    static ProductViewHolder2 card(ProductListFragment home, int position) {
        idle();
        return (ProductViewHolder2) home.binding.productList.findViewHolderForAdapterPosition(position);
    }

    /** The pull-down gesture's end: the layout calls its refresh listener. */
    static void pull(androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout) {
        try {
            java.lang.reflect.Field f = layout.getClass().getDeclaredField("mListener");
            f.setAccessible(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Drags the bar's thumb nearest to from to the position of value to. */
    static void drag(VerticalRangeSeekBar bar, float from, float to, float min, float max) {
        float top = bar.getPaddingTop() + 10 * bar.getResources().getDisplayMetrics().density;
        float bottom = bar.getHeight() - bar.getPaddingBottom() - 10 * bar.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        float fromY = bottom - (from - min) / (max - min) * (bottom - top);
        float toY = bottom - (to - min) / (max - min) * (bottom - top);
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, fromY, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 5, toY, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 5, toY, 0));
    }

    @Test
    public void feedPagesAndRefreshes() {
        String cat = newCategory("Paging");
        JsonObject seller = seller("Paging Seller", "Surat");
        for (int i = 1; i <= 25; i++) {
            product(seller, "P" + i, "500", true, cat);
        }
        signIn(newMobile(), "Pager");
        prefs().edit().putString("FIL_CATEGORIES", "[\"" + cat + "\"]").commit();
        MainActivity main = launch(MainActivity.class);
        ProductListFragment home = home(main);
        assertEquals(20, home.productList.size());
        assertEquals("P25", home.productList.get(0).name);
        assertFalse(home.hasMoreItems);
        // scrolling near the end asks for page 2
        home.binding.productList.scrollToPosition(19);
        await("page 2", () -> home.productList.size() == 25);
        assertEquals(25, new HashSet<>(names(home)).size());
        assertEquals("P1", home.productList.get(24).name);
        // the next page is empty: paging stops, the grid stays
        home.binding.productList.scrollToPosition(0);
        idle();
        home.binding.productList.scrollToPosition(24);
        idle();
        await("last page", () -> home.hasMoreItems);
        assertEquals(25, home.productList.size());
        assertEquals(View.VISIBLE, home.binding.refreshLayout.getVisibility());
        // pull to refresh starts again at page 1 with what is new
        product(seller, "P26", "500", true, cat);
        pull(home.binding.refreshLayout);
        loaded(home);
        assertEquals("P26", home.productList.get(0).name);
        assertEquals(20, home.productList.size());
    }
}
