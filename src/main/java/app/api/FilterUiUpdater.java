/*
 * Keeps the product list fragment's filter fields, its filter panel views and its stored
 * preferences consistent, with the task chosen by action. Action 0 resets every filter field to
 * its default, clears the category selection and writes the defaults to preferences. Any other
 * action redraws the panel's sliders, labels, radio groups and marker images from the current
 * field values. FilterRadioListener queues action 1 after a price choice. Both branches touch
 * views, so this must run on the UI thread. The default ranges are 0–100 for discount, 0–30000 for
 * price and 0–36 for material.
 */
package app.api;

import android.util.Log;
import android.view.View;

import com.syrania.choli.buy.rent.Model.New.CategoriesModel;
import com.syrania.choli.buy.rent.R;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import androidx.core.content.ContextCompat;

public final class FilterUiUpdater implements Runnable {

    public final ProductListFragment home;
    public final int action;

    public FilterUiUpdater(ProductListFragment home, int action) {
        this.home = home;
        this.action = action;
    }

    @Override
    public final void run() {
        ProductListFragment fragment;
        switch (this.action) {

            case 0:
                // resets every filter to its default and clears the stored values
                fragment = this.home;
                // pendingScroll is static, so this reset affects every instance of the fragment.
                ProductListFragment.pendingScroll = false;
                fragment.ageFilter = "";
                fragment.cityFilter = "";
                fragment.stateFilter = "";
                // These defaults must match the default checks in the sync branch and in
                // HomeClickListener's panel setup, which hide the marker images only for exactly
                // 0–100, 0–30000 and 0–36.
                fragment.discountMin = 0;
                fragment.discountMax = 100;
                fragment.priceMin = 0;
                fragment.priceMax = 30000;
                fragment.materialMin = 0;
                fragment.materialMax = 36;
                fragment.locationCity = "";
                fragment.locationState = "";
                // The avatar goes back to a fixed drawable resource, and each marker image that
                // flags an active filter is hidden.
                fragment.binding.imageAvatar.setImageResource(2131230964);
                fragment.binding.imageRight.setVisibility(View.GONE);
                fragment.binding.imageIcon.setVisibility(View.GONE);
                fragment.binding.imageTop.setVisibility(View.GONE);
                fragment.binding.imageCenter.setVisibility(View.GONE);
                fragment.binding.imageLeft.setVisibility(View.GONE);
                fragment.binding.imageBadge.setVisibility(View.GONE);
                // Checking these groups fires any listener installed on them, which applies the
                // same empty values again and may toggle imageTop or imageCenter a second time.
                fragment.binding.sortGroup.check(R.id.syrania);
                fragment.binding.sizeGroup.check(R.id.onsale);
                fragment.applyThemeColors(null, null, fragment.binding.chipRow);
                fragment.binding.chipRow.setVisibility(View.VISIBLE);
                // A new empty list replaces categoryIds, so any other holder of the old list keeps
                // its ids.
                fragment.categoryIds = new ArrayList<>();
                if (fragment.sliderAdapter != null) {
                    // The adapter's models carry their own selected flag, which the sync and the
                    // apply action read, so clearing categoryIds alone would leave the selection
                    // in place.
                    for (CategoriesModel model : fragment.sliderAdapter.categories) {
                        model.setSelected(false);
                    }
                    fragment.sliderAdapter.notifyDataSetChanged();
                }
                // Hiding cartLayout and showing toolbarLayout reverses what the panel-opening
                // action of HomeClickListener does.
                fragment.binding.cartLayout.setVisibility(View.GONE);
                fragment.binding.toolbarLayout.setVisibility(View.VISIBLE);
                // priceFilter is cleared before categoryGroup is checked, so if that check
                // triggers the price listener's queued sync, the sync already sees the cleared
                // value.
                fragment.priceFilter = "";
                fragment.binding.categoryGroup.check(R.id.all);
                fragment.binding.rightPanelLayout.setBackgroundColor(ContextCompat.getColor(fragment.requireActivity(), 2131099772));
                // prefs.putInt takes the value first and the key second, while putString takes the
                // key first.
                fragment.prefs.putInt(0, "FIL_DISCOUNT_MIN");
                fragment.prefs.putInt(100, "FIL_DISCOUNT_MAX");
                fragment.prefs.putInt(0, "FIL_PRICE_MIN");
                fragment.prefs.putInt(30000, "FIL_PRICE_MAX");
                fragment.prefs.putInt(0, "FIL_MATERIAL_MIN");
                fragment.prefs.putInt(36, "FIL_MATERIAL_MAX");
                // FIL_BUY_RENT and FIL_CATEGORIES are cleared to "" as well. An empty
                // FIL_CATEGORIES means no categories, as in HomeClickListener's apply action.
                fragment.prefs.putString("FIL_AGE", "");
                fragment.prefs.putString("FIL_CITY", "");
                fragment.prefs.putString("FIL_STATE", "");
                fragment.prefs.putString("FIL_PRICE", "");
                fragment.prefs.putString("FIL_BUY_RENT", "");
                fragment.prefs.putString("FIL_CATEGORIES", "");
                fragment.prefs.putString("FILTER_LOCATION_STATE", "");
                fragment.prefs.putString("FILTER_LOCATION_CITY", "");
                // The log reads back the two location keys right after writing them.
                Log.e(
                        "TAGPag",
                        "clearFilterState: filter city: " + fragment.prefs.getString("FILTER_LOCATION_CITY")
                                + ", filter state: " + fragment.prefs.getString("FILTER_LOCATION_STATE")
                );
                break;

            default:
                // brings the filter controls in line with the current filter values
                fragment = this.home;
                // Each range bar is null-checked separately, so a layout without one of them skips
                // only that part.
                if (fragment.binding.priceRangeBar != null) {
                    // priceRangeBar holds the discount range and distanceRangeBar holds the price
                    // range; the names do not follow the values.
                    ProductListFragment.applySliderRange(
                            fragment.binding.priceRangeBar,
                            fragment.discountMin,
                            fragment.discountMax
                    );
                    fragment.binding.discountText.setText(
                            String.valueOf(fragment.discountMin) + "%"
                    );
                    fragment.binding.ratingText.setText(
                            String.valueOf(fragment.discountMax) + "%"
                    );
                    // The marker shows only when the range differs from the full default. For
                    // example, 10–100 gives the labels "10%" and "100%" and shows imageRight.
                    if (fragment.discountMin == 0 && fragment.discountMax == 100) {
                        fragment.binding.imageRight.setVisibility(View.GONE);
                    } else {
                        fragment.binding.imageRight.setVisibility(View.VISIBLE);
                    }
                }
                if (fragment.binding.distanceRangeBar != null) {
                    ProductListFragment.applySliderRange(
                            fragment.binding.distanceRangeBar,
                            fragment.priceMin,
                            fragment.priceMax
                    );
                    fragment.binding.colorText.setText(
                            String.valueOf(fragment.priceMin) + " \u20B9"
                    );
                    fragment.binding.stockText.setText(
                            String.valueOf(fragment.priceMax) + " \u20B9"
                    );
                    // For example, 500–30000 gives "500" and "30000" each followed by the rupee
                    // sign, and shows imageIcon.
                    if (fragment.priceMin == 0 && fragment.priceMax == 30000) {
                        fragment.binding.imageIcon.setVisibility(View.GONE);
                    } else {
                        fragment.binding.imageIcon.setVisibility(View.VISIBLE);
                    }
                }
                if (fragment.binding.ratingRangeBar != null) {
                    ProductListFragment.applySliderRange(
                            fragment.binding.ratingRangeBar,
                            fragment.materialMin,
                            fragment.materialMax
                    );
                    // Both ends go in one label; for example, 6 and 24 give "6 Month - 24 Month".
                    fragment.binding.shippingText.setText(
                            String.valueOf(fragment.materialMin) + " Month - "
                                    + String.valueOf(fragment.materialMax) + " Month"
                    );
                    if (fragment.materialMin == 0 && fragment.materialMax == 36) {
                        fragment.binding.imageBadge.setVisibility(View.GONE);
                    } else {
                        fragment.binding.imageBadge.setVisibility(View.VISIBLE);
                    }
                }
                if (fragment.binding.categoryGroup != null) {
                    // A non-empty value always shows imageBottom, but only "0" and "1" move the
                    // buttons; any other value leaves the group as it is. An empty value hides
                    // imageBottom without checking the all button again.
                    if (!fragment.priceFilter.isEmpty()) {
                        fragment.binding.imageBottom.setVisibility(View.VISIBLE);
                        String price = fragment.priceFilter;
                        switch (price) {
                            case "1":
                                fragment.binding.categoryGroup.check(R.id.sold);
                                break;
                            case "0":
                                fragment.binding.categoryGroup.check(R.id.pending);
                                break;
                        }
                    } else {
                        fragment.binding.imageBottom.setVisibility(View.GONE);
                    }
                }
                if (fragment.binding.sortGroup != null) {
                    // Values "1" to "10" reverse the default branch of FilterRadioListener. An
                    // unknown value falls back to the syrania button and hides imageTop.
                    if (!fragment.ageFilter.isEmpty()) {
                        fragment.binding.imageTop.setVisibility(View.VISIBLE);
                        String age = fragment.ageFilter;
                        switch (age) {
                            case "10":
                                fragment.binding.sortGroup.check(R.id.myntra);
                                break;
                            case "9":
                                fragment.binding.sortGroup.check(R.id.zara);
                                break;
                            case "8":
                                fragment.binding.sortGroup.check(R.id.nike);
                                break;
                            case "7":
                                fragment.binding.sortGroup.check(R.id.gucci);
                                break;
                            case "6":
                                fragment.binding.sortGroup.check(R.id.two);
                                break;
                            case "5":
                                fragment.binding.sortGroup.check(R.id.boy);
                                break;
                            case "4":
                                fragment.binding.sortGroup.check(R.id.girl);
                                break;
                            case "3":
                                fragment.binding.sortGroup.check(R.id.womans);
                                break;
                            case "2":
                                fragment.binding.sortGroup.check(R.id.dress);
                                break;
                            case "1":
                                fragment.binding.sortGroup.check(R.id.hdphoto);
                                break;
                            default:
                                fragment.binding.sortGroup.check(R.id.syrania);
                                fragment.binding.imageTop.setVisibility(View.GONE);
                                break;
                        }
                    } else {
                        fragment.binding.sortGroup.check(R.id.syrania);
                        fragment.binding.imageTop.setVisibility(View.GONE);
                    }
                }
                if (fragment.binding.sizeGroup != null) {
                    // The location counts as set only when both filter fields and both stored
                    // location parts are non-empty. For example, a stored city "A" and state "B"
                    // put "A, B" on filterRadio and check the out button. The stored strings must
                    // be non-null, because isEmpty is called on them.
                    if (!fragment.cityFilter.isEmpty() && !fragment.stateFilter.isEmpty()) {
                        // locationCity and locationState are overwritten from preferences here, so
                        // values not yet saved are replaced.
                        fragment.locationCity = fragment.prefs.getString("FILTER_LOCATION_CITY");
                        fragment.locationState = fragment.prefs.getString("FILTER_LOCATION_STATE");
                        if (!fragment.locationCity.isEmpty() && !fragment.locationState.isEmpty()) {
                            fragment.binding.filterRadio.setVisibility(View.VISIBLE);
                            fragment.binding.filterRadio.setText(fragment.locationCity + ", " + fragment.locationState);
                            fragment.binding.sizeGroup.check(R.id.out);
                            fragment.binding.imageCenter.setVisibility(View.VISIBLE);
                        } else {
                            fragment.binding.sizeGroup.check(R.id.onsale);
                            fragment.binding.imageCenter.setVisibility(View.GONE);
                        }
                    } else {
                        fragment.binding.sizeGroup.check(R.id.onsale);
                        fragment.binding.imageCenter.setVisibility(View.GONE);
                    }
                }
                // imageLeft shows that at least one category in the adapter is selected, using
                // SelectionPredicate action 0 to test the flag. Without an adapter it is hidden.
                if (fragment.sliderAdapter != null) {
                    List<CategoriesModel> filtered = fragment.sliderAdapter.categories
                            .stream()
                            .filter(new SelectionPredicate(0))
                            .collect(Collectors.toList());
                    if (!filtered.isEmpty()) {
                        fragment.binding.imageLeft.setVisibility(View.VISIBLE);
                    } else {
                        fragment.binding.imageLeft.setVisibility(View.GONE);
                    }
                } else {
                    fragment.binding.imageLeft.setVisibility(View.GONE);
                }
                break;
        }
    }
}
