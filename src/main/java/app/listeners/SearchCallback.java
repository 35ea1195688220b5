/*
 * Shows search results on the SearchActivity. Every outcome first calls ErrorReporter.hide,
 * matching the ErrorReporter.show that SearchClickListener calls before sending. Then either the
 * results list with the new items or the empty layout is made visible, never both.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.wishlist.SearchUserAdapter;

import com.syrania.choli.buy.rent.Activity.SearchActivity;
import com.syrania.choli.buy.rent.Model.New.SearchApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ErrorReporter;

public final class SearchCallback implements Callback<SearchApiResponse> {
    public final SearchActivity activity;

    public SearchCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<SearchApiResponse> call, Response<SearchApiResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            ErrorReporter.hide();
            activity.emptyLayout.setVisibility(View.GONE);
            activity.resultsList.setVisibility(View.VISIBLE);
            // activity.items and the adapter end up holding the same list, so the adapter shows
            // exactly what the activity stores.
            activity.items = response.body().getData().getData();
            SearchUserAdapter searchAdapter = activity.searchAdapter;
            searchAdapter.items = activity.items;
            searchAdapter.notifyDataSetChanged();
        } else {
            Log.e("API Error", "Code: " + response.code());
            ErrorReporter.hide();
            // Error statuses and missing bodies leave the old items in place but hide the list
            // behind the empty layout.
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.resultsList.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onFailure(Call<SearchApiResponse> call, Throwable t) {
        // The throwable is passed to Log.e so its stack trace is logged along with the message.
        Log.e("API Failure", t.getMessage(), t);
        ErrorReporter.hide();
        activity.emptyLayout.setVisibility(View.VISIBLE);
        activity.resultsList.setVisibility(View.GONE);
    }
}
