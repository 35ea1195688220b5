/*
 * Holds the views of one admin category row, looked up once by id when the row is created, so that
 * AdminItemAdapter2 can fill them on each bind without searching the view tree again.
 */
package app.wishlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ItemViewHolder extends ViewHolder
{
    public final TextView priceView;
    public final TextView nameView;
    public final ImageView imageView;
    public final LinearLayout container;
    public final TextView detailView;

    public ItemViewHolder(View itemView)
    {
        super(itemView);
        LinearLayout layout = itemView.findViewById(2131362527);
        // findViewById returns null if the inflated layout has no view with that id, and binding
        // would then fail on that field.
        this.container = itemView.findViewById(2131362251);
        this.imageView = itemView.findViewById(2131362288);
        this.nameView  = itemView.findViewById(2131362717);
        this.priceView = itemView.findViewById(2131362715);
        this.detailView = itemView.findViewById(2131362718);
    }
}
