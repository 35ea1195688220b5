/*
 * Shows a list of image URLs in a RecyclerView, one ImageViewHolder per URL, loading each with
 * Glide into the holder's image view. The click listener passed in only decides whether rows are
 * clickable. When it is non-null, each new row view gets an ImageClickListener built with code 14
 * and this adapter.
 */
package app.wishlist;

import android.view.LayoutInflater;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import handlers.ImageClickListener;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public final class ImageListAdapter extends Adapter {
   public final Activity activity;
   public final View.OnClickListener clickListener;
   public final ArrayList<String> imageUrls;

   public ImageListAdapter(Activity activity, ArrayList<String> imageUrls, View.OnClickListener clickListener) {
      this.activity = activity;
      this.imageUrls = imageUrls;
      this.clickListener = clickListener;
   }

   @Override
   public final int getItemCount() {
      return this.imageUrls.size();
   }

   @Override
   public final void onBindViewHolder(ViewHolder holder, int position) {
      ImageViewHolder imageHolder = (ImageViewHolder)holder;
      String imageUrl = (String)this.imageUrls.get(position);
      // Glide is tied to the activity, so loads follow its lifecycle. Loading into a recycled
      // holder's ImageView replaces the earlier request on that view.
      Glide.with(this.activity).load(imageUrl).into(imageHolder.imageView);
   }

   @Override
   public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(2131558530, parent, false);
      // Set once per created view, not per bind, so no position is handed to the listener from
      // here.
      if (this.clickListener != null) {
         view.setOnClickListener(new ImageClickListener(14, this));
      }

      return new ImageViewHolder(this, view);
   }
}
