/*
 * Binds a profile's product list into RecyclerView rows and owns each row's popup menu. Each bind
 * copies the session store from MultiCallback into session, fills the image, type, likes, view
 * count and price, and wires the like area, the menu button and the row. The menu opened from a
 * row leads to showPopupMenu, whose hide/show entry hands this adapter to PopupActionListener with
 * action 2. That listener reads session for the auth token, so a bind must have run first.
 */
package app.wishlist;

import androidx.core.content.ContextCompat;

import androidx.fragment.app.Fragment;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import app.api.ProfileFragment;
import app.listeners.ClickActionListener;
import app.listeners.MultiCallback;
import com.bumptech.glide.Glide;
import com.syrania.choli.buy.rent.Model.Product;
import com.syrania.choli.buy.rent.R;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.session.SessionStore;

public final class ProductAdapter2 extends Adapter {
    public final ArrayList products;
    public final ProfileFragment host;
    /**
     * Overwritten on every bind from MultiCallback's target; PopupActionListener reads it for the
     * request token.
     */
    public SessionStore session;
    public final ProductAdapter2 self;

    public ProductAdapter2(ProfileFragment fragment, ArrayList<Product> products) {

        this.host = fragment;
        this.products = products;

        self   = this;
    }

    @Override
    public final int getItemCount() {
        return this.products.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        ProductViewHolder3 productViewHolder = (ProductViewHolder3)holder;
        Fragment fragment = this.host;
        // The result is discarded; the call throws IllegalStateException when the fragment has no
        // activity, which stops the bind.
        fragment.requireActivity();
        this.session = (SessionStore)MultiCallback.getInstance().target;
        Object item = this.products.get(position);
        Product product = (Product)item;

        Glide.with(fragment).load(product.thumbnail).into(productViewHolder.productImage);
        // Both branches set alpha because holders are reused; without that, a row faded to 0.3
        // would stay faded when rebound to an active product.
        if(!product.isActive) {
            productViewHolder.cardLayout.setAlpha(0.3f);
        } else {
            productViewHolder.cardLayout.setAlpha(1f);
        }

        productViewHolder.typeView.setText(product.isSell ? "For Sell" : "For Rent");

        // isLike picks which one of the two icons is visible, and both are set on every bind for
        // the same reuse reason.
        if(product.isLike) {
            productViewHolder.unlikeIcon.setVisibility(View.VISIBLE);
            productViewHolder.likeIcon.setVisibility(View.GONE);
        } else {
            productViewHolder.unlikeIcon.setVisibility(View.GONE);
            productViewHolder.likeIcon.setVisibility(View.VISIBLE);
        }

        productViewHolder.statusLayout.setVisibility(View.GONE);
        productViewHolder.likesView.setText( product.totalLikes);


        ClickActionListener likeListener = new ClickActionListener(this, product, productViewHolder, 4);
        productViewHolder.likeLayout.setOnClickListener(likeListener);

        String viewCountText = String.valueOf(product.viewCount);

        // An empty count string is shown as "0" instead of a blank.
        if(viewCountText.isEmpty()) {
            productViewHolder.viewCountView.setText("0");
        } else {
            productViewHolder.viewCountView.setText(viewCountText);
        }

        // No discount means null, empty or the text "0"; the price is then shown as given, so
        // "499" becomes "₹499", and the MRP and discount views are emptied.
        if(product.discount == null || product.discount.isEmpty() || product.discount.equals("0")) {
            productViewHolder.priceView.setText("₹" + product.price);
            productViewHolder.priceView.setTextSize(16f);
            productViewHolder.priceView.setTextColor(ContextCompat.getColor(fragment.requireActivity(), 2131099684));
            productViewHolder.discountView.setText("");
            productViewHolder.mrpView.setText("");
        } else {
            productViewHolder.mrpView.setText("₹" + product.mrp);
            productViewHolder.mrpView.setTextSize(10f);
            // The strike-through flag is added so the MRP is drawn struck through.
            productViewHolder.mrpView.setPaintFlags(productViewHolder.mrpView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            productViewHolder.mrpView.setTextColor(ContextCompat.getColor(fragment.requireActivity(), 2131099775));
            // A discount of "15" is shown as "- 15% Off".
            productViewHolder.discountView.setText("- " + product.discount + "% Off");
            productViewHolder.discountView.setTextSize(10f);
            productViewHolder.discountView.setTextColor(ContextCompat.getColor(fragment.requireActivity(), 2131099684));
            // In this branch the price must parse as a number; it is rounded to a whole number, so
            // "499.6" shows as "₹500", and a non-numeric price throws NumberFormatException.
            productViewHolder.priceView.setText("₹" + Math.round(Double.parseDouble(product.price)));
            productViewHolder.priceView.setTextSize(16f);
            productViewHolder.priceView.setTextColor(ContextCompat.getColor(fragment.requireActivity(), 2131099684));
        }

        productViewHolder.menuButton.setVisibility(View.VISIBLE);
        // Kind 0 on the menu button and kind 1 on the whole row tell the two ProductClickListener2
        // actions apart.
        productViewHolder.menuButton.setOnClickListener(new ProductClickListener2(this,product,0));

        ProductClickListener2 itemListener = new ProductClickListener2(this, product, 1);
        productViewHolder.itemView.setOnClickListener(itemListener);
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558472, parent, false);
        return new ProductViewHolder3(this,view);
    }

    public final void showPopupMenu(View anchor, Product product, boolean isActive) {
        LayoutInflater inflater = LayoutInflater.from(host.requireActivity());
        View popupView = inflater.inflate(R.layout.popup_layout, null);
        // -2 is WRAP_CONTENT for both width and height, and true makes the popup focusable.
        PopupWindow popup = new PopupWindow(popupView, -2, -2, true);

        TextView editOption = popupView.findViewById(R.id.option1);
        TextView removeOption = popupView.findViewById(R.id.option2);
        TextView hideShowOption = popupView.findViewById(R.id.option3);
        TextView soldOption = popupView.findViewById(R.id.option4);

        // The sold option appears only for rent products; sell products hide it.
        if (product.isSell) {
            soldOption.setVisibility(View.GONE);
        } else {
            soldOption.setVisibility(View.VISIBLE);
        }

        // The label shows the state passed in, which PopupActionListener then flips.
        hideShowOption.setText(isActive ? "Hide" : "Show");
        editOption.setOnClickListener(new PopupMenuClickListener( this,product, popup, 0 ));
        removeOption.setOnClickListener(new PopupMenuClickListener( this, product,popup,1 ));
        // Only the hide/show entry goes to PopupActionListener, with action 2 for this adapter
        // type; the edit, remove and sold entries use PopupMenuClickListener kinds 0, 1 and 2.
        hideShowOption.setOnClickListener(new PopupActionListener(this, isActive, product, popup, 2));
        soldOption.setOnClickListener(new PopupMenuClickListener( this, product,popup,2 ));
        popup.setElevation(10f);
        popup.showAsDropDown(anchor, 0, 0);
    }
}
