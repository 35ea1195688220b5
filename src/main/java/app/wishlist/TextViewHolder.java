/*
 * Holds a single title text view for a RecyclerView row, found once by id when the holder is
 * created.
 */
package app.wishlist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder extends RecyclerView.ViewHolder {
   public final TextView titleText;

   public TextViewHolder(View view) {
      super(view);
      this.titleText = (TextView)view.findViewById(2131362853);
   }
}
