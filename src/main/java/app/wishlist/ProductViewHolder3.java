/*
 * Looks up the views of one product row for ProductAdapter2, once for each inflated row, so that
 * binds only set their contents. It reads the same layout ids as CharityViewHolder but uses some
 * of them differently. szview is the price, txtSurePrice the MRP, txttag the discount and l_menu
 * the like area, while footer_layout is the status area that ProductAdapter2 hides.
 */
package app.wishlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrania.choli.buy.rent.R;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ProductViewHolder3 extends ViewHolder {
    public final LinearLayout cardLayout;
    public final TextView typeView;
    public final TextView priceView;
    public final TextView mrpView;
    public final TextView discountView;
    public final ImageView likeIcon;
    public final RelativeLayout statusLayout;
    public final RelativeLayout likeLayout;
    public final ImageView productImage;
    public final TextView viewCountView;
    public final TextView likesView;
    public final ImageView menuButton;
    public final ImageView unlikeIcon;

    public ProductViewHolder3(ProductAdapter2 adapter,View itemView) {
        super(itemView);

        cardLayout      = itemView.findViewById(R.id.parent_layout1a);
        priceView       = itemView.findViewById(R.id.szview);
        mrpView         = itemView.findViewById(R.id.txtSurePrice);
        discountView    = itemView.findViewById(R.id.txttag);
        // locationView, editIcon and removeIcon are looked up into local variables only, so no
        // bind ever changes them.
        TextView locationView   = itemView.findViewById(R.id.txtLocation);
        menuButton      = itemView.findViewById(R.id.more_about0);
        typeView        = itemView.findViewById(R.id.txtSchool);
        ImageView editIcon      = itemView.findViewById(R.id.edit);
        ImageView removeIcon    = itemView.findViewById(R.id.remove);
        statusLayout    = itemView.findViewById(R.id.footer_layout);
        productImage    = itemView.findViewById(R.id.product_image);
        viewCountView   = itemView.findViewById(R.id.viewTXT);
        likeLayout      = itemView.findViewById(R.id.l_menu);
        // likeIcon and unlikeIcon sit in the same row, and the adapter shows exactly one of them.
        likeIcon        = itemView.findViewById(R.id.like_icon);
        unlikeIcon      = itemView.findViewById(R.id.unlike_icon);
        likesView       = itemView.findViewById(R.id.txtLikes);
    }
}
