package com.syrania.choli.buy.rent.GetImages;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * Frame that clips its content (the large photo preview of the photo pickers) to a rectangle
 * with CORNER_DP rounded corners.
 */
public class ACU_RoundRectView extends FrameLayout {
    public static final float CORNER_DP = 16f;

    public ACU_RoundRectView(Context context) {
        this(context, null);
    }

    public ACU_RoundRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final float radius = CORNER_DP * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
