package tasks;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.syrania.choli.buy.rent.Activity.History_Activity;
import com.syrania.choli.buy.rent.Activity.Items_Details_Page;
import com.syrania.choli.buy.rent.Activity.MainActivity;
import com.syrania.choli.buy.rent.Activity.Profile_Page;

import app.events.TaskRunner;
import app.listeners.DetailsNetworkCallback;
import app.listeners.DetailsScrollCallback;
import app.listeners.HistoryLoadCallback;
import app.listeners.MultiCallback;
import app.wishlist.LikeCallback;
import app.wishlist.LikeCallback2;
import app.wishlist.ProductCallback;
import app.socket.SocketManager;
import client.ReconnectTask;
import util.ErrorReporter;

import java.io.IOException;

/**
 * UI-thread task new(kind, owner), run through runOnUiThread, View.post or a Handler. The kind
 * picks the body; kinds 19, 26 and 28 serve two owners each, told apart by the owner's type.
 * 16..18 and 24..29 (callback owners) are the failure paths of OkHttp requests, 19 with
 * MainActivity refreshes the chat badge while the home screen is resumed (with a TaskRunner it
 * ends a chat-socket reconnect attempt), 26 with
 * Items_Details_Page sets up the description's "Read More".
 */
public final class DelayedRunnable implements Runnable {
    /** How often the resumed home screen re-reads the unread-chat badge. */
    public static final long BADGE_REFRESH_MS = 30_000L;
    /** Lines the collapsed description shows. */
    public static final int COLLAPSED_LINES = 3;
    public static final String FAILURE_TEXT = "Sorry, Something Wrong.";

    public final int kind;
    public final Object owner;

    public DelayedRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 16:
                // Removing the product from the wishlist (Details) failed.
                ErrorReporter.hide();
                Toast.makeText(((DetailsNetworkCallback) this.owner).details, FAILURE_TEXT, Toast.LENGTH_SHORT).show();
                return;
            case 17:
                // Adding the product to the wishlist (Details) failed.
                ErrorReporter.hide();
                Toast.makeText(((DetailsScrollCallback) this.owner).details, FAILURE_TEXT, Toast.LENGTH_SHORT).show();
                return;
            case 18: {
                // Loading the call/chat history failed: show the empty state.
                History_Activity activity = ((HistoryLoadCallback) this.owner).activity;
                ErrorReporter.hide();
                activity.refreshLayout.setRefreshing(false);
                activity.historyList.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.VISIBLE);
                Toast.makeText(activity, FAILURE_TEXT, Toast.LENGTH_SHORT).show();
                return;
            }
            case 19: {
                if (this.owner instanceof TaskRunner) {
                    // Open callback of a chat-socket reconnect attempt (TaskRunner 11 through
                    // DeferredCall 4, which starts the connection and then runs this): the attempt
                    // is over; if the socket is still not connected, try again and report it.
                    SocketManager manager = ((ReconnectTask) ((TaskRunner) this.owner).target).manager;
                    manager.reconnecting = false;
                    if (!manager.isConnected()) {
                        manager.reconnect();
                        manager.emit("reconnect_error", new IOException("reconnect attempt failed"));
                    }
                    return;
                }
                // Home screen resumed: refresh the unread-chat badge, then again every
                // BADGE_REFRESH_MS while it stays resumed; a later resume's runnable takes over
                // and onDestroy removes the latest.
                MainActivity activity = (MainActivity) this.owner;
                if (activity.pendingRunnable != this
                        || !activity.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
                    return;
                }
                activity.fetchItems();
                activity.handler.postDelayed(this, BADGE_REFRESH_MS);
                return;
            }
            case 24:
            case 25:
                // Removing (24) or adding (25) a wishlist entry from the product grid failed.
                Toast.makeText(((LikeCallback) this.owner).owner.activity, FAILURE_TEXT, Toast.LENGTH_SHORT).show();
                return;
            case 26:
                if (this.owner instanceof Items_Details_Page) {
                    // The description is laid out: collapse it to COLLAPSED_LINES behind
                    // "Read More" when it is longer, else hide the toggle.
                    Items_Details_Page page = (Items_Details_Page) this.owner;
                    if (page.detailsText.getLineCount() > COLLAPSED_LINES) {
                        page.detailsText.setMaxLines(COLLAPSED_LINES);
                        page.detailsText.setEllipsize(TextUtils.TruncateAt.END);
                        page.actionText.setText("Read More");
                        page.actionText.setVisibility(View.VISIBLE);
                    } else {
                        page.actionText.setVisibility(View.GONE);
                    }
                    return;
                }
                // Removing a saved item from the saved-items feed failed.
                Toast.makeText(((LikeCallback2) this.owner).adapter.activity, FAILURE_TEXT, Toast.LENGTH_SHORT).show();
                return;
            case 27:
                // Re-saving an item in the saved-items feed failed.
                Toast.makeText(((LikeCallback2) this.owner).adapter.activity, FAILURE_TEXT, Toast.LENGTH_SHORT).show();
                return;
            case 28:
                if (this.owner instanceof MultiCallback) {
                    // Saving the profile was answered with an error status.
                    ErrorReporter.hide();
                    Toast.makeText((Profile_Page) ((MultiCallback) this.owner).target, FAILURE_TEXT, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Removing a wishlist entry from the seller page failed.
                Toast.makeText(((ProductCallback) this.owner).adapter.activity, FAILURE_TEXT, Toast.LENGTH_SHORT).show();
                return;
            case 29:
                // Adding a wishlist entry from the seller page failed.
                Toast.makeText(((ProductCallback) this.owner).adapter.activity, FAILURE_TEXT, Toast.LENGTH_SHORT).show();
                return;
            default:
                throw new IllegalArgumentException("DelayedRunnable kind " + this.kind);
        }
    }
}
