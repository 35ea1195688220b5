/*
 * Runnable that shows a short "Sorry, Something went wrong." toast for a failed
 * ProductLikeCallback request. The mode decides how the callback's owner is cast to reach an
 * Activity: 0 means a FeedAdapter, 1 a ProductAdapter2 through its host, and any other value a
 * ProductAdapter.
 */
package app.wishlist;

import android.widget.Toast;

import app.callbacks.ProductLikeCallback;

import okhttp3.Callback;

public final class ErrorToast implements Runnable {


    public final int mode;
    public final Callback callback;

    public ErrorToast(okhttp3.Callback responseCallback, int mode) {
        this.callback = responseCallback;
        this.mode=mode;

    }

    /**
     * Toast.makeText needs a Context, so each branch takes the Activity from a different adapter
     * type. A mode that does not match the owner's type throws ClassCastException.
     */
    @Override
    public void run() {
        switch (this.mode){
            case 0: {
                ProductLikeCallback likeCallback = (ProductLikeCallback) this.callback;
                Toast.makeText(((FeedAdapter) likeCallback.owner).activity,"Sorry, Something went wrong.", Toast.LENGTH_SHORT).show();

                break;
            }
            case 1: {
                ProductLikeCallback likeCallback = (ProductLikeCallback) this.callback;

                Toast.makeText(((ProductAdapter2) likeCallback.owner).host.getActivity(), "Sorry, Something went wrong.", Toast.LENGTH_SHORT).show();

                break;
            }
            default: {
                ProductLikeCallback likeCallback = (ProductLikeCallback) this.callback;
                Toast.makeText(((ProductAdapter) likeCallback.owner).activity, "Sorry, Something went wrong.", Toast.LENGTH_SHORT).show();

                break;
            }






        }



    }
}
