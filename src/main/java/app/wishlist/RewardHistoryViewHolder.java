/*
 * Holds the points, description and date text views of one reward history row. Each is looked up
 * once by resource id when RewardHistoryAdapter creates the holder.
 */
package app.wishlist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class RewardHistoryViewHolder extends ViewHolder {
   public final TextView dateText;
   public final TextView descriptionText;
   public final TextView pointsText;

   public RewardHistoryViewHolder(View view) {
      super(view);
      this.pointsText = (TextView)view.findViewById(2131361905);
      this.descriptionText = (TextView)view.findViewById(2131362122);
      this.dateText = (TextView)view.findViewById(2131362111);
   }
}
