/*
 * Wraps one row view and finds its photoImageView child once, when the holder is created, so each
 * later bind reuses that reference.
 */
package app.ui;

import android.view.View;

import com.syrania.choli.buy.rent.GetImages.ACU_SquareImageView;
import com.syrania.choli.buy.rent.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ImageViewHolder2 extends ViewHolder {
    public final ACU_SquareImageView imageView;

    public ImageViewHolder2(PhotoAdapter adapter, View view) {
        super(view);
        this.imageView = view.findViewById(R.id.photoImageView);
    }
}
