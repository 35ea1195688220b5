/*
 * Shows IdName categories as checkboxes in a RecyclerView and keeps at most one of them marked
 * selected. The constructor picks the starting selection from an optional list of ids and writes
 * it into each IdName's selected flag. onBindViewHolder only mirrors that flag and hands each
 * checkbox click to SelectionClickListener in mode 1, together with the row position.
 */
package app.wishlist;

import android.view.LayoutInflater;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syrania.choli.buy.rent.Model.IdName;
import com.syrania.choli.buy.rent.R;

import java.util.ArrayList;

public final class CategoryAdapter extends RecyclerView.Adapter {
    /**
     * Ids to pre-select. When null or empty, the first category is chosen instead.
     */
    public final ArrayList names;
    public final ArrayList categories;
    /**
     * Row chosen at construction, or -1 when no id in names matches any category.
     */
    public int selectedIndex;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.categories.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder holder2 = (CategoryViewHolder) holder;
        IdName cat = (IdName) this.categories.get(position);
        holder2.checkBox.setText(cat.getName());

        // ✅ only update visual state
        holder2.checkBox.setChecked(cat.selected);
        Log.e("CheckBoxState", "CATEGORY_ID" + names);
        Log.e("CheckBoxState", "model.isSelected()" + cat.selected);
        Log.e("CheckBoxState", "model.getName()*" + cat.getName());

        // The listener captures position at bind time, so each rebind attaches a new listener with
        // the current position.
        holder2.checkBox.setOnClickListener(new SelectionClickListener(this, position, 1));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new CategoryViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.row_select_category, parent, false));
    }

    /** The Categories screen's list: nothing pre-chosen, so the first category is selected. */
    public CategoryAdapter(Context context, ArrayList<IdName> categoryList, RecyclerView rvMain) {
        this(context, categoryList, rvMain, null);
    }

    public CategoryAdapter(Context context, ArrayList<IdName> categoryList, RecyclerView rvMain, ArrayList<String> names) {
        ArrayList<IdName> categoryList2 = categoryList;
        this.names = names;
        this.categories = categoryList2;
        int i = -1;
        this.selectedIndex = -1;

        // Pre-select the first category whose id is in names, or the first one when names is empty
        if (names != null && !names.isEmpty()) {

            // Only the first match counts. For example, names ["7"] with category ids 3, 7 and 9
            // gives index 1.
            for (int j = 0; j < categoryList2.size(); j++) {
                if (names.contains(((IdName) categoryList2.get(j)).getId())) {
                    i = j;
                    break;
                }
            }
        } else {
            i = 0;
        }
        this.selectedIndex = i;

        // Clears every other flag, so exactly one category starts selected, or none when the index
        // stayed -1. An empty category list leaves the index at 0 but sets no flags.
        for (int j = 0; j < categoryList2.size(); j++) {
            categoryList2.get(j).selected = j == selectedIndex;
        }
    }
}
