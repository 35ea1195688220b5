/*
 * Binds FeedProduct items into grid cards showing the thumbnail, seller location, prices, like and
 * save counts, and the like and save icons. On each bind the current session is read from the
 * MultiCallback singleton into the session field, which LikeClickListener2 later uses for the auth
 * token. Taps on the wishlist and like areas create LikeClickListener2 objects in modes 0 and 1,
 * which send requests and update the same FeedProduct and FeedViewHolder. A tap on the whole card
 * goes to SwitchClickListener in mode 5.
 */
package app.wishlist;

import android.view.LayoutInflater;
import android.app.Activity;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.MultiCallback;
import app.listeners.SwitchClickListener;
import app.session.SessionStore;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.syrania.choli.buy.rent.Model.FeedProduct;
import com.syrania.choli.buy.rent.Model.Seller;
import com.syrania.choli.buy.rent.R;

import java.util.ArrayList;

public final class FeedAdapter extends RecyclerView.Adapter {
    public final ArrayList items;
    public final Activity activity;
    /**
     * Assigned on every bind rather than in the constructor, so it stays null until the first row
     * is bound.
     */
    public SessionStore session;

    public FeedAdapter(Activity activity, ArrayList<FeedProduct> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeedViewHolder vh = (FeedViewHolder) holder;
        Activity context = activity;
        session = (SessionStore) MultiCallback.getInstance().target;

        FeedProduct item = (FeedProduct) this.items.get(position);

        // Glide.with(Activity) ties the image load to that Activity's lifecycle.
        Glide.with(context).load(item.thumbnail).into(vh.thumbnail);

        ArrayList<Seller> sellers = item.sellers;

        // Only the first seller is shown. The list must hold at least one entry, or get(0) throws.
        String sellerCity = sellers.get(0).seller_city +", " + sellers.get(0).seller_state;
        vh.locationText.setText(sellerCity);



        // ✅ Show like count
        String likeCount = String.valueOf(item.likeCount);
        vh.likeCountText.setText(likeCount);


        // MRP & discount
        String price = item.price;
        String discount = item.discount;
        // A discount counts only when it is non-null, non-empty and not "0". In that case the MRP
        // is struck through in red, "20" reads "- 20% Off", and the price is rounded, so "499.6"
        // shows as "₹500". Double.parseDouble throws NumberFormatException on a non-numeric price.
        // The no-discount branch shows the price string as given.
        if (discount != null && !discount.isEmpty() && !discount.equals("0")) {
            vh.mrpText.setText("₹" + item.mrp);
            vh.mrpText.setTextSize(10.0f);
            vh.mrpText.setPaintFlags(vh.mrpText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            vh.mrpText.setTextColor(ContextCompat.getColor(context, R.color.red20));


            vh.discountText.setText("- " + discount + "% Off");
            vh.discountText.setTextSize(10.0f);
            vh.discountText.setTextColor(ContextCompat.getColor(context, R.color.black));


            // Show price after discount
            vh.priceText.setText("₹" + Math.round(Double.parseDouble(price)));
            vh.priceText.setTextSize(16.0f);
            vh.priceText.setTextColor(ContextCompat.getColor(context, R.color.black));
        } else {
            // No discount case
            vh.priceText.setText("₹" + price);
            vh.priceText.setTextSize(16.0f);
            vh.priceText.setTextColor(ContextCompat.getColor(context, R.color.black));


            // Blanked rather than hidden, since a recycled view may still hold text from a
            // discounted item.
            vh.discountText.setText("");
            vh.mrpText.setText("");
        }
        // Below, exactly one icon of each filled/empty pair is made visible, following isLike and
        // isSave at bind time.
        Log.e("ITEM_SAVE_LOG", "ID: " + item.id + "   LIKE: " + item.isLike);
        Log.e("ITEM_SAVE_LOG", "ID: " + item.id + "   SAVE: " + item.isSave);
        // ✅ Update like and save icons
        if (item.isLike) {
            vh.likeFilledIcon.setVisibility(View.VISIBLE);
            vh.likeEmptyIcon.setVisibility(View.GONE);

        } else {
            vh.likeFilledIcon.setVisibility(View.GONE);
            vh.likeEmptyIcon.setVisibility(View.VISIBLE);

        }
        if (item.isSave) {
            vh.wishlistFilledIcon.setVisibility(View.VISIBLE);
            vh.wishlistEmptyIcon.setVisibility(View.GONE);

        } else {
            vh.wishlistFilledIcon.setVisibility(View.GONE);
            vh.wishlistEmptyIcon.setVisibility(View.VISIBLE);

        }

        // Save and like button clicks
        LikeClickListener2 listener1 = new LikeClickListener2(this, item, vh, 0);
        // Mode 0 of the listener toggles the wishlist entry and mode 1 sends a like. Both get this
        // adapter, the item and the holder, so the reply can update them.
        vh.wishlistContainer.setOnClickListener(listener1);

        LikeClickListener2 listener2 = new LikeClickListener2(this, item, vh, 1);
        vh.likeContainer.setOnClickListener(listener2);

        String saveCount = String.valueOf(item.saveCount);
        if (saveCount != null && !saveCount.isEmpty()) {
            vh.saveCountText.setText(saveCount);
        } else {
            vh.saveCountText.setText("0");
        }



        // Item click
        vh.itemView.setOnClickListener(new SwitchClickListener(5, this, item));
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product_new_grid, viewGroup, false);
        return new FeedViewHolder(this, v);
    }
}
