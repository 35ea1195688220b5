/*
 * Binds Product items into item_product_new_grid cards with the thumbnail, seller location,
 * prices, a sell or rent label, the like count, a shortened view count, and save and like icons.
 * On each bind it reads the session from the MultiCallback singleton into both session and prefs.
 * Taps on container and likeContainer go to LikeClickListener in modes 0 and 1. A tap on the whole
 * card goes to SwitchClickListener in mode 4, and each listener gets this adapter and the item.
 */
package app.wishlist;

import android.view.LayoutInflater;
import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.MultiCallback;
import app.listeners.SwitchClickListener;
import app.session.SessionStore;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.syrania.choli.buy.rent.Model.Product;
import com.syrania.choli.buy.rent.R;

import java.util.ArrayList;

public final class ProductGridAdapter extends RecyclerView.Adapter {
    public final ArrayList products;
    public SessionStore session;
    /** The same store as session; ApiResponseTask reads it as prefs. */
    public SessionStore prefs;
    public final Activity activity;

    // ✅ Constructor
    public ProductGridAdapter(Activity activity, ArrayList<Product> products) {
        this.activity = activity;
        this.products = products;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder2 vh = (ProductViewHolder2) holder;
        Activity functions = activity;
        session = (SessionStore) MultiCallback.getInstance().target;
        prefs = session;

        Product item = (Product) this.products.get(position);
        Glide.with(functions).load(item.thumbnail).into(vh.imageView);


        // Uses only the first entry of sellerData, which must not be empty. The location is shown
        // in likeCountTextView.
        String sellerCity = item.sellerData.get(0).seller_city + ", " + item.sellerData.get(0).seller_state;

        vh.likeCountTextView.setText(sellerCity);
        String discount = item.discount;

        // Same discount rule as the feed cards: a non-empty value other than "0" strikes through
        // the MRP in priceView and writes "- N% Off" to ratingView. The rounded price goes to
        // titleView, so "1299.5" shows as "₹1300", and a non-numeric price throws
        // NumberFormatException.
        if (discount != null && !discount.isEmpty() && !discount.equals("0")) {
            vh.priceView.setText("₹" + item.mrp);
            vh.priceView.setTextSize(10.0f);
            vh.priceView.setPaintFlags(vh.priceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            vh.priceView.setTextColor(ContextCompat.getColor(functions, R.color.red20));


            vh.ratingView.setText("- " + discount + "% Off");
            vh.ratingView.setTextSize(10.0f);
            vh.ratingView.setTextColor(ContextCompat.getColor(functions, R.color.black));


            // Show price after discount
            vh.titleView.setText("₹" + Math.round(Double.parseDouble(item.price)));
            vh.titleView.setTextSize(16.0f);
            vh.titleView.setTextColor(ContextCompat.getColor(functions, R.color.black));
        } else {
            // No discount case
            vh.titleView.setText("₹" + item.price);
            vh.titleView.setTextSize(16.0f);
            vh.titleView.setTextColor(ContextCompat.getColor(functions, R.color.black));


            vh.ratingView.setText("");
            vh.priceView.setText("");
        }


        vh.nameView.setText(item.isSell ? "For Sell" : "For Rent");


        String likeCount = item.totalLikes;
        vh.likeCountView.setText(likeCount);

        // Show view count
        long viewCount = item.viewCount;
        String formattedCount;
        // Shortens the count to one decimal. 999 stays "999", 1500 becomes "1.5K", 2500000 becomes
        // "2.5M" and 3200000000 becomes "3.2B". Negative values fall into this first branch
        // unchanged. String.format uses the default locale, so the decimal mark may be a comma.
        if (viewCount < 1000) {
            formattedCount = String.valueOf(viewCount);
        } else if (viewCount < 1000000) {
            formattedCount = String.format("%.1fK", viewCount / 1000.0);
        } else if (viewCount < 1000000000) {
            formattedCount = String.format("%.1fM", viewCount / 1000000.0);
        } else {
            formattedCount = String.format("%.1fB", viewCount / 1000000000.0);
        }
        vh.unlikeCountView.setText(formattedCount);

        // thumbIcon stands for saved and badgeIcon for not saved, and exactly one of them is
        // visible.
        if (item.isSave) {
            vh.thumbIcon.setVisibility(View.VISIBLE);
            vh.badgeIcon.setVisibility(View.GONE);
        } else {
            vh.thumbIcon.setVisibility(View.GONE);
            vh.badgeIcon.setVisibility(View.VISIBLE);
        }

        // likedIcon and unlikedIcon follow isLike in the same way.
        if (item.isLike) {
            vh.likedIcon.setVisibility(View.VISIBLE);
            vh.unlikedIcon.setVisibility(View.GONE);
        } else {
            vh.likedIcon.setVisibility(View.GONE);
            vh.unlikedIcon.setVisibility(View.VISIBLE);
        }

        vh.container.setOnClickListener(new LikeClickListener(this, item, vh, 0));
        vh.likeContainer.setOnClickListener(new LikeClickListener(this, item, vh, 1));
        vh.itemView.setOnClickListener(new SwitchClickListener(4, this, item));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return new ProductViewHolder2(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product_new_grid, viewGroup, false));
    }
}
