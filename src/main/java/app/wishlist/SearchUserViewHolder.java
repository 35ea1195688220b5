/*
 * Holds the name, city, image and mobile-number views of one search result row for
 * SearchUserAdapter. Each is looked up once by resource id when the holder is created.
 */
package app.wishlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class SearchUserViewHolder extends ViewHolder {
   public final TextView cityText;
   public final ImageView imageView;
   public final TextView nameText;
   public final TextView whatsappText;

   public SearchUserViewHolder(SearchUserAdapter adapter, View view) {
      super(view);
      this.nameText = (TextView)view.findViewById(2131361915);
      this.cityText = (TextView)view.findViewById(2131361914);
      this.imageView = (ImageView)view.findViewById(2131361880);
      this.whatsappText = (TextView)view.findViewById(2131361916);
   }
}
