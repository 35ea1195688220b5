/*
 * Shows a short failure toast and logs the IOException on the UI thread after a network call
 * fails, with the mode picking which callback class the stored Callback is cast to and so where
 * the toast's context comes from. Callbacks such as ItemResponseCallback build one of these in
 * onFailure and pass it to runOnUiThread, because a toast has to be shown from the main thread.
 * Every case shows the same message and logs with the same "onFailure: " prefix; cases differ only
 * in the cast path to a context and the log tag.
 */
package app.wishlist;

import android.widget.Toast;

import java.io.IOException;

import app.listeners.MultiCallback;
import app.listeners.MultiCallback2;
import network.RequestHelper;
import okhttp3.Callback;

public final class FailureToastRunnable implements Runnable {
    /**
     * Chooses the cast in run(), so it has to match the concrete class of callback, or run()
     * throws ClassCastException; values 0 to 10 have their own cases, and any other value takes
     * the default, which expects a MultiCallback whose target is a ProductAdapter.
     */
    public final int mode;
    public final Callback callback;
    public final IOException error;

    public FailureToastRunnable(Callback callback, IOException error, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        // Cases 1 and 2, 3 and 5, 7 and 8, and 9 and 10 have identical bodies, so either value of
        // a pair gives the same toast and log.
        switch (this.mode) {
            case 0: {
                // The 0 duration is Toast.LENGTH_SHORT; here the context comes from the
                // CharityListAdapter reached through the MultiCallback's target.
                Toast.makeText(((CharityListAdapter) ((MultiCallback) this.callback).target).host.requireActivity(), "Sorry, Something Wrong.", 0).show();
                StringBuilder sb = new StringBuilder("onFailure: ");
                // RequestHelper.log gets the error, the prefix builder and a tag; cases 0, 4, 6
                // and the default share this tag, and all the other cases share a second one.
                RequestHelper.log(this.error, sb, "Choli_removelike");
                break;
            }
            case 1: {
                Toast.makeText(((ItemResponseCallback) this.callback).owner.host.requireActivity(), "Sorry, Something Wrong.", 0).show();
                StringBuilder sb = new StringBuilder("onFailure: ");
                RequestHelper.log(this.error, sb, "HIDE_SHOW");
                break;
            }
            case 2: {
                Toast.makeText(((ItemResponseCallback) this.callback).owner.host.requireActivity(), "Sorry, Something Wrong.", 0).show();
                StringBuilder sb = new StringBuilder("onFailure: ");
                RequestHelper.log(this.error, sb, "HIDE_SHOW");
                break;
            }
            case 3: {
                // Here the context is an activity field on the callback's owner rather than a
                // requireActivity() call on a host.
                Toast.makeText(((ApiCallback) this.callback).owner.activity, "Sorry, Something Wrong.", 0).show();
                StringBuilder sb = new StringBuilder("onFailure: ");
                RequestHelper.log(this.error, sb, "HIDE_SHOW");
                break;
            }
            case 4: {
                // For mode 4 the SellerPageAdapter sits in the MultiCallback2's host field, not in
                // a target field as with MultiCallback.
                Toast.makeText(((SellerPageAdapter) ((MultiCallback2) this.callback).host).activity, "Sorry, Something Wrong.", 0).show();
                StringBuilder sb = new StringBuilder("onFailure: ");
                RequestHelper.log(this.error, sb, "Choli_removelike");
                break;
            }
            case 5: {
                Toast.makeText(((ApiCallback) this.callback).owner.activity, "Sorry, Something Wrong.", 0).show();
                StringBuilder sb = new StringBuilder("onFailure: ");
                RequestHelper.log(this.error, sb, "HIDE_SHOW");
                break;
            }
            case 6: {
                Toast.makeText(((ProductAdapter2) ((MultiCallback) this.callback).target).host.requireActivity(), "Sorry, Something Wrong.", 0).show();
                StringBuilder sb = new StringBuilder("onFailure: ");
                RequestHelper.log(this.error, sb, "Choli_removelike");
                break;
            }
            case 7: {
                Toast.makeText(((ProductUpdateCallback) this.callback).adapter.host.requireActivity(), "Sorry, Something Wrong.", 0).show();
                StringBuilder sb = new StringBuilder("onFailure: ");
                RequestHelper.log(this.error, sb, "HIDE_SHOW");
                break;
            }
            case 8: {
                Toast.makeText(((ProductUpdateCallback) this.callback).adapter.host.requireActivity(), "Sorry, Something Wrong.", 0).show();
                StringBuilder sb = new StringBuilder("onFailure: ");
                RequestHelper.log(this.error, sb, "HIDE_SHOW");
                break;
            }
            case 9: {
                Toast.makeText(((ProductApiCallback) this.callback).owner.activity, "Sorry, Something Wrong.", 0).show();
                StringBuilder sb = new StringBuilder("onFailure: ");
                RequestHelper.log(this.error, sb, "HIDE_SHOW");
                break;
            }
            case 10: {
                Toast.makeText(((ProductApiCallback) this.callback).owner.activity, "Sorry, Something Wrong.", 0).show();
                StringBuilder sb = new StringBuilder("onFailure: ");
                RequestHelper.log(this.error, sb, "HIDE_SHOW");
                break;
            }
            default: {
                // Taken for any mode outside 0 to 10, including negative values.
                Toast.makeText(((ProductAdapter) ((MultiCallback) this.callback).target).activity, "Sorry, Something Wrong.", 0).show();
                StringBuilder sb = new StringBuilder("onFailure: ");
                RequestHelper.log(this.error, sb, "Choli_removelike");
            }
        }
    }
}
