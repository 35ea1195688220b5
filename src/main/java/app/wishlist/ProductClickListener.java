/*
 * Click handler for a product row. Type 0 opens the product menu through the adapter, passing the
 * item's current active flag. Any other type starts the Details screen for that product.
 */
package app.wishlist;

import android.content.Intent;
import android.view.View;

import com.syrania.choli.buy.rent.Activity.Details;
import com.syrania.choli.buy.rent.Model.Product;

public final class ProductClickListener implements View.OnClickListener {
   public final int type;
   public final Product model;
   public final ProductAdapter adapter;

   public ProductClickListener(ProductAdapter adapter, Product model, int type) {
      this.type = type;
      this.adapter = adapter;
      this.model = model;
   }

   @Override
   public final void onClick(View view) {
      switch(this.type) {
      case 0:
         ProductAdapter menuAdapter = this.adapter;
         Product product = this.model;
         menuAdapter.showProductMenu(view, product, product.isActive);
         break;
      default:
         ProductAdapter productAdapter = this.adapter;
         Intent intent = new Intent(productAdapter.activity, Details.class);
         // The id and the true Seller_Item flag are the only extras, so Details gets no other
         // product data from here.
         intent.putExtra("PRODUCT_CLICK", this.model._id);
         intent.putExtra("Seller_Item", true);
         productAdapter.activity.startActivity(intent);
      }

   }
}
