/*
 * Image view that forces a square: it takes its measured width as both width and height.
 */
package com.syrania.choli.buy.rent.GetImages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ACU_SquareImageView extends AppCompatImageView {
    public ACU_SquareImageView(Context context) {
        super(context);
    }

    public ACU_SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ACU_SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After normal measuring, the height is replaced by the width, so 300×120 becomes 300×300;
        // a measured height of 0 gives 0×0.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();
        if (height == 0) {
            width = 0;
        }

        this.setMeasuredDimension(width, width);
    }
}
