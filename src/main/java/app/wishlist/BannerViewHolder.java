/*
 * Holds one slider page's image, name text and delete icon, each found once by id when the page
 * view is created, so BannerAdapter can fill them on every bind.
 */
package app.wishlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.smarteist.autoimageslider.SliderViewAdapter;

public final class BannerViewHolder extends SliderViewAdapter.ViewHolder {
   public final ImageView bannerImage;
   public final ImageView deleteIcon;
   public final TextView nameText;

   public BannerViewHolder(BannerAdapter adapter, View view) {
      super(view);
      this.bannerImage = (ImageView)view.findViewById(2131362266);
      this.nameText = (TextView)view.findViewById(2131361896);
      this.deleteIcon = (ImageView)view.findViewById(2131361829);
   }
}
