/*
 * Feeds a list of banner items into an image slider: each page loads its image with Glide, shows
 * its name and, depending on the role in the shared session, shows a delete icon. The session is
 * fetched from MultiCallback's shared instance on every bind and kept in the session field, where
 * ConfirmDeleteListener later reads the token, so a page must be bound before its delete can run.
 * Tapping the icon leads through BannerDeleteListener to ConfirmDeleteListener.
 */
package app.wishlist;

import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.listeners.MultiCallback;
import app.session.SessionStore;
import com.smarteist.autoimageslider.SliderViewAdapter;

import com.syrania.choli.buy.rent.Model.New.GetBannerResponse;

import java.util.List;

public final class BannerAdapter extends SliderViewAdapter {
   public SessionStore session;
   /**
    * The caller's own list is kept, not a copy, so getCount and binding see any later change to
    * it.
    */
   public final List items;
   public final Context context;

   public BannerAdapter(Context context, List<GetBannerResponse.GetBannerItem> items) {
      this.context = context;
      this.items = items;
   }

   @Override
   public final void onBindViewHolder(SliderViewAdapter.ViewHolder viewHolder, int position) {
      BannerViewHolder holder = (BannerViewHolder)viewHolder;
      Context bannerContext = this.context;
      this.session = (SessionStore)MultiCallback.getInstance().target;
      List bannerItems = this.items;
      GetBannerResponse.GetBannerItem item = (GetBannerResponse.GetBannerItem)bannerItems.get(position);
      // Glide loads asynchronously; fitCenter scales the image to fit inside bannerImage while
      // keeping its aspect ratio.
      RequestBuilder request = Glide.with(bannerContext).load(item.image);
      ((RequestBuilder)request.fitCenter()).into(holder.bannerImage);
      String name = ((GetBannerResponse.GetBannerItem)bannerItems.get(position)).name;
      holder.nameText.setText(name);
      // Only the admin role may delete banners
      if("10".equals(this.session.get("PROFILE_ROLE"))) {
         holder.deleteIcon.setVisibility(View.VISIBLE);
      } else {
         // Visibility is set in both branches because holders are reused; otherwise an icon shown
         // for an earlier item would stay visible.
         holder.deleteIcon.setVisibility(View.GONE);
      }

      ImageView deleteIcon = holder.deleteIcon;
      // A new listener on each bind captures this item and position, replacing the one a reused
      // holder had before.
      BannerDeleteListener deleteListener = new BannerDeleteListener(this, item, position);
      deleteIcon.setOnClickListener(deleteListener);
   }

   @Override
   public final BannerViewHolder onCreateViewHolder(ViewGroup parent) {
      View view = LayoutInflater.from(parent.getContext()).inflate(2131558515, null);
      return new BannerViewHolder(this, view);
   }

   @Override
   public final int getCount() {
      return this.items.size();
   }
}
