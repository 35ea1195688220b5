/*
 * Caches the name label and checkbox of one category selection row, each found once by id when the
 * row view is created, for CategorySelectAdapter to bind.
 */
package app.wishlist;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CategorySelectHolder extends ViewHolder {
    public final CheckBox checkBox;
    public final TextView nameView;

    public CategorySelectHolder(View view) {
        super(view);
        this.nameView = (TextView) view.findViewById(2131362055);
        this.checkBox = (CheckBox) view.findViewById(2131362053);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(2131362054);
    }
}
