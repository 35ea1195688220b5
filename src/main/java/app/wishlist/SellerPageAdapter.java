/*
 * Lists a seller's charity items on Seller_Page and offers a show-or-hide popup for each.
 * onBindViewHolder reads the profile role from the SessionStore held by the MultiCallback
 * singleton to decide whether the menu button is visible. It also dims inactive items and fills
 * the location from the item's first seller. The menu button gets a SellerItemClickListener with
 * code 0, which calls showPopupMenu; the row gets code 1, which opens the details screen. The
 * popup listeners are tagged 1 where CharityListAdapter uses 0.
 */
package app.wishlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.listeners.MultiCallback;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.session.SessionStore;
import com.bumptech.glide.Glide;
import com.syrania.choli.buy.rent.Activity.Seller_Page;
import com.syrania.choli.buy.rent.Model.CharityItem;
import com.syrania.choli.buy.rent.Model.Seller;

import java.util.ArrayList;

public final class SellerPageAdapter extends Adapter {
   public final Seller_Page activity;
   public final ArrayList<CharityItem> items;
   public SessionStore prefs;

   public SellerPageAdapter(Seller_Page activity, ArrayList<CharityItem> items) {
      this.activity = activity;
      this.items = items;
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final void onBindViewHolder(ViewHolder holder, int position) {
      SellerItemViewHolder itemHolder = (SellerItemViewHolder)holder;
      Seller_Page activity = this.activity;
      // Re-read on each bind. The role value returned by getString must be non-null, since equals
      // is called on it.
      this.prefs = (SessionStore)MultiCallback.getInstance().target;
      CharityItem item = (CharityItem)this.items.get(position);
      // The menu button is only visible for role "10"
      if (this.prefs.getString("PROFILE_ROLE").equals("10")) {
         itemHolder.favoriteButton.setVisibility(View.VISIBLE);
      } else {
         itemHolder.favoriteButton.setVisibility(View.GONE);
      }

      // The listener is attached whether or not the button is visible; a GONE view receives no
      // clicks.
      itemHolder.favoriteButton.setOnClickListener(new SellerItemClickListener(this, item, 0));
      // Alpha is set in both branches, so a recycled row dimmed for an inactive item returns to
      // full opacity for an active one.
      if (!item.isActive) {
         itemHolder.itemLayout.setAlpha(0.3F);
      } else {
         itemHolder.itemLayout.setAlpha(1.0F);
      }

      Glide.with(activity).load(item.image).into(itemHolder.imageView);
      ArrayList sellers = item.sellers;
      // The location comes from the first entry of the item's own seller list.
      String location = ((Seller)sellers.get(0)).seller_city + ", " + ((Seller)sellers.get(0)).seller_state;
      // An empty seller list makes get(0) throw IndexOutOfBoundsException before the location is
      // set.
      itemHolder.cityText.setText(location);
      itemHolder.labelTwo.setVisibility(View.GONE);
      itemHolder.labelThree.setVisibility(View.GONE);
      itemHolder.labelOne.setVisibility(View.GONE);
      itemHolder.priceText.setText("For Charity");
      // Unlike CharityListAdapter, this adapter also hides both icon views.
      itemHolder.iconA.setVisibility(View.GONE);
      itemHolder.iconB.setVisibility(View.GONE);
      itemHolder.layoutOne.setVisibility(View.GONE);
      itemHolder.layoutTwo.setVisibility(View.GONE);
      itemHolder.itemView.setOnClickListener(new SellerItemClickListener(this, item, 1));
   }

   @Override
   public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Uses the same layout resource as CharityListAdapter, wrapped in SellerItemViewHolder
      // instead.
      return new SellerItemViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(2131558472, parent, false));
   }

   public final void showPopupMenu(View anchor, CharityItem item, boolean isActive) {
      View popupView = LayoutInflater.from(this.activity).inflate(2131558529, (ViewGroup)null);
      // WRAP_CONTENT in both dimensions and focusable. Inflated with a null parent, so the window
      // sizes to its content.
      PopupWindow popup = new PopupWindow(popupView, -2, -2, true);
      TextView hiddenOption = (TextView)popupView.findViewById(2131362860);
      TextView actionOption = (TextView)popupView.findViewById(2131362854);
      TextView toggleOption = (TextView)popupView.findViewById(2131362863);
      ((TextView)popupView.findViewById(2131362843)).setVisibility(View.GONE);
      hiddenOption.setVisibility(View.GONE);
      String toggleText;
      if (isActive) {
         toggleText = "Hide";
      } else {
         toggleText = "Show";
      }

      toggleOption.setText(toggleText);
      // Both popup listeners carry code 1 and the popup window, and the toggle also receives the
      // isActive value shown in its label.
      actionOption.setOnClickListener(new ItemActionClickListener(this, item, popup, 1));
      toggleOption.setOnClickListener(new PopupActionListener(this, isActive, item, popup, 1));
      popup.setElevation(10.0F);
      // Shown directly under the anchor view with no offset.
      popup.showAsDropDown(anchor, 0, 0);
   }
}
