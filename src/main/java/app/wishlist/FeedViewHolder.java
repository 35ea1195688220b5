/*
 * Looks up the views of one item_product_new_grid card once. FeedAdapter and the like and wishlist
 * callbacks then update them through these fields without repeating findViewById.
 */
package app.wishlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrania.choli.buy.rent.R;

public final class FeedViewHolder extends RecyclerView.ViewHolder {
    /**
     * Discount label, blanked when the item has no discount.
     */
    public final TextView discountText;
    public final ImageView wishlistEmptyIcon;
    public final TextView priceText;
    public final ImageView thumbnail;
    public final TextView likeCountText;
    /**
     * Tap target that FeedAdapter wires to the like listener.
     */
    public final RelativeLayout likeContainer;
    public final TextView locationText;
    /**
     * Shows the MRP, struck through when a discount applies.
     */
    public final TextView mrpText;
    public final ImageView likeFilledIcon;   // <-- filled
    public final ImageView likeEmptyIcon;    // <-- empty
    /**
     * Filled and empty wishlist icons form a pair. FeedAdapter and ResponseHandler keep exactly
     * one of them visible, matching isSave.
     */
    public final ImageView wishlistFilledIcon;
    /**
     * Tap target that FeedAdapter wires to the save/remove listener.
     */
    public final RelativeLayout wishlistContainer;
    public final TextView saveCountText;

    public FeedViewHolder(FeedAdapter adapter, View itemView) {
        super(itemView);

        thumbnail = itemView.findViewById(R.id.item_image);
        discountText = itemView.findViewById(R.id.txt_discount);
        priceText = itemView.findViewById(R.id.txt_price_title);
        mrpText = itemView.findViewById(R.id.txt_price_mrp);

        likeCountText = itemView.findViewById(R.id.txt_favCount);
        locationText = itemView.findViewById(R.id.item_location);
        TextView productInfoText = itemView.findViewById(R.id.product_info_text);

        // Save button views:
        wishlistFilledIcon= itemView.findViewById(R.id.item_wishlist_filled);
        wishlistEmptyIcon = itemView.findViewById(R.id.item_wishlist_empty);
        wishlistContainer = itemView.findViewById(R.id.item_wishlist_action);
        saveCountText = itemView.findViewById(R.id.txt_saveCount);
        // Like button views:
        likeFilledIcon = itemView.findViewById(R.id.item_like_filled);
        likeEmptyIcon  = itemView.findViewById(R.id.item_like_empty);
        likeContainer  = itemView.findViewById(R.id.item_like_action);
    }


}
