/*
 * Handles clicks on a product row of ProductAdapter2. Action 0 opens the adapter's popup menu for
 * the product and passes its isActive flag. Any other action starts Details from the adapter's
 * host fragment with the product id and Seller_Item set to true.
 */
package app.wishlist;

import androidx.fragment.app.Fragment;

import android.content.Intent;
import android.view.View;

import com.syrania.choli.buy.rent.Activity.Details;
import com.syrania.choli.buy.rent.Model.Product;

public final class ProductClickListener2 implements View.OnClickListener {
    public final int action;
    public final ProductAdapter2 host;
    public final Product product;

    public ProductClickListener2(ProductAdapter2 hostVar, Product product, int action) {
        this.action = action;
        this.host = hostVar;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        ProductAdapter2 hostVar;
        Product model_product;
        Intent newActivity;
        switch (action) {
            case 0:
                hostVar = this.host;
                model_product = this.product;
                hostVar.showPopupMenu(view, model_product, model_product.isActive);
                break;
            // Every action other than 0 opens the detail screen.
            default:
                hostVar = this.host;
                Fragment fragmentVar = hostVar.host;
                newActivity = new Intent(fragmentVar.requireActivity(), Details.class);
                newActivity.putExtra("PRODUCT_CLICK", this.product._id);
                newActivity.putExtra("Seller_Item", true);
                fragmentVar.startActivity(newActivity);
        }

    }
}
