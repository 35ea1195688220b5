/*
 * Caches the views of one chat row, each found once by id when the holder is created, so
 * ChatAdapter2 can bind them without repeated lookups. The holder also keeps the adapter, so click
 * handlers built from it, such as ChatMessageClickListener, can reach the adapter's listener.
 */
package app.wishlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

public final class ChatViewHolder2 extends RecyclerView.ViewHolder {
   public final LinearLayout actionLayout;
   public final ShapeableImageView avatarView;
   public final ChatAdapter2 adapter;
   public final LinearLayout contentLayout;
   public final LinearLayout footerLayout;
   public final TextView headerText;
   public final ImageView iconView;
   public final TextView nameText;
   public final TextView pointsText;
   public final ShapeableImageView photoView;
   public final LinearLayout rowLayout;

   public ChatViewHolder2(ChatAdapter2 adapter, View view) {
      super(view);
      this.adapter = adapter;
      this.headerText = (TextView)view.findViewById(2131362868);
      // The same id is bound to infoLayout in GalleryViewHolder, and the ids for contentLayout and
      // actionLayout below map to actionLayout and footerLayout there. When matching the two
      // holders, go by id, not by field name.
      this.rowLayout = (LinearLayout)view.findViewById(2131362818);
      this.nameText = (TextView)view.findViewById(2131362881);
      this.iconView = (ImageView)view.findViewById(2131362304);
      this.photoView = (ShapeableImageView)view.findViewById(2131362302);
      this.avatarView = (ShapeableImageView)view.findViewById(2131362316);
      this.contentLayout = (LinearLayout)view.findViewById(2131362355);
      this.actionLayout = (LinearLayout)view.findViewById(2131362373);
      this.footerLayout = (LinearLayout)view.findViewById(2131362371);
      this.pointsText = (TextView)view.findViewById(2131362846);
   }
}
