/*
 * Holds the views of one charity row for CharityListAdapter. Each view is looked up once by
 * resource id when the holder is made, so binding does not search the tree again. One child view
 * is set to GONE here and stays hidden for every row this holder serves.
 */
package app.wishlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class CharityItemViewHolder extends ViewHolder {
   public final ImageView favoriteButton;
   public final ImageView imageView;
   public final LinearLayout itemLayout;
   public final TextView labelOne;
   public final TextView labelTwo;
   public final TextView labelThree;
   public final TextView cityText;
   public final RelativeLayout layoutOne;
   public final RelativeLayout layoutTwo;
   public final TextView priceText;

   public CharityItemViewHolder(CharityListAdapter adapter, View view) {
      super(view);
      // findViewById returns null if an id is absent from the inflated layout, and a later use of
      // that field then throws NullPointerException.
      this.labelOne = (TextView)view.findViewById(2131362612);
      this.labelTwo = (TextView)view.findViewById(2131362615);
      this.labelThree = (TextView)view.findViewById(2131362611);
      this.cityText = (TextView)view.findViewById(2131362614);
      this.itemLayout = (LinearLayout)view.findViewById(2131362527);
      this.favoriteButton = (ImageView)view.findViewById(2131361843);
      this.priceText = (TextView)view.findViewById(2131362616);
      ImageView firstIcon = (ImageView)view.findViewById(2131361837);
      ImageView secondIcon = (ImageView)view.findViewById(2131361838);
      this.layoutOne = (RelativeLayout)view.findViewById(2131362655);
      this.layoutTwo = (RelativeLayout)view.findViewById(2131361863);
      this.imageView = (ImageView)view.findViewById(2131362613);
      // Hiding happens once at creation rather than in each bind, so no bind step has to reset it.
      view.findViewById(2131361849).setVisibility(View.GONE);
   }
}
