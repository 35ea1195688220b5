package indicator;

import androidx.viewpager.widget.ViewPager;

import com.syrania.choli.buy.rent.Utils.DotsIndicator;

/**
 * Page listener of a DotsIndicator: while the pager scrolls, the dot of the page being left
 * shrinks from the wide to the plain width and the next one grows, and the colours follow the
 * page that is selected.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final DotsIndicator indicator;

    public PageChangeListener(DotsIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        DotsIndicator d = this.indicator;
        float extra = d.dotWidth * (DotsIndicator.WIDTH_FACTOR - 1f);
        for (int i = 0; i < d.dots.size(); i++) {
            float width = d.dotWidth;
            if (i == position) {
                width += extra * (1f - positionOffset);
            } else if (i == position + 1) {
                width += extra * positionOffset;
            }
            d.setDotWidth(i, width);
        }
    }

    @Override
    public void onPageSelected(int position) {
        this.indicator.refreshDots();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
