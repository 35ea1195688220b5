package G4;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * View binding of the admin redeem-history screen (activity_admin_redeem_history). The content
 * layout is the empty state (emptyLayout), the list is also read as recyclerView and the refresh
 * layout as swipeRefresh.
 */
public final class RedeemHistoryBinding {
    public final LinearLayout rootView;
    public final ImageView actionIcon;
    public final RelativeLayout contentLayout;
    public final RelativeLayout emptyLayout;
    public final RecyclerView historyList;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final SwipeRefreshLayout swipeRefresh;
    public final ImageView backButton;

    public RedeemHistoryBinding(LinearLayout rootView, ImageView actionIcon, RelativeLayout contentLayout,
            RecyclerView historyList, SwipeRefreshLayout refreshLayout, ImageView backButton) {
        this.rootView = rootView;
        this.actionIcon = actionIcon;
        this.contentLayout = contentLayout;
        this.emptyLayout = contentLayout;
        this.historyList = historyList;
        this.recyclerView = historyList;
        this.refreshLayout = refreshLayout;
        this.swipeRefresh = refreshLayout;
        this.backButton = backButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
