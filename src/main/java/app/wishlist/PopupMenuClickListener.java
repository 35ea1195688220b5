/*
 * Handles the items of a product's popup menu from ProductAdapter2, with action choosing the item:
 * 0 opens Edit_Categories prefilled with the product, 1 asks for delete confirmation in a dialog,
 * and any other value opens ProductBookingActivity for the product. Activities are started from
 * the adapter's host fragment, and every path dismisses the popup after its work is done.
 */
package app.wishlist;

import androidx.fragment.app.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syrania.choli.buy.rent.Activity.Edit_Categories;
import com.syrania.choli.buy.rent.Activity.ProductBookingActivity;
import com.syrania.choli.buy.rent.Model.Product;
import com.syrania.choli.buy.rent.R;
import app.listeners.ClickActionListener;
import app.ui.DismissClickListener;

public final class PopupMenuClickListener implements View.OnClickListener {
   public final int action;
   /**
    * Its host field supplies the Fragment that serves as context and starts the activities.
    */
   public final ProductAdapter2 host;
   public final Product product;
   public final PopupWindow popup;

   public PopupMenuClickListener(ProductAdapter2 host, Product product, PopupWindow popup, int action) {
      this.action = action;
      this.host = host;
      this.product = product;
      this.popup = popup;
   }

   @Override
   public final void onClick(View view) {
      Product model_product;
      Fragment fragmentVar;
      Intent newActivity;
      Bundle editbundle;
      switch (action) {
         case 0:
            model_product = product;
            fragmentVar = host.host;
            newActivity = new Intent(fragmentVar.requireActivity(), Edit_Categories.class);
            editbundle = new Bundle();
            // The photo list and category ids go into a Bundle as string array lists; the scalar
            // fields are added directly as extras under EDIT_PRODUCT_ keys.
            editbundle.putStringArrayList("EDIT_SELECT_PHOTO", model_product.images);
            editbundle.putStringArrayList("EDIT_CATE_ID", model_product.categoryId);
            newActivity.putExtras(editbundle);
            newActivity.putExtra("EDIT_PRODUCT_ID", model_product._id);
            newActivity.putExtra("EDIT_PRODUCT_NAME", model_product.name);
            newActivity.putExtra("EDIT_PRODUCT_PRICE", model_product.price);
            newActivity.putExtra("EDIT_PRODUCT_MRP", model_product.mrp);
            newActivity.putExtra("EDIT_PRODUCT_DISCOUNT", model_product.discount);
            newActivity.putExtra("EDIT_PRODUCT_DETAILS", model_product.description);
            newActivity.putExtra("EDIT_PRODUCT_suitableFor", model_product.suitableFor);
            newActivity.putExtra("EDIT_PRODUCT_isSell", model_product.isSell);
            newActivity.putExtra("EDIT_PRODUCT_materialCount", model_product.materialAge);
            newActivity.putExtra("EDIT_PRODUCT_materialOffset", model_product.materialOffset);
            fragmentVar.startActivity(newActivity);
            popup.dismiss();
            break;
         case 1:
            String productId = product._id;
            // The dialog is not cancelable, so back presses and outside touches do not close it.
            Dialog dialog = new Dialog(this.host.host.requireActivity(), 2132017915);
            dialog.setContentView(2131558619);
            dialog.setCancelable(false);
            TextView txt_title = (TextView)dialog.findViewById(R.id.titleView);
            TextView txt_msg = (TextView)dialog.findViewById(R.id.messageView);
            Button btn_yes = (Button)dialog.findViewById(R.id.yesButton2);
            Button btn_no = (Button)dialog.findViewById(R.id.noButton2);
            txt_title.setText("Delete?");
            txt_msg.setText("Are you sure want to Delete this item?");
            btn_yes.setText("Yes");
            btn_no.setText("No");
            // Yes hands the adapter, dialog and product id to ClickActionListener with action 5;
            // No gets a DismissClickListener for the same dialog.
            btn_yes.setOnClickListener(new ClickActionListener(host, dialog, productId, 5));
            btn_no.setOnClickListener(new DismissClickListener(dialog, 19));
            dialog.show();
            // The popup closes right away, while the dialog stays on screen on its own.
            popup.dismiss();
            break;
         // Any action other than 0 or 1 lands here and opens booking for the product id.
         default:
            model_product = this.product;
            Log.e("getBookingData", "model.get_id()" + model_product._id);
            fragmentVar = this.host.host;
            newActivity = new Intent(fragmentVar.requireActivity(), ProductBookingActivity.class);
            newActivity.putExtra("PRODUCT_ID", model_product._id);
            fragmentVar.startActivity(newActivity);
            popup.dismiss();
      }

   }
}
