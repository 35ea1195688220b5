/*
 * Groups the four card slider attribute resource ids into one array.
 */
package cardslider;

import com.syrania.choli.buy.rent.R;

public abstract class CardSliderAttrs {
    public static final int[] attributeIds = {R.attr.activeCardLeftOffset, R.attr.cardWidth, R.attr.cardsGap, R.attr.viewUpdater};
}
