// Stands in for autoimageslider's SliderView: a ViewPager of adapter pages with a dot indicator that can
// turn pages by itself. k (its handler) and o (the cycle delay in ms) are the field names the app uses.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

/** Image slider. */
public class SliderView extends FrameLayout implements Runnable {
    public static final int AUTO_CYCLE_DIRECTION_RIGHT = 0;
    public static final int AUTO_CYCLE_DIRECTION_LEFT = 1;
    public static final int AUTO_CYCLE_DIRECTION_BACK_AND_FORTH = 2;

    /** Posts the auto-cycle steps. */
    public final Handler k = new Handler(Looper.getMainLooper());
    /** Delay between two automatic page turns, in milliseconds. */
    public int o = 2000;

    private final ViewPager pager;
    private final LinearLayout indicator;
    private SliderViewAdapter<?> adapter;
    private IndicatorAnimationType indicatorAnimation = IndicatorAnimationType.NONE;
    private int autoCycleDirection = AUTO_CYCLE_DIRECTION_RIGHT;
    private boolean autoCycle;
    private boolean goingBack;
    /** Keeps the dots in step with the pages when the adapter's items change. */
    private final DataSetObserver pagesChanged = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateIndicator(pager.getCurrentItem());
        }
    };

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(8);
        addView(indicator, indicatorParams);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(pagesChanged);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(pagesChanged);
        pager.setAdapter(adapter);
        updateIndicator(0);
    }

    public void setIndicatorAnimation(IndicatorAnimationType type) {
        indicatorAnimation = type;
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
        if (animation == SliderAnimations.CUBEINSCALINGTRANSFORMATION) {
            pager.setPageTransformer(true, (page, position) -> {
                if (position <= -1 || position >= 1) {
                    page.setAlpha(0f);
                    return;
                }
                page.setAlpha(1f);
                page.setPivotX(position < 0 ? page.getWidth() : 0f);
                page.setPivotY(page.getHeight() * 0.5f);
                page.setRotationY(90f * position);
                float scale = 1f - 0.15f * Math.abs(position);
                page.setScaleX(scale);
                page.setScaleY(scale);
            });
        } else {
            pager.setPageTransformer(false, null);
        }
    }

    public void setAutoCycleDirection(int direction) {
        autoCycleDirection = direction;
    }

    public void setScrollTimeInSec(int seconds) {
        o = seconds * 1000;
    }

    /** Starts or stops turning pages every o milliseconds. */
    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
        k.removeCallbacks(this);
        if (autoCycle) {
            k.postDelayed(this, o);
        }
    }

    public int getCurrentPagePosition() {
        return pager.getCurrentItem();
    }

    /** One automatic step: next page in the cycle direction, then the next step is queued. */
    @Override
    public void run() {
        int count = adapter == null ? 0 : adapter.getCount();
        if (count > 1) {
            int current = pager.getCurrentItem();
            int next;
            if (autoCycleDirection == AUTO_CYCLE_DIRECTION_LEFT) {
                next = current == 0 ? count - 1 : current - 1;
            } else if (autoCycleDirection == AUTO_CYCLE_DIRECTION_BACK_AND_FORTH) {
                if (current == count - 1) {
                    goingBack = true;
                } else if (current == 0) {
                    goingBack = false;
                }
                next = goingBack ? current - 1 : current + 1;
            } else {
                next = (current + 1) % count;
            }
            pager.setCurrentItem(next, true);
        }
        if (autoCycle) {
            k.removeCallbacks(this);
            k.postDelayed(this, o);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        k.removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    private void updateIndicator(int selected) {
        int count = adapter == null ? 0 : adapter.getCount();
        indicator.removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == selected ? Color.WHITE : 0x80FFFFFF);
            dot.setBackground(shape);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(8), dp(8));
            params.setMargins(dp(3), 0, dp(3), 0);
            indicator.addView(dot, params);
            if (i == selected && indicatorAnimation == IndicatorAnimationType.DROP) {
                dot.setTranslationY(-dp(6));
                dot.animate().translationY(0f).setDuration(250).start();
            }
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
