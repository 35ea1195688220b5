/*
 * Binds a list of charity items into RecyclerView rows, each wrapped in a CharityViewHolder. Each
 * bind loads the item image with Glide and shows the first seller's city and state. It labels the
 * row "For Charity", hides the price, tag, edit, remove, footer and menu views, and puts a
 * SwitchClickListener of kind 2 on the whole row. The adapter keeps the caller's list and reads it
 * on every count and bind, so edits to that list show only after the caller notifies the adapter.
 */
package app.wishlist;

import android.view.LayoutInflater;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.listeners.MultiCallback;
import app.listeners.SwitchClickListener;
import com.bumptech.glide.Glide;
import com.syrania.choli.buy.rent.Model.CharityItem;
import com.syrania.choli.buy.rent.Model.Seller;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class CharityAdapter extends Adapter {
    public final Activity activity;
    /**
     * Raw list: onBindViewHolder casts each entry to CharityItem, so any other object stored here
     * fails at bind time.
     */
    public final ArrayList items;

    public CharityAdapter(Activity activity, ArrayList<CharityItem> items) {

        this.activity = activity;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int index) {
        CharityViewHolder charityHolder = (CharityViewHolder)holder;
        Activity appContext = this.activity;
        MultiCallback.getInstance().getClass();
        Object item = this.items.get(index);
        CharityItem charityModel = (CharityItem)item;

        // load image
        Glide.with(appContext).load(charityModel.image).into(charityHolder.productImage);

        // location → "City, State"
        ArrayList<Seller> sellers = charityModel.sellers;
        // Needs at least one seller, and only the first is shown; for example, city Indore and
        // state MP give "Indore, MP".
        String location = sellers.get(0).seller_city + ", " + sellers.get(0).seller_state;
        charityHolder.locationView.setText(location);

        // fixed UI
        charityHolder.discountView.setVisibility(View.GONE);
        // These views are hidden on every bind, so a reused holder never shows them.
        charityHolder.tagView.setVisibility(View.GONE);
        charityHolder.oldPriceView.setVisibility(View.GONE);
        charityHolder.typeView.setText("For Charity");

        // hide action buttons
        charityHolder.editIcon.setVisibility(View.GONE);
        charityHolder.removeIcon.setVisibility(View.GONE);
        charityHolder.footerLayout.setVisibility(View.GONE);
        charityHolder.menuLayout.setVisibility(View.GONE);

        SwitchClickListener listener = new SwitchClickListener(2, this, charityModel);
        charityHolder.itemView.setOnClickListener(listener);
    }
    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the same layout number that ProductAdapter2 uses, which is why the holder hides
        // the parts that charity rows do not use.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558472, parent, false);
        return new CharityViewHolder(this,view);
    }
}
