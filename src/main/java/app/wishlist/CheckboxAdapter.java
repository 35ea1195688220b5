/*
 * Shows a list of IdName entries as check boxes that behave as a single choice. Each entry's
 * selected flag is the only selection state: onBindViewHolder copies it into the box, and
 * SelectionClickListener with action 0 rewrites all the flags and refreshes the list.
 */
package app.wishlist;

import androidx.recyclerview.widget.RecyclerView.Adapter;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.LayoutInflater;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syrania.choli.buy.rent.Model.IdName;
import com.syrania.choli.buy.rent.R;

import java.util.ArrayList;

public final class CheckboxAdapter extends Adapter {
   /**
    * This is the caller's own list, so selection flags written here and in SelectionClickListener
    * are visible to whoever passed it in.
    */
   public final ArrayList items;

   public CheckboxAdapter(Context context, ArrayList<IdName> categories, RecyclerView recyclerView) {
      this.items = categories;
      // The first entry starts out selected.
      if(categories != null && !categories.isEmpty()) {
         categories.get(0).selected = true;
      }

   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final void onBindViewHolder(ViewHolder holder, int position) {
      IdName category = (IdName)this.items.get(position);
      ((CheckViewHolder)holder).checkBox.setText(category.getName());
      ((CheckViewHolder)holder).checkBox.setChecked(category.selected);
      ((CheckViewHolder)holder).checkBox.setOnClickListener(new SelectionClickListener(this, position, 0));
   }

   @Override
   public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_items2, parent, false);
      return new CheckViewHolder(this, view);
   }
}
