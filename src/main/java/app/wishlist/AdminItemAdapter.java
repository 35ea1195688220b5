/*
 * Shows admin report groups in a RecyclerView. Each row binds one ItemGroup from the list passed
 * in. Its text and avatar URL come from the group's first user triple, and its middle label comes
 * from the group's reason. onCreateViewHolder inflates the row and wraps it in ItemViewHolder2.
 * onBindViewHolder fills it and attaches two ReportRemoveClickListener instances carrying this
 * adapter and the reported user id. The list is held by reference, so changes the caller makes to
 * it show up in getItemCount.
 */
package app.wishlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.listeners.MultiCallback;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.session.SessionStore;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.syrania.choli.buy.rent.Activity.AdminControlActivity;
import com.syrania.choli.buy.rent.Model.ItemGroup;
import com.syrania.choli.buy.rent.Model.TextTriple;

import java.util.ArrayList;

public final class AdminItemAdapter extends Adapter {
   public final AdminControlActivity activity;
   public final ArrayList<ItemGroup> items;
   public SessionStore prefs;

   public AdminItemAdapter(AdminControlActivity activity, ArrayList<ItemGroup> items) {
      this.activity = activity;
      this.items = items;
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final void onBindViewHolder(ViewHolder holder, int position) {
      ItemViewHolder2 itemHolder = (ItemViewHolder2)holder;
      AdminControlActivity activity = this.activity;
      // prefs is re-read from the MultiCallback singleton's target on every bind, so it holds
      // whatever store is current at bind time. The cast throws ClassCastException if that target
      // is not a SessionStore.
      this.prefs = (SessionStore)MultiCallback.getInstance().target;
      ItemGroup group = (ItemGroup)this.items.get(position);
      // The row position indexes the report list; the row shows the first of this report's own
      // users.
      TextTriple triple = (TextTriple)group.users.get(0);
      // Triple parts map as first to the detail line, second to the title and third to the image
      // URL. A group with an empty users list makes get(0) throw IndexOutOfBoundsException.
      String imageUrl = triple.third;
      itemHolder.titleView.setText(triple.second);
      itemHolder.priceView.setText(group.reason);
      // The image that follows is center-cropped and then circle-cropped, so it fills the view
      // before being clipped to a circle.
      itemHolder.detailView.setText(triple.first);
      ((RequestBuilder)((RequestBuilder)Glide.with(activity).load(imageUrl).centerCrop()).circleCrop()).into(itemHolder.image);
      // Kind 0 goes on the container and kind 1 on the whole row; both get the reported user's id.
      itemHolder.container.setOnClickListener(new ReportRemoveClickListener(this, group.toUserId, 0));
      itemHolder.itemView.setOnClickListener(new ReportRemoveClickListener(this, group.toUserId, 1));
   }

   @Override
   public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // viewType is ignored, so every row uses one layout. It is inflated with attachToRoot false
      // because RecyclerView attaches the view itself.
      return new ItemViewHolder2(this, LayoutInflater.from(parent.getContext()).inflate(2131558527, parent, false));
   }
}
