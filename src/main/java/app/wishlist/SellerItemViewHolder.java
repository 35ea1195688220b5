/*
 * Holds the views of one charity row on the seller page, each looked up once by resource id when
 * the holder is created. It finds the same ids as CharityItemViewHolder but also keeps the two
 * icon views, which SellerPageAdapter hides on every bind.
 */
package app.wishlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class SellerItemViewHolder extends ViewHolder {
   public final ImageView favoriteButton;
   public final ImageView iconA;
   public final ImageView iconB;
   public final ImageView imageView;
   public final LinearLayout itemLayout;
   public final TextView labelOne;
   public final TextView labelTwo;
   public final TextView labelThree;
   public final TextView cityText;
   public final RelativeLayout layoutOne;
   public final RelativeLayout layoutTwo;
   public final TextView priceText;

   public SellerItemViewHolder(SellerPageAdapter adapter, View view) {
      super(view);
      this.favoriteButton = (ImageView)view.findViewById(2131361843);
      this.itemLayout = (LinearLayout)view.findViewById(2131362527);
      this.labelOne = (TextView)view.findViewById(2131362612);
      this.labelTwo = (TextView)view.findViewById(2131362615);
      this.labelThree = (TextView)view.findViewById(2131362611);
      this.imageView = (ImageView)view.findViewById(2131362613);
      this.priceText = (TextView)view.findViewById(2131362616);
      this.layoutOne = (RelativeLayout)view.findViewById(2131362655);
      this.layoutTwo = (RelativeLayout)view.findViewById(2131361863);
      this.iconA = (ImageView)view.findViewById(2131361837);
      this.iconB = (ImageView)view.findViewById(2131361838);
      this.cityText = (TextView)view.findViewById(2131362614);
      // Hidden once at creation and not changed by binding, so it stays gone across recycling.
      view.findViewById(2131361849).setVisibility(View.GONE);
   }
}
