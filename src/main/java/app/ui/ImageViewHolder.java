/*
 * A draggable row holder for ImageAdapter. It finds the square photo view once, at construction,
 * so each bind can load an image into it without searching the row again.
 */
package app.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.syrania.choli.buy.rent.GetImages.ACU_SquareImageView;
import com.syrania.choli.buy.rent.R;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

public final class ImageViewHolder extends AbstractDraggableItemViewHolder {

        public final ACU_SquareImageView photoView;

        public ImageViewHolder(ImageAdapter adapter, @NonNull View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.photoView);
        }

}
