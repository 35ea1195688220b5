/*
 * Opens the report screen for a seller id, chooses a reason row, presses the send button, and then
 * reads the reports stored on the server to check the reason and the sender. pick scrolls a row
 * into view, clicks it and looks the holder up again after idling. reportsAgainst filters the
 * server's reports by target under the data lock. Row 2 is a fixed reason and row 17 is the
 * free-text Other choice.
 */
package com.syrania.choli.buy.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syrania.choli.buy.rent.Activity.ReportActivity;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

/** ReportActivity (jobs.md §2.13): report a seller with a fixed reason or "Other" with text. */
public class ReportTest extends AppTest {

    /**
     * The seller id travels as the SELLER_ID extra, and the report is filed against that id.
     */
    static ReportActivity openReport(String sellerId) {
        Intent i = new Intent(app(), ReportActivity.class);
        i.putExtra("SELLER_ID", sellerId);
        return launch(ReportActivity.class, i);
    }

    /** Clicks the reason row at position (scrolled into view first). */
    static RecyclerView.ViewHolder pick(ReportActivity a, int position) {
        RecyclerView rv = a.recyclerView;
        rv.scrollToPosition(position);
        // scrollToPosition takes effect only on the next layout, so the test waits until the row's
        // holder exists.
        await("reason row " + position, () -> rv.findViewHolderForAdapterPosition(position) != null);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        h.itemView.findViewById(R.id.ll_option).performClick();
        idle();
        // The holder is fetched again after idle because the click can rebind the row, for example
        // when the Other row shows its text field.
        return rv.findViewHolderForAdapterPosition(position);
    }

    List<JsonObject> reportsAgainst(String userId) {
        // Locks on server().data, as expire does, so the report list is not read while a request
        // is adding to it.
        synchronized (server().data) {
            return server().data.reports.stream()
                    .filter(r -> r.get("toUserId").getAsString().equals(userId)).collect(Collectors.toList());
        }
    }

    @Test
    public void reportSellerWithFixedReasonAndWithOther() {
        JsonObject me = signIn(newMobile(), "Ravi Mehta");
        String seller = server().account.addUser(newMobile(), "secret1", "Kiran Shah").get("_id").getAsString();

        ReportActivity a = openReport(seller);
        // Row 2 is stored as "Bad Behavior", as the check at the end confirms.
        pick(a, 2);
        a.cancelText.performClick(); // the "Send Report" button
        await("report sent", () -> a.isFinishing());
        assertTrue(lastToast().startsWith("Thanks for your report."));

        ReportActivity b = openReport(seller);
        // Row 17 is Other; the typed text, not the row label, becomes the stored reason.
        RecyclerView.ViewHolder other = pick(b, 17);
        EditText text = other.itemView.findViewById(R.id.et_other);
        text.setText("Sells stolen clothes");
        b.cancelText.performClick();
        await("second report sent", () -> b.isFinishing());

        List<JsonObject> reports = reportsAgainst(seller);
        // The reports come back in the order they were sent, so index 0 is the fixed-reason
        // report.
        assertEquals(2, reports.size());
        assertEquals("Bad Behavior", reports.get(0).get("reason").getAsString());
        assertEquals(me.get("_id").getAsString(), reports.get(0).get("fromUserId").getAsString());
        assertEquals("Sells stolen clothes", reports.get(1).get("reason").getAsString());
    }

    @Test
    public void reportRefusedWithoutReasonOtherTextOrKnownSeller() {
        signIn(newMobile(), "Nita Rao");
        String seller = server().account.addUser(newMobile(), "secret1", "Dev Joshi").get("_id").getAsString();
        ReportActivity a = openReport(seller);

        // Sending with no row chosen, and then with Other chosen but no text, is refused by a
        // toast, and nothing reaches the server.
        a.cancelText.performClick();
        assertEquals("No item selected", lastToast());
        pick(a, 17);
        a.cancelText.performClick();
        assertEquals("Other (Enter purpose of the report)", lastToast());
        assertTrue(reportsAgainst(seller).isEmpty());

        // An id that matches no user: the server's not-found reply gives a toast, and the screen
        // stays open.
        ReportActivity gone = openReport("0000000000000000deadbeef");
        pick(gone, 0);
        gone.cancelText.performClick();
        await("404 toast", () -> "User not found!".equals(lastToast()));
        assertTrue(!gone.isFinishing());
    }
}
