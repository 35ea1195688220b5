/*
 * Loads the admin redeem history into AdminRedeemHistory's list. On success it shows the recycler
 * view, hides the empty layout, and stores a new RedeemAdapter for the returned items in the
 * activity's historyAdapter field before attaching it. The failure and error paths hide the list,
 * show the empty layout and toast a message. Visibility is set before any data work, so each path
 * leaves exactly one of the two views visible.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wishlist.RedeemAdapter;
import com.syrania.choli.buy.rent.Activity.AdminRedeemHistory;
import com.syrania.choli.buy.rent.Model.New.AdminRedeemResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RedeemHistoryCallback implements Callback<AdminRedeemResponse> {
    public final AdminRedeemHistory activity;

    public RedeemHistoryCallback(AdminRedeemHistory adminredeemhistory) {
        activity = adminredeemhistory;
    }

    @Override
    public final void onFailure(Call<AdminRedeemResponse> call, Throwable throwable) {
        ((RecyclerView) activity.binding.recyclerView).setVisibility(View.GONE);
        ((RelativeLayout) activity.binding.emptyLayout).setVisibility(View.VISIBLE);
        Toast.makeText(activity, (new StringBuilder("Error: ")).append(throwable.getMessage()).toString(), 
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Call<AdminRedeemResponse> call, Response<AdminRedeemResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            ((RecyclerView) activity.binding.recyclerView).setVisibility(View.VISIBLE);
            ((RelativeLayout) activity.binding.emptyLayout).setVisibility(View.GONE);
            // The items sit two levels down, in the data object inside the response body.
            List<AdminRedeemResponse.RedeemItem> redeemitem = response.body().getData().getData();
            RecyclerView recyclerview = (RecyclerView) activity.binding.recyclerView;
            LinearLayoutManager layoutmanager = new LinearLayoutManager(activity);
            recyclerview.setLayoutManager(layoutmanager);
            // The adapter is kept on the activity as well as set on the list, so other code on the
            // activity can reach the same instance.
            activity.historyAdapter = new RedeemAdapter(activity, redeemitem);
            ((RecyclerView) activity.binding.recyclerView).setAdapter(activity.historyAdapter);
            return;
        } else {
            ((RecyclerView) activity.binding.recyclerView).setVisibility(View.GONE);
            ((RelativeLayout) activity.binding.emptyLayout).setVisibility(View.VISIBLE);
            // A non-2xx code and a 2xx response with an empty body both land here with the same
            // message.
            Toast.makeText(activity, "Failed to fetch data", Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
