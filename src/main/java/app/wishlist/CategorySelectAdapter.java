/*
 * Shows categories as checkbox rows whose checked state comes from each CategoriesModel's selected
 * flag, and also turns on the rows whose ids appear in selectedIds. Binding writes back into the
 * models, so a category pre-checked from selectedIds stays selected in its model afterwards.
 * Clicks go to a CheckboxClickListener built with this adapter and the row position.
 */
package app.wishlist;

import androidx.recyclerview.widget.RecyclerView.Adapter;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.LayoutInflater;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;

import app.selection.CheckboxClickListener;
import com.syrania.choli.buy.rent.Model.New.CategoriesModel;

import java.util.ArrayList;

public final class CategorySelectAdapter extends Adapter {
    public final ArrayList<CategoriesModel> categories;
    /**
     * Ids to pre-check; when this is null or empty, only the models' own flags decide.
     */
    public final ArrayList selectedIds;

    public CategorySelectAdapter(Context context, ArrayList<CategoriesModel> arrayList, ArrayList<String> arrayList2) {
        this.categories = arrayList;
        this.selectedIds = arrayList2;
    }

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        CategorySelectHolder categorySelectHolder = (CategorySelectHolder) viewHolder;
        CategoriesModel categoriesModel = (CategoriesModel) this.categories.get(position);
        categorySelectHolder.nameView.setText(categoriesModel.getName());
        boolean isSelected = ((CategoriesModel) this.categories.get(position)).isSelected();
        CheckBox checkBox = categorySelectHolder.checkBox;
        checkBox.setChecked(isSelected);
        checkBox.setTag(this.categories.get(position));
        checkBox.setOnClickListener(new CheckboxClickListener(this, position, 2));
        ArrayList arrayList = this.selectedIds;
        if (arrayList == null || arrayList.isEmpty()) {
            return;
        }
        // Pre-check categories whose id is in the given selection.
        for (int index = 0; index < this.selectedIds.size(); index++) {
            // Matching ignores case, so a selected id ab12 matches a category id AB12. A match
            // only ever sets the box to checked and never clears it.
            if (((String) this.selectedIds.get(index)).equalsIgnoreCase(categoriesModel.getId())) {
                checkBox.setChecked(true);
                ((CategoriesModel) this.categories.get(position)).setSelected(checkBox.isChecked());
            }
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CategorySelectHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558500, viewGroup, false));
    }
}
