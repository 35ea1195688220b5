/*
 * Caches the photo, text and thumbnail views of one listing row, each found once by resource id
 * when the holder is created; binding code fills them.
 */
package app.wishlist;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrania.choli.buy.rent.R;

public final class ListingHolder extends ViewHolder {
    public final TextView dateView;
    public final ImageView photo;
    public final TextView priceView;
    public final TextView statusView;
    public final ImageView thumbnail;
    public final TextView subtitleView;
    public final TextView titleView;

    public ListingHolder(View view) {
        super(view);
        this.photo = (ImageView) view.findViewById(R.id.imgPhoto);
        TextView onlineLabel = (TextView) view.findViewById(R.id.txtOnline);
        TextView subtitleLabel = (TextView) view.findViewById(R.id.txtSubtitle);
        // Field names and ids differ: titleView holds txtPrice, subtitleView holds txtType,
        // priceView holds txtStatus and statusView holds txtApproval. Check the id before changing
        // what a field receives.
        this.titleView = (TextView) view.findViewById(R.id.txtPrice);
        this.subtitleView = (TextView) view.findViewById(R.id.txtType);
        this.priceView = (TextView) view.findViewById(R.id.txtStatus);
        this.dateView = (TextView) view.findViewById(R.id.txtDate);
        this.statusView = (TextView) view.findViewById(R.id.txtApproval);
        this.thumbnail = (ImageView) view.findViewById(R.id.imgProduct);
    }
}
