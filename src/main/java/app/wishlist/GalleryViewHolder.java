/*
 * Caches the views of one gallery-style row for ChatAdapter2, each found once by id when the
 * holder is created, and keeps the adapter so handlers made from the holder can reach it. Several
 * ids here also appear in ChatViewHolder2 under different field names; for example, 2131362818 is
 * infoLayout here and rowLayout there.
 */
package app.wishlist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

public final class GalleryViewHolder extends RecyclerView.ViewHolder {
   public final ChatAdapter2 adapter;
   public final LinearLayout actionLayout;
   public final ShapeableImageView avatarView;
   public final TextView countText;
   public final LinearLayout footerLayout;
   public final LinearLayout infoLayout;
   public final ShapeableImageView photoView;
   public final LinearLayout rowLayout;
   public final TextView subtitleText;
   public final TextView titleText;

   public GalleryViewHolder(ChatAdapter2 adapter, View view) {
      super(view);
      this.adapter = adapter;
      this.titleText = (TextView)view.findViewById(2131362867);
      this.subtitleText = (TextView)view.findViewById(2131362880);
      this.photoView = (ShapeableImageView)view.findViewById(2131362303);
      this.avatarView = (ShapeableImageView)view.findViewById(2131362315);
      this.infoLayout = (LinearLayout)view.findViewById(2131362818);
      this.actionLayout = (LinearLayout)view.findViewById(2131362355);
      this.footerLayout = (LinearLayout)view.findViewById(2131362373);
      this.rowLayout = (LinearLayout)view.findViewById(2131362362);
      this.countText = (TextView)view.findViewById(2131362845);
   }
}
