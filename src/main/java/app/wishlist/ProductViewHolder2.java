/*
 * Holds the views of one product grid card for ProductGridAdapter, each looked up once by id when
 * the card is created. LikeClickListener passes the holder along with its request, and
 * LikeResultRunnable kind 0 later toggles likedIcon and unlikedIcon and writes the new count into
 * likeCountView.
 */
package app.wishlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ProductViewHolder2 extends ViewHolder
{
    public final TextView ratingView;
    public final ImageView thumbIcon;
    public final ImageView badgeIcon;
    public final ImageView imageView;
    public final TextView likeCountView;
    public final TextView titleView;
    public final TextView priceView;
    public final TextView nameView;
    public final TextView unlikeCountView;
    public final TextView likeCountTextView;
    /**
     * unlikedIcon and likedIcon are shown one at a time; after each successful like toggle
     * LikeResultRunnable makes exactly one of them visible.
     */
    public final ImageView unlikedIcon;
    public final ImageView likedIcon;
    public final RelativeLayout container;
    public final RelativeLayout likeContainer;

    public ProductViewHolder2(ProductGridAdapter adapter, View itemView)
    {
        super(itemView);
        // Each lookup returns null if the inflated card layout lacks that id, and any later use of
        // that field would then throw NullPointerException.
        this.likeCountView   = itemView.findViewById(2131361923);
        this.titleView       = itemView.findViewById(2131362612);
        this.priceView       = itemView.findViewById(2131362615);
        this.ratingView      = itemView.findViewById(2131362611);
        this.imageView       = itemView.findViewById(2131362613);
        this.nameView        = itemView.findViewById(2131362616);
        this.container       = itemView.findViewById(2131362655);
        this.thumbIcon       = itemView.findViewById(2131361837);
        this.badgeIcon       = itemView.findViewById(2131361838);
        this.unlikeCountView = itemView.findViewById(2131361924);
        this.likeCountTextView = itemView.findViewById(2131362614);
        this.likeContainer   = itemView.findViewById(2131361863);
        this.unlikedIcon     = itemView.findViewById(2131361841);
        this.likedIcon       = itemView.findViewById(2131361834);
    }
}
