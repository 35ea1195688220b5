/*
 * Handles the two product menu entries in a popup. Type 0 asks for delete confirmation in a
 * dialog, and any other type opens ProductBookingActivity for the product. Both paths dismiss the
 * popup after starting their action. In the delete path the dialog decides what happens next: the
 * yes button gets a ClickActionListener with the adapter, the dialog, the product id and code 7,
 * and the no button gets a DismissClickListener with code 21.
 */
package app.wishlist;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.listeners.ClickActionListener;
import app.ui.DismissClickListener;
import com.syrania.choli.buy.rent.Activity.ProductBookingActivity;
import com.syrania.choli.buy.rent.Model.Product;

public final class ProductOptionsListener implements View.OnClickListener {
   public final int type;
   public final Product model;
   public final ProductAdapter adapter;
   public final PopupWindow popup;

   public ProductOptionsListener(ProductAdapter adapter, Product model, PopupWindow popup, int type) {
      this.type = type;
      this.adapter = adapter;
      this.model = model;
      this.popup = popup;
   }

   @Override
   public final void onClick(View view) {
      switch(this.type) {
      case 0:
         ProductAdapter deleteAdapter = this.adapter;
         String productId = this.model._id;
         Dialog dialog = new Dialog(deleteAdapter.activity, 2132017915);
         dialog.setContentView(2131558619);
         // Not cancelable, so back presses and outside taps do not close it; the button listeners
         // decide when it goes.
         dialog.setCancelable(false);
         TextView titleView = (TextView)dialog.findViewById(2131362107);
         TextView messageView = (TextView)dialog.findViewById(2131362108);
         Button yesButton = (Button)dialog.findViewById(2131362422);
         Button noButton = (Button)dialog.findViewById(2131362443);
         titleView.setText("Delete?");
         messageView.setText("Are you sure want to Delete this item?");
         yesButton.setText("Yes");
         noButton.setText("No");
         yesButton.setOnClickListener(new ClickActionListener(deleteAdapter, dialog, productId, 7));
         noButton.setOnClickListener(new DismissClickListener(dialog, 21));
         dialog.show();
         // The dialog was created on the activity, so dismissing the popup now leaves the dialog
         // open.
         this.popup.dismiss();
         break;
      default:
         ProductAdapter bookingAdapter = this.adapter;
         Product product = this.model;
         Log.e("getBookingData", "model.get_id()" + product._id);
         Intent intent = new Intent(bookingAdapter.activity, ProductBookingActivity.class);
         // The booking screen receives only the product id, under PRODUCT_ID.
         intent.putExtra("PRODUCT_ID", product._id);
         bookingAdapter.activity.startActivity(intent);
         this.popup.dismiss();
      }

   }
}
