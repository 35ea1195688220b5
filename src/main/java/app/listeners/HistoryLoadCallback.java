/*
 * Serves History_Activity as both the pull-to-refresh listener and the OkHttp callback of the
 * history request. A refresh stops the spinner, leaves selection-mode icons and calls loadHistory.
 * A network failure posts DelayedRunnable(18) to the UI thread. A reply is read on the callback
 * thread and handed to ResponseTask(29) after the item lists are cleared.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.syrania.choli.buy.rent.Activity.History_Activity;

import java.io.IOException;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import tasks.DelayedRunnable;
import app.api.ResponseTask;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class HistoryLoadCallback implements SwipeRefreshLayout.OnRefreshListener, Callback {
    public final History_Activity activity;

    public HistoryLoadCallback(History_Activity history_Activity) {
        this.activity = history_Activity;
    }

    public final void onRefresh() {
        History_Activity history_Activity = this.activity;
        // The spinner is stopped at once rather than when the reload finishes.
        history_Activity.refreshLayout.setRefreshing(false);
        history_Activity.rightIcon.setVisibility(View.GONE);
        history_Activity.loaderLayout.setVisibility(View.GONE);
        history_Activity.leftIcon.setVisibility(View.VISIBLE);
        history_Activity.loadHistory();
    }

    public final void onFailure(Call call, IOException iOException) {
        this.activity.runOnUiThread(new DelayedRunnable(18, this));
    }

    public final void onResponse(Call call, Response response) throws IOException {
        // string() consumes the body, so it is read once here and the text is handed on. The lists
        // are cleared on the UI thread, just before the UI task runs.
        String responseData = response.body().string();
        Log.e("SHOW_HISTORY", "responceapi: " + responseData);
        History_Activity history_Activity = this.activity;
        history_Activity.runOnUiThread(() -> {
        history_Activity.allItems.clear();
        history_Activity.historyItems.clear();
        });
        // runOnUiThread called off the main thread posts tasks in order, so the clear above runs
        // before this task reads the lists.
        history_Activity.runOnUiThread(new ResponseTask(this, response, responseData, 29));
    }
}
