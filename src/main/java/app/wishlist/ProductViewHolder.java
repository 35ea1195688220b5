/*
 * Caches the views of one product card, found once when ProductAdapter creates the row so that
 * each bind only updates them. Several fields are named for their role rather than their layout
 * id; for example, priceText reads textRent and savedIcon reads imgDeleteRed.
 */
package app.wishlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrania.choli.buy.rent.R;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    /**
     * Root of the card; ProductAdapter fades it for inactive products and restores full opacity
     * otherwise.
     */
    public final LinearLayout container;
    public final ImageView sellerIcon;
    public final TextView priceText;
    public final TextView mrpText;
    public final TextView discountText;
    public final TextView typeText;
    /**
     * Tap target wired to the wishlist toggle; after a bind, savedIcon and unsavedIcon are never
     * visible together.
     */
    public final RelativeLayout wishlistButton;
    public final ImageView savedIcon;
    public final ImageView unsavedIcon;
    public final TextView locationText;
    public final TextView viewCountText;
    public final TextView likeCountText;
    /**
     * Tap target wired to the like request; likedIcon and unlikedIcon likewise show one at a time.
     */
    public final RelativeLayout likeButton;
    public final ImageView unlikedIcon;
    public final ImageView likedIcon;

    public ProductViewHolder(ProductAdapter adapter, View view) {
        super(view);
        container = view.findViewById(R.id.linearRoot);
        sellerIcon = view.findViewById(R.id.imgMenu);
        priceText = view.findViewById(R.id.textRent);
        mrpText = view.findViewById(R.id.textMRP);
        discountText = view.findViewById(R.id.textOff);
        thumbnail = view.findViewById(R.id.imgReview);
        typeText = view.findViewById(R.id.textForRent);
        wishlistButton = view.findViewById(R.id.buttonSave);
        savedIcon = view.findViewById(R.id.imgDeleteRed);
        unsavedIcon = view.findViewById(R.id.imgDelete);
        locationText = view.findViewById(R.id.textTag);
        viewCountText = view.findViewById(R.id.textVisit);
        likeCountText = view.findViewById(R.id.textLike);
        likeButton = view.findViewById(R.id.buttonLike);
        unlikedIcon = view.findViewById(R.id.imgUnlike);
        likedIcon = view.findViewById(R.id.imgLike);
    }

}
