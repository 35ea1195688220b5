/*
 * Header row for a collapsible report section: a single text view shows an arrow and the title,
 * for example ▼ City Wise Users when collapsed and ▲ when expanded.
 */
package app.wishlist;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.TextView;

import app.ui.ClickDispatcher;

public final class ExpandableHeaderHolder extends ViewHolder {
    public final TextView headerView;

    public ExpandableHeaderHolder(View view) {
        super(view);
        this.headerView = (TextView) view.findViewById(2131362862);
    }

    public final void bindHeader(String title, boolean expanded, Runnable runnable) {
        this.headerView.setText((expanded ? "▲ " : "▼ ").concat(title));
        // The listener is replaced on every bind, so a recycled header runs only its latest task.
        this.headerView.setOnClickListener(new ClickDispatcher(25, runnable));
    }
}
