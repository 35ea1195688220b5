/*
 * Makes a list behave as a single choice when an item is clicked: the flag at the captured
 * position becomes true, every other flag becomes false, and the whole adapter is refreshed.
 * Action 0 works on a CheckboxAdapter's items; any other action first stores the position in a
 * CategoryAdapter's selectedIndex and then updates its categories.
 */
package app.wishlist;

import androidx.recyclerview.widget.RecyclerView.Adapter;

import android.view.View;

import com.syrania.choli.buy.rent.Model.IdName;

public final class SelectionClickListener implements View.OnClickListener {
   public final int action;
   public final Adapter adapter;
   public final int position;

   public SelectionClickListener(Adapter adapterVar, int position, int action) {
      this.action = action;
      this.adapter = adapterVar;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      switch (action) {
         case 0:
            for(int i = 0; i < ((CheckboxAdapter)adapter).items.size(); ++i) {
               ((IdName)((CheckboxAdapter)adapter).items.get(i)).selected = i == position;
            }

            ((CheckboxAdapter)adapter).notifyDataSetChanged();
            break;
         default:
            // The adapter must match the action, since each branch casts it; a mismatch throws
            // ClassCastException.
            int selected = ((CategoryAdapter)adapter).selectedIndex = position;

            for(int i = 0; i < ((CategoryAdapter)adapter).categories.size(); ++i) {
               IdName category = (IdName)((CategoryAdapter)adapter).categories.get(i);
               category.selected = i == selected;
            }

            ((CategoryAdapter)adapter).notifyDataSetChanged();
      }

   }
}
