/*
 * Drives the seller search screen against the test server. A signed-in user finds one seller by
 * part of the name and by mobile number, checks the result row and opens that seller. It then
 * checks the refusals for an empty keyword, a two-character keyword, no match and an incomplete
 * profile. Finally it checks that the first-visit guide shows only once. The search helper
 * dismisses the guide when guideOf finds it, so every test can search whether or not the guide is
 * up.
 */
package com.syrania.choli.buy.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syrania.choli.buy.rent.Activity.Profile_Page;
import com.syrania.choli.buy.rent.Activity.SearchActivity;
import com.syrania.choli.buy.rent.Activity.Seller_Page;

import org.junit.Test;

/** SearchActivity (jobs.md §2.35): find sellers by name or number and open one. */
public class SearchTest extends AppTest {

    /**
     * Works on a first visit, when the guide overlay is present and must be touched away, and on
     * later visits, when guideOf returns null and the search runs at once.
     */
    static void search(SearchActivity a, String query) {
        if (guideOf(a) != null) {
            press(guideOf(a)); // the first visit's guide goes with a touch
        }
        a.searchField.setText(query);
        press(a.clearButton); // the search button
    }

    @Test
    public void searchSellerByNameOrNumberAndOpenIt() {
        signIn(newMobile(), "Meera Iyer");
        String mobile = newMobile();
        // The name ends with the mobile number from index 6 on, so it is unique to this run and
        // the search below expects exactly one row even when other tests have added sellers.
        JsonObject seller = server().account.addUser(mobile, "secret1", "Zoya Kapadia" + mobile.substring(6));

        SearchActivity a = launch(SearchActivity.class);
        // The query is lowercase while the stored name is capitalised, so the search must ignore
        // case to find the row.
        search(a, "kapadia" + mobile.substring(6));
        // Results arrive asynchronously, so the test waits on the adapter count before it reads
        // any row.
        await("results", () -> a.searchAdapter.getItemCount() == 1);
        RecyclerView rv = a.resultsList;
        // A view holder exists only once the list has laid out, which can trail the adapter
        // update.
        await("result row", () -> rv.findViewHolderForAdapterPosition(0) != null);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(seller.get("name").getAsString(), text(row, R.id.nameText3));
        assertEquals("Surat, Gujarat", text(row, R.id.cityText));

        search(a, mobile);
        // This wait also requires the list to be visible, so the second search's result has
        // replaced the first rather than the old count being read.
        await("found by number", () -> a.searchAdapter.getItemCount() == 1 && a.resultsList.getVisibility() == View.VISIBLE);
        await("row by number", () -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = awaitStarted(a, Seller_Page.class);
        // The seller page is keyed by the server record's "_id", passed as the SELLER_ID extra.
        assertEquals(seller.get("_id").getAsString(), open.getStringExtra("SELLER_ID"));
        press(a.findViewById(R.id.ivSearchBack));
        assertTrue(a.isFinishing());
    }

    @Test
    public void searchNeedsCompleteProfileAndThreeCharactersAndShowsNoMatch() {
        signIn(newMobile(), "Arjun Das");
        SearchActivity a = launch(SearchActivity.class);
        // The empty keyword and then the two-character one are each refused with their own toast;
        // only the third query reaches the no-match state.
        search(a, "");
        assertEquals("Please enter a search keyword", lastToast());
        search(a, "ab");
        assertEquals("Enter Word must be at least 3 characters", lastToast());
        search(a, "nobody-is-called-this");
        await("empty view", () -> a.emptyLayout.getVisibility() == View.VISIBLE
                && a.resultsList.getVisibility() == View.GONE);

        // Blanking the stored profile description makes the profile count as incomplete, so the
        // next search is refused and the profile page is started instead.
        app().getSharedPreferences("APP_PREF", 0).edit().putString("PROFILE_DESCRIPTION", "").commit();
        search(a, "Arjun");
        assertEquals("Please Fill Your Profile Details.", lastToast());
        awaitStarted(a, Profile_Page.class);
    }

    /**
     * Scans only the decor view's direct children and returns the first GuideView, or null; a
     * guide nested deeper would not be found.
     */
    static guide.GuideView guideOf(SearchActivity a) {
        android.view.ViewGroup decor = (android.view.ViewGroup) a.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof guide.GuideView) {
                return (guide.GuideView) decor.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void guideShownOnTheFirstVisitOnly() {
        signIn(newMobile(), "New User");
        // Clearing GuidePrefs resets the stored first-visit state, so this launch shows the guide.
        app().getSharedPreferences("GuidePrefs", 0).edit().clear().commit();
        SearchActivity first = launch(SearchActivity.class);
        guide.GuideView guide = guideOf(first);
        assertEquals(true, guide != null);
        long t = android.os.SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (10, 10) is enough to remove the guide from the decor view.
        guide.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(null, guideOf(first));
        // A second launch, with GuidePrefs left as the dismissal wrote them, shows no guide.
        assertEquals(null, guideOf(launch(SearchActivity.class)));
    }
}
