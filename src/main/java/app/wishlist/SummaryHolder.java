/*
 * Holds the six total counters of the report summary card, each found once by id.
 * AdminReportAdapter writes each number from AdminReportResponse as text when it binds viewType 0,
 * so the holder keeps no values of its own.
 */
package app.wishlist;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.TextView;

public final class SummaryHolder extends ViewHolder {
    public final TextView totalAppUsers;
    public final TextView totalProducts;
    public final TextView totalRent;
    public final TextView totalSell;
    public final TextView totalSellers;
    public final TextView totalViewers;

    public SummaryHolder(View view) {
        super(view);
        this.totalProducts = (TextView) view.findViewById(2131362884);
        this.totalSell = (TextView) view.findViewById(2131362886);
        this.totalRent = (TextView) view.findViewById(2131362885);
        this.totalAppUsers = (TextView) view.findViewById(2131362888);
        this.totalSellers = (TextView) view.findViewById(2131362887);
        this.totalViewers = (TextView) view.findViewById(2131362889);
    }
}
