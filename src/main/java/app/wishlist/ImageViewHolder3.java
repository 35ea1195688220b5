package app.wishlist;

import android.view.View;
import android.widget.ImageView;

import com.syrania.choli.buy.rent.R;
import s0.b0_2;

/**
 * Caches the image view once; ImageAdapter2 loads each url into it.
 */
public final class ImageViewHolder3 extends b0_2 {
    public final ImageView productImage;

    public ImageViewHolder3(View itemView) {

        super( itemView);
        productImage = (ImageView) itemView.findViewById( R.id.videoPreview );
    }
}
