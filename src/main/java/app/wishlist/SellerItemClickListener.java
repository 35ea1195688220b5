/*
 * Click handler for a charity item on the seller page. Type 0 opens the adapter's popup menu
 * anchored at the clicked view, with the item's current active flag. Any other type logs the
 * item's id and name and starts CharityDetailsActivity for it.
 */
package app.wishlist;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.syrania.choli.buy.rent.Activity.CharityDetailsActivity;
import com.syrania.choli.buy.rent.Model.CharityItem;

public final class SellerItemClickListener implements View.OnClickListener {
   public final int type;
   public final CharityItem model;
   public final SellerPageAdapter adapter;

   public SellerItemClickListener(SellerPageAdapter adapter, CharityItem model, int type) {
      this.type = type;
      this.adapter = adapter;
      this.model = model;
   }

   @Override
   public final void onClick(View view) {
      switch(this.type) {
      case 0:
         SellerPageAdapter popupAdapter = this.adapter;
         CharityItem item = this.model;
         popupAdapter.showPopupMenu(view, item, item.isActive);
         break;
      default:
         SellerPageAdapter pageAdapter = this.adapter;
         CharityItem clicked = this.model;
         Log.e("CHIZ_LOG", "model.get_id(): " + clicked.id);
         Log.e("CHIZ_LOG", "model.getName(): " + clicked.name);
         Intent intent = new Intent(pageAdapter.activity, CharityDetailsActivity.class);
         // The details screen gets the item id under PRODUCT_CLICK, the same key
         // ProductClickListener uses for Details.
         intent.putExtra("PRODUCT_CLICK", clicked.id);
         pageAdapter.activity.startActivity(intent);
      }

   }
}
