/*
 * Scroll listener shared by several screens: kind picks the behavior, and target must be the
 * matching object because each case casts it. On state changes, kind 3 cancels a drag when the
 * list starts moving, and kinds 4 to 6 store the active card position in the host activity once
 * scrolling stops. On scroll, kind 0 toggles a banner and requests the next product page near the
 * end, and kind 1 toggles a back button. Kind 2 recomputes values on its target from the scroll
 * offsets, and kind 3 passes the deltas to DragDropScrollAccess.
 */
package app.api;


import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.mlkit_vision_face_bundled.ScreenNetworkCallback;
import com.syrania.choli.buy.rent.Activity.CharityDetailsActivity;
import com.syrania.choli.buy.rent.Activity.Details;
import com.syrania.choli.buy.rent.Activity.Items_Details_Page;

import app.listeners.DetailsNetworkCallback;

import config.FilterFlags;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DragDropScrollAccess;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;

import java.util.WeakHashMap;


public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    /**
     * The cast depends on kind: 0 ProductListFragment, 1 WishlistFragment, 2 s0.j, 3
     * RecyclerViewDragDropManager, 4 ScreenNetworkCallback, 5 DetailsNetworkCallback, 6
     * Items_Details_Page. A mismatched pair throws ClassCastException at the first event that
     * reaches the cast.
     */
    public final Object target;

    public RecyclerScrollListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (kind) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                // State 1 is RecyclerView.SCROLL_STATE_DRAGGING, so a drag in progress is canceled
                // as soon as the user starts scrolling the list by touch.
                if (newState == 1) {
                    RecyclerViewDragDropManager rvScroll = (RecyclerViewDragDropManager) target;
                    rvScroll.cancelDrag();
                }
                break;
            case 4:
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ScreenNetworkCallback callback = (ScreenNetworkCallback) target;
                    CharityDetailsActivity activity = (CharityDetailsActivity) callback.host;

                    // Get the current centered item position
                    int centerItemPosition = activity.cardSliderManager.getActiveCardPosition();
                    // NO_POSITION (-1) is skipped, so imageIndex keeps its last valid value while
                    // no card is active.
                    if (centerItemPosition != RecyclerView.NO_POSITION && centerItemPosition != activity.imageIndex) {
                        activity.imageIndex = centerItemPosition;
                    }
                }
                break;
            case 5:
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    DetailsNetworkCallback callback = (DetailsNetworkCallback) target;
                    Details activity = callback.details;

                    // Get the current centered item position
                    int centerItemPosition = activity.cardSliderManager.getActiveCardPosition();
                    if (centerItemPosition != RecyclerView.NO_POSITION && centerItemPosition != activity.imageIndex) {
                        activity.imageIndex = centerItemPosition;
                    }
                }
                break;
            case 6:
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Items_Details_Page activity = (Items_Details_Page) target;

                    // Get the current centered item position
                    int centerItemPosition = activity.cardSliderManager.getActiveCardPosition();
                    if (centerItemPosition != RecyclerView.NO_POSITION && centerItemPosition != activity.pageIndex) {
                        activity.pageIndex = centerItemPosition;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Object obj = this.target;
        switch (kind) {
            case 0:
                LinearLayoutManager layoutManager0 = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager0 != null) {
                    int firstVisibleItemPosition = layoutManager0.findFirstVisibleItemPosition();
                    ProductListFragment uh = (ProductListFragment) obj;
                    // The banner is shown once the first row has scrolled out of view and hidden
                    // again at the top.
                    if (firstVisibleItemPosition > 0) {
                        uh.binding.imageBanner.setVisibility(View.VISIBLE);
                    } else {
                        uh.binding.imageBanner.setVisibility(View.GONE);
                    }
                    int visibleItemCount = layoutManager0.getChildCount();
                    int totalItemCount = layoutManager0.getItemCount();

                    // The next page is requested when the visible window comes within 10 items of
                    // the end, no load is running and the last page has not arrived. Example: with
                    // 40 items, first visible 25 and 6 visible, 31 >= 30, so currentPage goes up
                    // and that page is fetched.
                    if (!uh.isLoading && !uh.isLastPage && visibleItemCount + firstVisibleItemPosition >= totalItemCount - 10) {
                        // A list of fewer than 20 items never triggers paging from scrolling.
                        if (firstVisibleItemPosition >= 0 && totalItemCount >= 20) {
                            uh.binding.loadingBar.setVisibility(View.VISIBLE);
                            uh.currentPage++;
                            uh.fetchProducts(uh.currentPage, FilterFlags.firstTabSelected);
                        }
                    }


                }

                break;
            case 1:
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    WishlistFragment uh = (WishlistFragment) obj;
                    // The back button appears only after more than three rows have scrolled past
                    // the top.
                    if (firstVisibleItemPosition > 3) {
                        uh.backButton.setVisibility(View.VISIBLE);
                    } else {
                        uh.backButton.setVisibility(View.GONE);
                    }
                }
                break;

            case 2:
                s0.j fastScroller = (s0.j) obj;
                int offsetX = recyclerView.computeHorizontalScrollOffset();
                int offsetY = recyclerView.computeVerticalScrollOffset();
                int verticalRange = fastScroller.s.computeVerticalScrollRange();
                int viewHeight = fastScroller.r;
                int minRange = fastScroller.a;
                // Each direction is enabled only when the content range exceeds the view size and
                // the view size is at least a. If neither direction is enabled and v is not 0,
                // i(0) is called.
                fastScroller.t = verticalRange - viewHeight > 0 && viewHeight >= minRange;
                int horizontalRange = fastScroller.s.computeHorizontalScrollRange();
                int viewWidth = fastScroller.q;
                fastScroller.u = horizontalRange - viewWidth > 0 && viewWidth >= minRange;
                boolean showVertical = fastScroller.t;
                if (showVertical || fastScroller.u) {
                    if (showVertical) {
                        float verticalCenter = ((float) viewHeight) / 2.0f + offsetY;
                        // Worked example of the formulas: with r 1000, range 4000 and offset 1500,
                        // the center is 2000, so l becomes 1000*2000/4000 = 500 and k becomes
                        // min(1000, 250) = 250.
                        fastScroller.l = (int) ((viewHeight * verticalCenter) / verticalRange);
                        fastScroller.k = Math.min(viewHeight, (viewHeight * viewHeight) / verticalRange);
                    }
                    if (fastScroller.u) {
                        float horizontalCenter = ((float) viewWidth) / 2.0f + offsetX;
                        fastScroller.o = (int) ((viewWidth * horizontalCenter) / horizontalRange);
                        fastScroller.n = Math.min(viewWidth, (viewWidth * viewWidth) / horizontalRange);
                    }
                    int state = fastScroller.v;
                    // i(1) is called only while v is 0 or 1; any other value of v is left as it
                    // is.
                    if (state == 0 || state == 1) {
                        fastScroller.i(1);
                    }
                } else if (fastScroller.v != 0) {
                    fastScroller.i(0);
                }
                break;

            case 3:
                RecyclerViewDragDropManager rvScroll = (RecyclerViewDragDropManager) obj;
                // While p is set, the latest deltas are stored instead of posting the delayed
                // task.
                // The task runs 500 ms later on an animation frame.
                DragDropScrollAccess.onScrolled(rvScroll, recyclerView, dx, dy);
                break;

            // Kinds 4, 5 and 6 react only to state changes, not to scroll deltas.
            case 4:
                break;
        }

    }
}
