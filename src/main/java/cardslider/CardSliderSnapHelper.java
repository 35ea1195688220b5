/*
 * Snaps a card slider's RecyclerView so one card sits in the active slot. attachToRecyclerView
 * must run first: it rejects any layout manager other than CardSliderLayoutManager and stores the
 * view that createScroller and calculateDistanceToFinalSnap later use. A fling picks a target at
 * most three cards from the active one. The snap distance is scrolled here directly, and zero is
 * returned to the base helper.
 */
package cardslider;

import android.graphics.PointF;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.ramotion.cardslider.CardSliderLayoutManager;

import java.security.InvalidParameterException;


public final class CardSliderSnapHelper extends LinearSnapHelper {
    /**
     * Set on attach and cleared when detached with null.
     */
    public RecyclerView recyclerView;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        // A null argument means detaching, so the stored view is cleared.
        if (recyclerView == null) {
            this.recyclerView = null;
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof CardSliderLayoutManager)) {
            throw new InvalidParameterException("LayoutManager must be instance of CardSliderLayoutManager");
        }
        this.recyclerView = recyclerView;
    }

    // Scrolls the card into the active slot itself and reports no remaining distance.
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] arr = new int[2];
        CardSliderLayoutManager lm = (CardSliderLayoutManager) layoutManager;
        arr[0] = 0;
        arr[1] = 0;
        int pos = lm.getDecoratedLeft(targetView);
        // With card width 300 and active left 100, startPoint is 250 and endPoint is 400.
        int startPoint = lm.getActiveCardLeft() + (lm.getCardWidth() / 2);
        int endPoint = lm.getCardWidth() + lm.getActiveCardLeft();
        arr[0] = 0;
        // For a left edge of 220: if it is the active card, the scroll is 120; if it is position 5
        // while 3 is active, it is 600. A left edge of 450 scrolls 51.
        if (pos < startPoint) {
            int targetOffset = lm.getPosition(targetView);
            int focusedChild = lm.getActiveCardPosition();
            if (targetOffset != focusedChild) {
                arr[0] = -(focusedChild - targetOffset) * lm.getCardWidth();
            } else {
                arr[0] = pos - lm.getActiveCardLeft();
            }
        } else {
            arr[0] = pos - endPoint + 1;
        }
        if (arr[0] != 0) {
            recyclerView.smoothScrollBy(arr[0], 0, new AccelerateInterpolator());
        }
        // Returning zeros keeps the base helper from scrolling a second time.
        return new int[]{0, 0};
    }

    @Override
    public RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        CardSliderLayoutManager lm = (CardSliderLayoutManager) layoutManager;
        // Reads the stored view's context, so attach must have run.
        return new S2.b_2(lm, recyclerView.getContext(), 3);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        CardSliderLayoutManager lm = (CardSliderLayoutManager) layoutManager;
        return lm.getTopView();
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        CardSliderLayoutManager lm = (CardSliderLayoutManager) layoutManager;
        int itemCount = lm.getItemCount();
        if (itemCount == 0) {
            return -1;
        }
        int maxSetting = 3;

        // The layout manager must implement ScrollVectorProvider; a null vector means no snap.
        PointF vectorForEnd = ((RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager).computeScrollVectorForPosition(itemCount - 1);
        if (vectorForEnd == null) {
            return -1;
        }
        int deltaJump = calculateScrollDistance(velocityX, velocityY)[0];
        // Card width is an int, so the division already truncates toward zero: 700 over width 300
        // gives 2, and -700 gives -2.
        deltaJump = (int) (deltaJump > 0 ? Math.floor(deltaJump / lm.getCardWidth()) : Math.ceil(deltaJump / lm.getCardWidth()));
        // bound handling

        deltaJump = Math.min(maxSetting, Math.abs(deltaJump)) * Integer.signum(deltaJump);
        // After the cap at three cards, a negative x vector toward the last item flips the jump's
        // direction.
        if (vectorForEnd.x < 0) {
            deltaJump = -deltaJump;
        }
        if (deltaJump == 0) return RecyclerView.NO_POSITION;
        int nextPosition = lm.getActiveCardPosition();
        if (nextPosition == RecyclerView.NO_POSITION) return RecyclerView.NO_POSITION;

        // get next position
        nextPosition += deltaJump;

        // Targets past either end give no position rather than being clamped.
        if (nextPosition < 0) return RecyclerView.NO_POSITION;
        if (nextPosition >= itemCount) return RecyclerView.NO_POSITION;

        return nextPosition;

    }
}
