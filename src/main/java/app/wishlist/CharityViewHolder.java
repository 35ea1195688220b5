/*
 * Looks up, once for each inflated row, the views that CharityAdapter fills or hides on each bind.
 * It reads the same layout ids as ProductViewHolder3, but keeps szview, txtSurePrice and txttag
 * under the names oldPriceView, discountView and tagView, and CharityAdapter hides all three.
 */
package app.wishlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrania.choli.buy.rent.R;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class CharityViewHolder extends ViewHolder {
    public final TextView discountView;
    public final ImageView editIcon;
    public final TextView tagView;
    public final RelativeLayout footerLayout;
    public final ImageView productImage;
    public RelativeLayout menuLayout;
    public final TextView typeView;
    public final TextView oldPriceView;
    public final ImageView removeIcon;
    public final TextView locationView;
    public CharityViewHolder(CharityAdapter adapter,View itemView) {
        super(itemView);

        oldPriceView    = itemView.findViewById(R.id.szview);
        discountView    = itemView.findViewById(R.id.txtSurePrice);
        tagView         = itemView.findViewById(R.id.txttag);
        productImage    = itemView.findViewById(R.id.product_image);
        typeView        = itemView.findViewById(R.id.txtSchool);
        editIcon        = itemView.findViewById(R.id.edit);
        removeIcon      = itemView.findViewById(R.id.remove);
        locationView    = itemView.findViewById(R.id.txtLocation);
        // bottom_layout is hidden once here and is not kept in a field, so no bind ever touches it
        // and a reused holder keeps it hidden.
        itemView.findViewById(R.id.bottom_layout).setVisibility(View.GONE);
        footerLayout    = itemView.findViewById(R.id.footer_layout);
        menuLayout      = itemView.findViewById(R.id.l_menu);
        menuLayout      = itemView.findViewById(R.id.l_menu);

    }
}
