/*
 * Handles three kinds of tap on a CharityDetailsActivity, chosen by type, by writing straight into
 * that activity's views and fields. Types 0 and 1 swap which of the imgPrev and imgNext arrows is
 * visible, then smooth-scroll the NestedScrollView down or back to the top. Any other type serves
 * the card slider. A tap on the active card toggles the details and content layouts through
 * isFlagged. A tap on a later card scrolls the slider to it and records it in imageIndex.
 */
package app.listeners;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.syrania.choli.buy.rent.Activity.CharityDetailsActivity;
import com.ramotion.cardslider.CardSliderLayoutManager;

public final class CharityCardClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 and 1 for the scroll arrows, and any other value for card
     * taps.
     */
    public final int type;
    /**
     * Activity whose views and flags every branch reads and overwrites.
     */
    public final CharityDetailsActivity activity;

    public CharityCardClickListener(CharityDetailsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch(type) {
            default: {
                CharityDetailsActivity detailsActivity = this.activity;
                // The cast requires the RecyclerView to use a CardSliderLayoutManager; any other
                // layout manager throws ClassCastException here.
                CardSliderLayoutManager layoutManager = (CardSliderLayoutManager) detailsActivity.recyclerView.getLayoutManager();
                // Card taps do nothing while the slider scrolls or while no card is active (-1).
                if (!layoutManager.isSmoothScrolling()) {
                    int activeCardPosition = layoutManager.getActiveCardPosition();
                    if (activeCardPosition != -1) {
                        // A view that sits in no row yields -1. Since the active position is not
                        // -1 here, that value matches neither branch below, so such taps do
                        // nothing.
                        int clickedPosition = detailsActivity.recyclerView.findContainingViewHolder(view) != null ? detailsActivity.recyclerView.findContainingViewHolder(view).getBindingAdapterPosition() : -1;
                        // Tapping the active card toggles between the details layout and the
                        // content layout, and isFlagged records which one is showing. When details
                        // close, content reappears only when isSeller is true and isSell is
                        // false.
                        if (clickedPosition == activeCardPosition) {
                            if (detailsActivity.isFlagged) {
                                detailsActivity.detailsLayout.setVisibility(View.GONE);
                                if (detailsActivity.isSell || !detailsActivity.isSeller) {
                                    detailsActivity.contentLayout.setVisibility(View.GONE);
                                } else {
                                    detailsActivity.contentLayout.setVisibility(View.VISIBLE);
                                }
                                detailsActivity.isFlagged = false;
                            } else {
                                detailsActivity.detailsLayout.setVisibility(View.VISIBLE);
                                detailsActivity.contentLayout.setVisibility(View.GONE);
                                detailsActivity.isFlagged = true;
                            }
                        } else if (clickedPosition > activeCardPosition) {
                            detailsActivity.recyclerView.smoothScrollToPosition(clickedPosition);
                            // imageIndex is set at once, before the smooth scroll finishes.
                            detailsActivity.imageIndex = clickedPosition;
                        }
                    }
                }
                return;
            }

            case 0: {
                CharityDetailsActivity detailsActivity = this.activity;
                detailsActivity.imgPrev.setVisibility(View.GONE);
                detailsActivity.imgNext.setVisibility(View.VISIBLE);
                NestedScrollView nestedScrollView = detailsActivity.nestedScrollView;
                // The view's bottom coordinate is the target y, which scrolls toward the end of
                // its content.
                nestedScrollView.smoothScrollTo(0, nestedScrollView.getBottom());
                return;
            }

            case 1: {
                CharityDetailsActivity detailsActivity = this.activity;
                detailsActivity.imgPrev.setVisibility(View.VISIBLE);
                detailsActivity.imgNext.setVisibility(View.GONE);
                detailsActivity.nestedScrollView.smoothScrollTo(0, 0);
                return;
            }
        }
    }
}
