/*
 * Binds a seller's products into cards showing the thumbnail, seller location, view count, price
 * with an optional struck-through MRP and discount, a sell-or-rent label, and saved and liked
 * icons. Every bind refreshes the shared session store from MultiCallback and keeps it in both
 * preferences and session, which the action listeners and response tasks read later. Taps on the
 * wishlist and like buttons go to ProductActionListener, and taps on sellerIcon and the card go to
 * ProductClickListener. showProductMenu builds the popup with share, show-or-hide and delete
 * entries.
 */
package app.wishlist;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.MultiCallback;
import app.session.SessionStore;
import com.bumptech.glide.Glide;
import com.syrania.choli.buy.rent.Activity.Seller_Page;
import com.syrania.choli.buy.rent.Model.Product;
import com.syrania.choli.buy.rent.R;

import java.util.ArrayList;

public final class ProductAdapter extends RecyclerView.Adapter {
    /**
     * Holds Product items; each bind casts its element to Product.
     */
    public final ArrayList products;

    public SessionStore preferences;
    /** The same store as preferences; ApiResponseTask reads it as session. */
    public SessionStore session;
    public final Seller_Page activity;

    public ProductAdapter(Seller_Page activity, ArrayList<Product> products) {
        this.activity = activity;
        this.products = products;
    }

    @Override
    public final int getItemCount() {
        return products.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProductViewHolder holder = (ProductViewHolder) viewHolder;
        Seller_Page activity1 = activity;
        // Assigned on every bind, so both fields stay null until the first row is bound;
        // ProductActionListener later reads preferences for the auth token.
        preferences = (SessionStore) MultiCallback.getInstance().target;
        session = preferences;
        Product product = (Product) products.get(position);

        // Only the exact role string "10" shows sellerIcon; any other value hides it.
        if (preferences.getString("PROFILE_ROLE").equals("10")) {
            holder.sellerIcon.setVisibility(View.VISIBLE);
        } else {
            holder.sellerIcon.setVisibility(View.GONE);
        }
        holder.sellerIcon.setOnClickListener(new ProductClickListener(this, product, 0));

        // Inactive products are faded to 30% opacity, and active ones are reset to full so a
        // recycled card does not stay faded.
        if (!product.isActive) {
            holder.container.setAlpha(0.3f);
        } else {
            holder.container.setAlpha(1f);
        }
        String imageUrlThumbnail = product.thumbnail;
        Glide.with(activity1).load(imageUrlThumbnail).into(holder.thumbnail);
        // Only the first sellerData entry is used; an empty list throws IndexOutOfBoundsException
        // during bind.
        String location = product.sellerData.get(0).seller_city + ", " + product.sellerData.get(0).seller_state;
        holder.locationText.setText(location);
        // The view count, not a like count, goes into viewCountText; likes are shown further down,
        // from totalLikes.
        int totalLikes1 = product.viewCount;
        String totalLikes = String.valueOf(totalLikes1);
        holder.viewCountText.setText(totalLikes);

        String discountPercentage = product.discount;

        // Only null, empty and the exact string "0" count as no discount, so "0.0" still takes the
        // discount branch.
        if (discountPercentage != null && !discountPercentage.isEmpty() && !discountPercentage.equals("0")) {
            holder.mrpText.setText("₹" + product.mrp);
            holder.mrpText.setTextSize(10f);
            // The strike-through flag is added to the existing paint flags. The else branch clears
            // the text but leaves the flag in place.
            holder.mrpText.setPaintFlags(holder.mrpText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            holder.mrpText.setTextColor(ContextCompat.getColor(activity1, R.color.bluecool));

            // A discount of "15" reads "- 15% Off".
            holder.discountText.setText("- " + product.discount + "% Off");
            holder.discountText.setTextSize(10f);
            holder.discountText.setTextColor(ContextCompat.getColor(activity1, R.color.black));

            // The price is parsed as a double and rounded to a whole number: "499.6" becomes 500
            // and shows as "₹500". A non-numeric price throws NumberFormatException.
            String priceAfterDiscount = String.valueOf(Math.round(Double.parseDouble(product.price)));
            holder.priceText.setText("₹" + priceAfterDiscount);

            holder.priceText.setTextSize(16f);
            holder.priceText.setTextColor(ContextCompat.getColor(activity1, R.color.black));

        } else {
            // Without a discount the price text is shown exactly as stored, unrounded.
            String price = product.price;
            holder.priceText.setText("₹" + price);

            holder.priceText.setTextSize(16f);
            holder.priceText.setTextColor(ContextCompat.getColor(activity1, R.color.black));

            // Both texts are cleared so a recycled card does not keep another product's MRP or
            // discount.
            holder.discountText.setText("");
            holder.mrpText.setText("");
        }


        String type;
        if (product.isSell) {
            type = "For Sell";
        } else {
            type = "For Rent";
        }

        holder.typeText.setText(type);

        // Each icon pair is set together, so after a bind exactly one of saved/unsaved and one of
        // liked/unliked is visible.
        if (product.isSave) {
            holder.savedIcon.setVisibility(View.VISIBLE);
            holder.unsavedIcon.setVisibility(View.GONE);
        } else {
            holder.savedIcon.setVisibility(View.GONE);
            holder.unsavedIcon.setVisibility(View.VISIBLE);
        }

        boolean isProductLiked = product.isLike;

        if (isProductLiked) {
            holder.likedIcon.setVisibility(View.VISIBLE);
            holder.unlikedIcon.setVisibility(View.GONE);
        } else {
            holder.likedIcon.setVisibility(View.GONE);
            holder.unlikedIcon.setVisibility(View.VISIBLE);
        }

        holder.wishlistButton.setOnClickListener(new ProductActionListener(this, product, holder, 0));
        String likeCount = product.totalLikes;
        holder.likeCountText.setText(likeCount);
        holder.likeButton.setOnClickListener(new ProductActionListener(this, product, holder, 1));
        holder.itemView.setOnClickListener(new ProductClickListener(this, product, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_seller_product, parent, false);
        return new ProductViewHolder(this, view);
    }

    /**
     * Builds a fresh popup on each call and drops it below anchor_view with no offset. The edit
     * entry is always hidden, and delete appears only for products that are not for sale. The
     * status entry reads "Hide" when isReviewCall is true and "Show" otherwise, and is wired to
     * PopupActionListener. Share and delete go to ProductOptionsListener with 0 and 1. Each
     * listener receives the popup window.
     */
    public final void showProductMenu(View anchor_view, Product model, boolean isReviewCall) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View popupView = inflater.inflate(R.layout.layout_popup_menu, null);
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        TextView edit = popupView.findViewById(R.id.textEdit);
        TextView share = popupView.findViewById(R.id.textShare);
        TextView status = popupView.findViewById(R.id.textStatus);
        TextView delete = popupView.findViewById(R.id.textDelete);
        edit.setVisibility(View.GONE);
        if (model.isSell) {
            delete.setVisibility(View.GONE);
        } else {
            delete.setVisibility(View.VISIBLE);
        }

        status.setText(isReviewCall ? "Hide" : "Show");
        share.setOnClickListener(new ProductOptionsListener(this, model, popupWindow, 0));
        status.setOnClickListener(new PopupActionListener(this, isReviewCall, model, popupWindow, 3));
        delete.setOnClickListener(new ProductOptionsListener(this, model, popupWindow, 1));

        popupWindow.setElevation(10);
        popupWindow.showAsDropDown(anchor_view, 0, 0);
    }
}
