package com.syrania.choli.buy.rent.Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose last visible line fades out while the text is cut short by setMaxLines (the
 * collapsed "Read More" state); expanded text is drawn without the fade.
 */
public class FadingTextView extends AppCompatTextView {

    public FadingTextView(Context context) {
        this(context, null);
    }

    public FadingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FadingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalFadingEdgeEnabled(true);
        setFadingEdgeLength((int) (getLineHeight() * 1.5f));
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        return 0f;
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        return isTruncated() ? 1f : 0f;
    }

    /**
     * True while the laid-out text has more lines than are shown.
     */
    public boolean isTruncated() {
        return getLayout() != null && getLineCount() > getMaxLines();
    }
}
