/*
 * Holds the name and count text views of one category row, looked up once when the row is created
 * and filled by AdminReportAdapter for viewType 4.
 */
package app.wishlist;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.TextView;

public final class CategoryProductHolder extends ViewHolder {
    public final TextView categoryName;
    public final TextView count;

    public CategoryProductHolder(View view) {
        super(view);
        this.categoryName = (TextView) view.findViewById(2131362849);
        this.count = (TextView) view.findViewById(2131362848);
    }
}
