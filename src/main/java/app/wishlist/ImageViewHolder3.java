/*
 * Holds the single ImageView, found under id videoPreview, into which ImageAdapter2 loads each
 * image URL.
 */
package app.wishlist;

import android.view.View;
import android.widget.ImageView;

import com.syrania.choli.buy.rent.R;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ImageViewHolder3 extends ViewHolder {
    public final ImageView productImage;

    public ImageViewHolder3(View itemView) {

        super( itemView);
        productImage = (ImageView) itemView.findViewById( R.id.videoPreview );
    }
}
