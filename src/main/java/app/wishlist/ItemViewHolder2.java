/*
 * Holds the views of one item row for AdminItemAdapter, found by id once when the holder is made,
 * so binding a row can set them without looking them up again.
 */
package app.wishlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrania.choli.buy.rent.R;

public final class ItemViewHolder2 extends RecyclerView.ViewHolder {
    public final LinearLayout container;
    public final ImageView image;
    public final TextView titleView;
    public final TextView priceView;
    public final TextView detailView;

    public ItemViewHolder2(AdminItemAdapter adapter, View itemView) {
        super(itemView);
        container   = itemView.findViewById(R.id.containerMain);
        image       = itemView.findViewById(R.id.imageViewItem);
        // The title field is bound to the textViewCalendarThumb id, so the field name and the
        // layout id don't match.
        titleView   = itemView.findViewById(R.id.textViewCalendarThumb);
        priceView   = itemView.findViewById(R.id.textViewRate);
        detailView  = itemView.findViewById(R.id.textViewItemDetail);
    }
}
