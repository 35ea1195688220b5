/*
 * Caches an image card's picture, its sell-or-rent label and the container around that label, all
 * found once when ImageAdapter creates the view.
 */
package app.wishlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrania.choli.buy.rent.R;

public final class ImageViewHolder2 extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final TextView typeText;
    public final RelativeLayout container;

    public ImageViewHolder2(ImageAdapter adapter, View view) {
        super(view);
        image = view.findViewById(R.id.imgReelReview);
        typeText = view.findViewById(R.id.textForSell);
        container = view.findViewById(R.id.linearForSell);
    }

}
