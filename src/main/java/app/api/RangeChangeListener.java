package app.api;

import app.slider.RangeSliderListener;

public final class RangeChangeListener implements RangeSliderListener {
    public final int index;
    public final HomeFragment fragment;
    
    public RangeChangeListener(HomeFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onRangeChanged(float minValue, float maxValue) {
        // Index 0 drives the price range; every other index drives material age in months.
        switch (index) {
            case 0:
                HomeFragment fragment1 = fragment;
                // The cast drops the fraction, so 149.9 is stored and shown as 149.
                fragment1.priceMin = (int) minValue;
                fragment1.priceMax = (int) maxValue;
                fragment1.binding.priceMinText.setText(fragment1.priceMin + " ₹");
                fragment1.binding.priceMaxText.setText(fragment1.priceMax + " ₹");
                break;

            default:
                HomeFragment fragment = this.fragment;
                fragment.materialMin = (int) minValue;
                fragment.materialMax = (int) maxValue;
                fragment.binding.materialAgeText.setText(fragment.materialMin + " Month - " + fragment.materialMax + " Month");
                break;
        }
    }
}
