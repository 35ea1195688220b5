/*
 * Handles clicks on CharityListAdapter rows. Kind 0 opens the adapter's popup menu for the item.
 * Any other kind opens CharityDetailsActivity from the adapter's host fragment and passes the item
 * id.
 */
package app.wishlist;

import androidx.fragment.app.Fragment;

import android.content.Intent;
import android.view.View;

import com.syrania.choli.buy.rent.Activity.CharityDetailsActivity;
import com.syrania.choli.buy.rent.Model.CharityItem;

public final class CharityClickListener implements View.OnClickListener {
    public final CharityListAdapter host;
    public final CharityItem item;
    public final int kind;


    public CharityClickListener(CharityListAdapter host, CharityItem item, int kind) {

        this.kind = kind;
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {

        switch(this.kind ){
            case 0: {
                CharityListAdapter adapter = this.host;

                adapter.getClass();
                CharityItem item = this.item;
                // The item's current isActive flag is passed along with the tapped view, which
                // serves as the anchor.
                adapter.showPopupMenu(view, item, item.isActive);
                break;
            }
            default: {
                CharityListAdapter adapter = this.host;

                adapter.getClass();
                Fragment fragment = adapter.host;
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached, so a click after detach fails here.
                Intent intent = new Intent(fragment.requireActivity(), CharityDetailsActivity.class);
                // The details screen receives the item id under PRODUCT_CLICK and also gets
                // Seller_Item set to true.
                intent.putExtra("PRODUCT_CLICK", this.item.id);
                intent.putExtra("Seller_Item", true);
                fragment.startActivity(intent);
                break;
            }
        }
    }
}
