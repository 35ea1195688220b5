/*
 * Holds the CheckBox of one inflated text_items2 row, so CheckboxAdapter can set its label,
 * checked state and click listener.
 */
package app.wishlist;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.syrania.choli.buy.rent.R;

public final class CheckViewHolder extends ViewHolder {
   public final CheckBox checkBox;

   public CheckViewHolder(CheckboxAdapter adapter, View view) {
      super(view);
      this.checkBox = (CheckBox)view.findViewById(R.id.radioButton);
      LinearLayout linearLayout = (LinearLayout)view.findViewById(R.id.layout);
   }
}
