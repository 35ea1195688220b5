package app.events;

import android.widget.Toast;

import app.api.CategoryLoadCallback;
import app.api.CharityListCallback;
import app.api.ProductListCallback;
import app.api.ProfileFragment;
import util.ErrorReporter;

/**
 * UI-thread end of a failed list request, picked by kind: 20 the filter categories of the home
 * screen (CategoryLoadCallback), 21 the charity items and 22 the products of the profile screen
 * (CharityListCallback / ProductListCallback). The loader closes and the error shows as a toast.
 */
public final class FailureRunnable implements Runnable {
    public final int kind;
    public final Object callback;
    public final Throwable error;

    public FailureRunnable(int kind, Object callback, Throwable error) {
        this.kind = kind;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        ErrorReporter.dismiss();
        switch (kind) {
            case 20:
                Toast.makeText(((CategoryLoadCallback) callback).fragment.requireActivity(),
                        "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                break;
            default: {
                ProfileFragment owner = kind == 21 ? ((CharityListCallback) callback).owner
                        : ((ProductListCallback) callback).owner;
                owner.refreshLayout.setRefreshing(false);
                Toast.makeText(owner.requireActivity(), "Failed: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
