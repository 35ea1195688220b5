/*
 * Handles the outcome of a banner delete against the BannerAdapter it was built with. A successful
 * response whose body has issuccess set removes the row at the stored position if that index still
 * exists, then refreshes the list. Any parsed body otherwise has its server message shown as a
 * toast, and with no body the HTTP status message is used.
 */
package app.common;

import android.widget.Toast;

import app.wishlist.BannerAdapter;
import com.syrania.choli.buy.rent.Model.New.DeleteBannerResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback of the admin banner delete (DELETE banner/{id}). On success the banner at
 * position leaves the slider; otherwise the failure is shown as a toast.
 */
public final class RefreshCallback implements Callback<DeleteBannerResponse> {
    public final int position;
    public final BannerAdapter adapter;

    public RefreshCallback(int position, BannerAdapter adapter) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public final void onResponse(Call<DeleteBannerResponse> call, Response<DeleteBannerResponse> response) {
        DeleteBannerResponse body = response.body();
        if (response.isSuccessful() && body != null && body.issuccess) {
            // Guards against the list having shrunk since the request was sent; an out-of-range
            // position removes nothing, but the list is still refreshed.
            if (this.position >= 0 && this.position < this.adapter.items.size()) {
                this.adapter.items.remove(this.position);
            }
            this.adapter.notifyDataSetChanged();
            Toast.makeText(this.adapter.context, body.message, Toast.LENGTH_SHORT).show();
        } else if (body != null) {
            Toast.makeText(this.adapter.context, body.message, Toast.LENGTH_SHORT).show();
        } else {
            // Reached when Retrofit parsed no body, as it does for a non-2xx status;
            // response.message() is the HTTP reason phrase.
            Toast.makeText(this.adapter.context, "Error: " + response.message(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onFailure(Call<DeleteBannerResponse> call, Throwable t) {
        t.printStackTrace();
        Toast.makeText(this.adapter.context, "Sorry, Something went wrong.", Toast.LENGTH_SHORT).show();
    }
}
