package com.syrania.choli.buy.rent.Utils;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.syrania.choli.buy.rent.R;

import java.util.ArrayList;

import app.events.TaskRunner;
import indicator.PageChangeListener;

/**
 * Row of page dots under a ViewPager. The dot of the current page is drawn in the accent colour
 * and widened by WIDTH_FACTOR (pageChangeListener follows the swipe); the others are plain
 * dotWidth circles. TaskRunner(3, this) brings the dot count in line with the adapter after
 * setViewPager and after each adapter change.
 */
public class DotsIndicator extends LinearLayout {
    public static final float WIDTH_FACTOR = 2.5f;

    public final ArrayList<ImageView> dots = new ArrayList<>();
    public ViewPager pager;
    public PageChangeListener pageChangeListener;
    /** Dot diameter in pixels. */
    public float dotWidth;
    public float dotSpacing;
    public int selectedColor;
    public int dotColor;

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }
    };

    public DotsIndicator(Context context) {
        this(context, null);
    }

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        dotWidth = 8 * density;
        dotSpacing = 4 * density;
        selectedColor = ContextCompat.getColor(context, R.color.mainPink);
        dotColor = ContextCompat.getColor(context, R.color.grey);
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.pager != null && this.pager.getAdapter() != null) {
            this.pager.getAdapter().unregisterDataSetObserver(adapterObserver);
        }
        this.pager = viewPager;
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().registerDataSetObserver(adapterObserver);
        }
        refresh();
    }

    /** Re-syncs dots with the pager's adapter once the view is laid out. */
    public void refresh() {
        if (pager != null && pager.getAdapter() != null) {
            post(new TaskRunner(3, this));
        }
    }

    /** Appends count dots. */
    public void addDots(int count) {
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.RECTANGLE);
            circle.setCornerRadius(dotWidth / 2f);
            circle.setColor(dotColor);
            dot.setImageDrawable(circle);
            dot.setScaleType(ImageView.ScaleType.FIT_XY);
            LayoutParams params = new LayoutParams((int) dotWidth, (int) dotWidth);
            params.setMargins((int) dotSpacing, 0, (int) dotSpacing, 0);
            final int page = dots.size();
            dot.setOnClickListener(v -> {
                if (pager != null && pager.getAdapter() != null && page < pager.getAdapter().getCount()) {
                    pager.setCurrentItem(page, true);
                }
            });
            addView(dot, params);
            dots.add(dot);
        }
    }

    /** Colours the current page's dot with selectedColor and the others with dotColor. */
    public void refreshDots() {
        int current = pager == null ? -1 : pager.getCurrentItem();
        for (int i = 0; i < dots.size(); i++) {
            GradientDrawable circle = (GradientDrawable) dots.get(i).getDrawable();
            circle.setColor(i == current ? selectedColor : dotColor);
        }
    }

    /** Sets the width of dot index (pixels); out-of-range indexes are ignored. */
    public void setDotWidth(int index, float width) {
        if (index < 0 || index >= dots.size()) {
            return;
        }
        ImageView dot = dots.get(index);
        LayoutParams params = (LayoutParams) dot.getLayoutParams();
        params.width = (int) width;
        dot.setLayoutParams(params);
    }
}
