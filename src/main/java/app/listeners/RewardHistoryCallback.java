/*
 * Fills the reward history list from a Retrofit reply. A non-empty list is handed to the
 * activity's RewardHistoryAdapter and the list is shown. A failure, an error status, a missing
 * body or an empty list each show the empty layout instead. Every branch toggles the list and the
 * empty layout as a pair, so exactly one of them is visible afterwards.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.wishlist.RewardHistoryAdapter;

import com.syrania.choli.buy.rent.Activity.RewardHistoryActivity;
import com.syrania.choli.buy.rent.Model.New.RewardHistoryItem;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RewardHistoryCallback implements Callback<RewardHistoryItem> {
    public final RewardHistoryActivity activity;

    public RewardHistoryCallback(RewardHistoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Failure changes only visibility; the adapter keeps its previous items, which stay hidden
     * behind the empty layout.
     */
    @Override
    public final void onFailure(Call<RewardHistoryItem> call, Throwable t) {
        ((RecyclerView) activity.binding.historyList).setVisibility(View.GONE);
        ((RelativeLayout) activity.binding.emptyLayout).setVisibility(View.VISIBLE);
        Log.e("API_ERROR", "Failure: " + t.getMessage());
    }

    @Override
    public final void onResponse(Call<RewardHistoryItem> call, Response<RewardHistoryItem> response) {
        if (response.isSuccessful() && response.body() != null) {
            // Starting from an empty list means a null data wrapper or a null inner list falls
            // through to the empty-state branch instead of failing.
            List<RewardHistoryItem.RewardHistoryDataItem> data = new ArrayList<>();
            if (response.body().getData() != null && response.body().getData().getData() != null) {
                data = response.body().getData().getData();
            }
            if (data.isEmpty()) {
                ((RecyclerView) activity.binding.historyList).setVisibility(View.GONE);
                ((RelativeLayout) activity.binding.emptyLayout).setVisibility(View.VISIBLE);
            } else {
                ((RecyclerView) activity.binding.historyList).setVisibility(View.VISIBLE);
                ((RelativeLayout) activity.binding.emptyLayout).setVisibility(View.GONE);
                RewardHistoryAdapter rewardHistoryAdapter = activity.adapter;
                // The adapter takes the reply's list by reference, and notifyDataSetChanged
                // redraws every row because no per-item difference is computed.
                rewardHistoryAdapter.items = data;
                rewardHistoryAdapter.notifyDataSetChanged();
            }
        } else {
            ((RecyclerView) activity.binding.historyList).setVisibility(View.GONE);
            ((RelativeLayout) activity.binding.emptyLayout).setVisibility(View.VISIBLE);
            Log.e("API_ERROR", "Response not successful: " + response.code());
        }
    }
}
