/*
 * Lists a profile's charity items in a RecyclerView hosted by ProfileFragment and offers a
 * per-item popup for showing or hiding them. onBindViewHolder fills a CharityItemViewHolder from
 * one CharityItem and dims inactive items. It attaches two CharityClickListener instances: code 0
 * on the menu button and code 1 on the whole row. showPopupMenu builds a PopupWindow whose toggle
 * and action entries get listeners tagged with code 0, where SellerPageAdapter uses 1. prefs and
 * session are refreshed from the MultiCallback singleton on every bind.
 */
package app.wishlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.api.ProfileFragment;
import app.listeners.MultiCallback;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.session.SessionStore;
import com.bumptech.glide.Glide;
import com.syrania.choli.buy.rent.Model.CharityItem;
import com.syrania.choli.buy.rent.Model.Seller;

import java.util.ArrayList;

public final class CharityListAdapter extends Adapter {
   public final ProfileFragment host;
   public final ArrayList<CharityItem> items;
   public SessionStore prefs;
   /** The same store as prefs; ClickActionListener reads it as session. */
   public SessionStore session;
   /**
    * Points back at this adapter. It is assigned in the constructor, so it is never null once
    * construction finishes.
    */
   public final CharityListAdapter selfRef;

   public CharityListAdapter(ProfileFragment host, ArrayList<CharityItem> items) {
      this.host = host;
      this.items = items;
      this.selfRef = this;
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final void onBindViewHolder(ViewHolder holder, int position) {
      CharityItemViewHolder itemHolder = (CharityItemViewHolder)holder;
      Fragment host = this.host;
      // requireActivity throws IllegalStateException when the fragment is not attached, so binding
      // a row of a detached fragment fails here before any view is touched. The returned activity
      // is not kept.
      host.requireActivity();
      this.prefs = (SessionStore)MultiCallback.getInstance().target;
      this.session = this.prefs;
      CharityItem item = (CharityItem)this.items.get(position);
      Glide.with(host).load(item.image).into(itemHolder.imageView);
      // Alpha is set in both branches because holders are recycled. Otherwise a row dimmed to 0.3
      // for an inactive item would stay dim when reused for an active one.
      if (!item.isActive) {
         itemHolder.itemLayout.setAlpha(0.3F);
      } else {
         itemHolder.itemLayout.setAlpha(1.0F);
      }

      ArrayList sellers = item.sellers;
      // The location comes from the item's first seller.
      String location = ((Seller)sellers.get(0)).seller_city + ", " + ((Seller)sellers.get(0)).seller_state;
      // The seller list must hold at least one entry, or get(0) throws IndexOutOfBoundsException.
      // A null city or state is concatenated as the text "null".
      itemHolder.priceText.setText("For Charity");
      // Price layouts and all three labels are hidden, so the row shows the image, the location
      // and the fixed price text without those extras.
      itemHolder.layoutOne.setVisibility(View.GONE);
      itemHolder.layoutTwo.setVisibility(View.GONE);
      itemHolder.cityText.setText(location);
      itemHolder.labelThree.setVisibility(View.GONE);
      itemHolder.labelTwo.setVisibility(View.GONE);
      itemHolder.labelOne.setVisibility(View.GONE);
      ImageView favoriteButton = itemHolder.favoriteButton;
      // The menu button is forced visible on every bind, unlike SellerPageAdapter, where it
      // depends on the profile role.
      favoriteButton.setVisibility(View.VISIBLE);
      favoriteButton.setOnClickListener(new CharityClickListener(this, item, 0));
      itemHolder.itemView.setOnClickListener(new CharityClickListener(this, item, 1));
   }

   @Override
   public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new CharityItemViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(2131558472, parent, false));
   }

   public final void showPopupMenu(View anchor, CharityItem item, boolean isActive) {
      // Inflated with a null parent, so root layout params from the XML are not applied and the
      // window sizes itself.
      View popupView = LayoutInflater.from(this.host.requireActivity()).inflate(2131558529, (ViewGroup)null);
      // -2 is WRAP_CONTENT for both width and height, and the final true makes the window
      // focusable.
      PopupWindow popup = new PopupWindow(popupView, -2, -2, true);
      TextView hiddenOption = (TextView)popupView.findViewById(2131362860);
      TextView actionOption = (TextView)popupView.findViewById(2131362854);
      TextView toggleOption = (TextView)popupView.findViewById(2131362863);
      ((TextView)popupView.findViewById(2131362843)).setVisibility(View.GONE);
      hiddenOption.setVisibility(View.GONE);
      String toggleText;
      // The label reflects the current state: an active item offers Hide and an inactive one Show.
      // The same isActive value is also passed to PopupActionListener.
      if (isActive) {
         toggleText = "Hide";
      } else {
         toggleText = "Show";
      }

      toggleOption.setText(toggleText);
      // Both listeners receive the popup window itself along with the item.
      toggleOption.setOnClickListener(new PopupActionListener(this, isActive, item, popup, 0));
      actionOption.setOnClickListener(new ItemActionClickListener(this, item, popup, 0));
      popup.setElevation(10.0F);
      // Shown directly below the anchor with zero x and y offsets.
      popup.showAsDropDown(anchor, 0, 0);
   }
}
