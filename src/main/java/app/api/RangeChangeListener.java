/*
 * Range slider listener for ProductListFragment whose index picks the filter. Index 0 stores the
 * bounds in priceMin and priceMax and shows them with a rupee sign. Any other index stores the
 * material bounds and shows them as one month range. The casts truncate, so 499.9 becomes 499.
 */
package app.api;

import app.slider.RangeSliderListener;

public final class RangeChangeListener implements RangeSliderListener {
    public final int index;
    public final ProductListFragment fragment;
    
    public RangeChangeListener(ProductListFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onRangeChanged(float minValue, float maxValue) {
        switch (index) {
            case 0:
                ProductListFragment fragment1 = fragment;
                fragment1.priceMin = (int) minValue;
                fragment1.priceMax = (int) maxValue;
                fragment1.binding.colorText.setText(fragment1.priceMin + " ₹");
                fragment1.binding.stockText.setText(fragment1.priceMax + " ₹");
                break;

            default:
                ProductListFragment fragment = this.fragment;
                fragment.materialMin = (int) minValue;
                fragment.materialMax = (int) maxValue;
                fragment.binding.shippingText.setText(fragment.materialMin + " Month - " + fragment.materialMax + " Month");
                break;
        }
    }
}
