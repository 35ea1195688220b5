// Stands in for ramotion's CardSliderLayoutManager (the card slider library is not available here): cards
// side by side in a horizontal row, the one nearest the active slot (the left padding) being the active card.
package com.ramotion.cardslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Horizontal card row with an active card. */
public class CardSliderLayoutManager extends LinearLayoutManager {
    private final int defaultCardWidth;

    public CardSliderLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
        defaultCardWidth = Math.round(148 * context.getResources().getDisplayMetrics().density);
    }

    /** Used when the layout names this class in app:layoutManager. */
    public CardSliderLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context);
    }

    /** Left edge of the active slot. */
    public int getActiveCardLeft() {
        return getPaddingLeft();
    }

    /** Width of one card (with its decorations). */
    public int getCardWidth() {
        return getChildCount() > 0 ? getDecoratedMeasuredWidth(getChildAt(0)) : defaultCardWidth;
    }

    /** Adapter position of the card nearest the active slot, or NO_POSITION without cards. */
    public int getActiveCardPosition() {
        View top = getTopView();
        return top == null ? RecyclerView.NO_POSITION : getPosition(top);
    }

    /** The card nearest the active slot. */
    public View getTopView() {
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(getDecoratedLeft(child) - getActiveCardLeft());
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best;
    }
}
