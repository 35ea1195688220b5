// Stand-in for the card slider library's smooth scroller (CardSliderLayoutManager.getSmoothScroller,
// R8 name b_2; the library is not served): scrolls a card into the active slot, passing over the
// cards in between, at half a millisecond per pixel.
package S2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.ramotion.cardslider.CardSliderLayoutManager;

public final class b_2 extends LinearSmoothScroller {
    public final CardSliderLayoutManager layoutManager;
    public final int kind;

    public b_2(CardSliderLayoutManager layoutManager, Context context, int kind) {
        super(context);
        this.layoutManager = layoutManager;
        this.kind = kind;
    }

    @Override
    public int calculateDxToMakeVisible(View view, int snapPreference) {
        CardSliderLayoutManager lm = layoutManager;
        int activeCardLeft = lm.getActiveCardLeft();
        int viewStart = lm.getDecoratedLeft(view);
        if (viewStart > activeCardLeft) {
            return activeCardLeft - viewStart;
        }
        int delta = 0;
        int topViewPos = 0;
        View topView = lm.getTopView();
        if (topView != null) {
            topViewPos = lm.getPosition(topView);
            if (topViewPos != getTargetPosition()) {
                int topViewLeft = lm.getDecoratedLeft(topView);
                int activeCardRight = activeCardLeft + lm.getCardWidth();
                if (topViewLeft >= activeCardLeft && topViewLeft < activeCardRight) {
                    delta = activeCardRight - topViewLeft;
                }
            }
        }
        return delta + lm.getCardWidth() * Math.max(0, topViewPos - getTargetPosition() - 1);
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 0.5f;
    }
}
