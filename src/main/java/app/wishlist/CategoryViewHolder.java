/*
 * Holds the checkbox of one row_select_category row so CategoryAdapter can set its text, checked
 * state and click listener on each bind.
 */
package app.wishlist;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.syrania.choli.buy.rent.R;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final CheckBox checkBox;

    public CategoryViewHolder(CategoryAdapter categoryAdapter, View view) {
        super(view);
        this.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.container);
    }
}
