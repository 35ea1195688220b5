/*
 * Holds the single image view of an ImageListAdapter row, looked up once by resource id when the
 * holder is created.
 */
package app.wishlist;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ImageViewHolder extends ViewHolder {
   public final ImageView imageView;

   public ImageViewHolder(ImageListAdapter adapter, View view) {
      super(view);
      this.imageView = (ImageView)view.findViewById(2131362258);
   }
}
