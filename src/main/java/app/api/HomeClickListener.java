/*
 * Handles clicks on the product list fragment's views, with one class serving many controls chosen
 * by an action code. Action 3 opens the filter panel: it loads the stored location, shows the
 * current ranges on the three range bars and installs listeners, including further instances of
 * this class for actions 4–7 and 9–14. Action 8 applies the filter by merging the selected
 * categories, reloading page one and saving each value to preferences. The other actions reload
 * the list, switch sort tabs, scroll to the top, restyle a panel row or start another screen.
 * Filter fields on the fragment are shared with FilterUiUpdater and FilterRadioListener.
 */
package app.api;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.gson.Gson;
import com.syrania.choli.buy.rent.Activity.FilterGetCityLocation;
import com.syrania.choli.buy.rent.Activity.History_Activity;
import com.syrania.choli.buy.rent.Activity.SearchActivity;
import com.syrania.choli.buy.rent.Model.New.CategoriesModel;

import config.FilterFlags;

import java.util.List;
import java.util.stream.Collectors;

public final class HomeClickListener implements View.OnClickListener {

    public final ProductListFragment home;
    public final int action;

    public HomeClickListener(ProductListFragment home, int action) {
        this.home = home;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {

        switch (this.action) {

            // Toggles avatarImage. If it was hidden, it is shown, arrivalFilter becomes "0" and
            // pendingScroll becomes false. If it was shown, it is hidden, the filter is cleared
            // and pendingScroll becomes true. Either way the list is reloaded with
            // resetAndFetch(true).
            case 0: {
                ProductListFragment fragment = this.home;
                fragment.showLoader();
                if (fragment.binding.avatarImage.getVisibility() == View.GONE) {
                    fragment.binding.avatarImage.setVisibility(View.VISIBLE);
                    ProductListFragment.pendingScroll = false;
                    fragment.arrivalFilter = "0";
                } else {
                    fragment.arrivalFilter = "";
                    fragment.binding.avatarImage.setVisibility(View.GONE);
                    ProductListFragment.pendingScroll = true;
                }
                fragment.resetAndFetch(true);
                break;
            }

            case 1: {
                ProductListFragment fragment = this.home;
                String url = "https://www.facebook.com/exampleshop";
                // ACTION_VIEW lets the system pick an app to show the page, and the fragment must
                // be attached for startActivity.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                fragment.startActivity(intent);
                break;
            }

            case 2: {
                ProductListFragment fragment = this.home;
                // Opens the history screen with no extras.
                fragment.startActivity(new Intent(fragment.requireActivity(), History_Activity.class));
                break;
            }

            case 3: {
                // opens the filter panel and wires up its controls
                ProductListFragment fragment = this.home;
                // shareLabel gets action 4, which opens the location picker.
                fragment.binding.shareLabel.setOnClickListener(new HomeClickListener(fragment, 4));
                // The stored location parts are read into the fragment fields each time the panel
                // opens, replacing values not yet saved.
                fragment.locationCity = fragment.prefs.getString("FILTER_LOCATION_CITY");
                fragment.locationState = fragment.prefs.getString("FILTER_LOCATION_STATE");
                // filterRadio is only hidden here, never shown; FilterUiUpdater's sync branch
                // shows it once a location is set.
                if (fragment.locationCity.isEmpty() || fragment.locationState.isEmpty()) {
                    fragment.binding.filterRadio.setVisibility(View.GONE);
                }
                if (fragment.sliderAdapter != null) {
                    List<CategoriesModel> filteredList = fragment.sliderAdapter.categories
                            .stream()
                            .filter(new SelectionPredicate(0))
                            .collect(Collectors.toList());
                    // Unlike the sync, this also counts ids already applied in categoryIds, so
                    // imageLeft stays visible for a saved selection even when no adapter item is
                    // marked.
                    if (!fragment.categoryIds.isEmpty() || filteredList.size() != 0) {
                        fragment.binding.imageLeft.setVisibility(View.VISIBLE);
                    } else {
                        fragment.binding.imageLeft.setVisibility(View.GONE);
                    }
                } else {
                    fragment.binding.imageLeft.setVisibility(View.GONE);
                }
                fragment.binding.wishlistIcon.setOnClickListener(new HomeClickListener(fragment, 9));
                fragment.binding.wishlistCount.setOnClickListener(new HomeClickListener(fragment, 10));
                fragment.binding.sizeGroup.setOnCheckedChangeListener(new FilterRadioListener(fragment, 1));
                fragment.binding.sortGroup.setOnCheckedChangeListener(new FilterRadioListener(fragment, 2));
                // These are the same default checks as FilterUiUpdater's sync: a marker shows only
                // when its range differs from 0–100, 0–30000 or 0–36.
                if (fragment.discountMin == 0 && fragment.discountMax == 100) {
                    fragment.binding.imageRight.setVisibility(View.GONE);
                } else {
                    fragment.binding.imageRight.setVisibility(View.VISIBLE);
                }
                if (fragment.priceMin == 0 && fragment.priceMax == 30000) {
                    fragment.binding.imageIcon.setVisibility(View.GONE);
                } else {
                    fragment.binding.imageIcon.setVisibility(View.VISIBLE);
                }
                // distanceRangeBar shows the price range, and the "0" format drops decimals from
                // its indicator.
                fragment.binding.distanceRangeBar.setIndicatorTextDecimalFormat("0");
                fragment.binding.distanceRangeBar.setIndicatorTextStringFormat("%s");
                // setProgress receives the current min and max; for example, 0 and 30000 fill the
                // whole default price range.
                fragment.binding.distanceRangeBar.setProgress(fragment.priceMin, fragment.priceMax);
                fragment.binding.colorText.setText(String.valueOf(fragment.priceMin) + " ₹");
                fragment.binding.stockText.setText(String.valueOf(fragment.priceMax) + " ₹");
                fragment.binding.distanceRangeBar.setOnRangeChangedListener(new RangeChangeListener(fragment, 0));
                fragment.binding.priceRangeBar.setIndicatorTextDecimalFormat("0");
                // "%%" is a literal percent sign in the format, so a value of 20 shows as "20%".
                fragment.binding.priceRangeBar.setIndicatorTextStringFormat("%s%%");
                fragment.binding.priceRangeBar.setProgress(fragment.discountMin, fragment.discountMax);
                fragment.binding.discountText.setText(String.valueOf(fragment.discountMin) + "%");
                fragment.binding.ratingText.setText(String.valueOf(fragment.discountMax) + "%");
                // The discount bar's listener is a CategoryLoadCallback, while the price and
                // material bars use RangeChangeListener with actions 0 and 1.
                fragment.binding.priceRangeBar.setOnRangeChangedListener(new CategoryLoadCallback(fragment));
                if (fragment.materialMin == 0 && fragment.materialMax == 36) {
                    fragment.binding.imageBadge.setVisibility(View.GONE);
                } else {
                    fragment.binding.imageBadge.setVisibility(View.VISIBLE);
                }
                fragment.binding.ratingRangeBar.setIndicatorTextDecimalFormat("0");
                fragment.binding.ratingRangeBar.setIndicatorTextStringFormat("%s Month");
                // The material bar counts months, so 6 and 24 show as "6 Month - 24 Month" in
                // shippingText.
                fragment.binding.ratingRangeBar.setProgress(fragment.materialMin, fragment.materialMax);
                fragment.binding.shippingText.setText(String.valueOf(fragment.materialMin) + " Month - " + String.valueOf(fragment.materialMax) + " Month");
                fragment.binding.ratingRangeBar.setOnRangeChangedListener(new RangeChangeListener(fragment, 1));
                fragment.binding.searchLayout.setOnClickListener(new HomeClickListener(fragment, 11));
                fragment.binding.emptyStateLayout.setOnClickListener(new HomeClickListener(fragment, 12));
                fragment.binding.leftPanelLayout.setOnClickListener(new HomeClickListener(fragment, 13));
                fragment.binding.filterLayout.setOnClickListener(new HomeClickListener(fragment, 14));
                fragment.binding.bottomPanelLayout.setOnClickListener(new HomeClickListener(fragment, 5));
                fragment.binding.rightPanelLayout.setOnClickListener(new HomeClickListener(fragment, 6));
                fragment.binding.categoryGroup.setOnCheckedChangeListener(new FilterRadioListener(fragment, 0));
                fragment.binding.sortLayout.setOnClickListener(new HomeClickListener(fragment, 7));
                // After the wiring, categories are fetched, pendingScroll is set true and
                // cartLayout is shown in place of toolbarLayout. FilterUiUpdater's reset and
                // action 8 reverse the last two.
                fragment.fetchCategories();
                ProductListFragment.pendingScroll = true;
                fragment.binding.cartLayout.setVisibility(View.VISIBLE);
                fragment.binding.toolbarLayout.setVisibility(View.GONE);
                fragment.applyThemeColors(
                        fragment.binding.searchLayout,
                        fragment.binding.originalPriceText,
                        fragment.binding.dateRow
                );
                break;
            }

            case 4: {
                ProductListFragment fragment = this.home;
                Intent intent = new Intent(fragment.requireActivity(), FilterGetCityLocation.class);
                // The request code 1002 is what the returned result is matched against when the
                // fragment handles activity results.
                fragment.startActivityForResult(intent, 1002);
                break;
            }

            // Actions 5, 6, 7 and 11 to 14 each pass one panel row's layout, label and row to
            // applyThemeColors. Action 11 uses the same three views as the end of action 3.
            case 5: {
                ProductListFragment fragment = this.home;
                fragment.applyThemeColors(
                        fragment.binding.bottomPanelLayout,
                        fragment.binding.descriptionText,
                        fragment.binding.sliderRow
                );
                break;
            }

            case 6: {
                ProductListFragment fragment = this.home;
                fragment.applyThemeColors(
                        fragment.binding.rightPanelLayout,
                        fragment.binding.productSubtitleText,
                        fragment.binding.buttonRow
                );
                break;
            }

            case 7: {
                ProductListFragment fragment = this.home;
                fragment.applyThemeColors(
                        fragment.binding.sortLayout,
                        fragment.binding.brandText,
                        fragment.binding.sizeRow
                );
                break;
            }

            case 8: {
                // applies the filter: reloads the first page and stores the chosen values
                ProductListFragment fragment = this.home;
                ProductListFragment.pendingScroll = false;
                // Closing the panel hides avatarImage and cartLayout and shows toolbarLayout, the
                // reverse of action 3.
                fragment.binding.avatarImage.setVisibility(View.GONE);
                fragment.binding.cartLayout.setVisibility(View.GONE);
                fragment.binding.toolbarLayout.setVisibility(View.VISIBLE);
                if (fragment.sliderAdapter != null) {
                    // Every category selected in the adapter and not yet in categoryIds has its
                    // id added before the values are saved.
                    for (int i = 0; i < fragment.sliderAdapter.categories.size(); i++) {
                        CategoriesModel model = fragment.sliderAdapter.categories.get(i);
                        if (model.isSelected() && !fragment.categoryIds.contains(model.getId())) {
                            fragment.categoryIds.add(model.getId());
                        }
                    }
                }
                // Paging restarts at page 1 with both lists emptied before the fetch, so the fetch
                // starts from an empty list.
                fragment.currentPage = 1;
                fragment.isLastPage = false;
                fragment.productList.clear();
                fragment.pageItems.clear();
                // The tab flag set by actions 19 and 20 is passed along with the page.
                fragment.fetchProducts(fragment.currentPage, FilterFlags.firstTabSelected);
                // Values are saved after the fetch has started, and putInt takes the value before
                // the key.
                fragment.prefs.putInt(fragment.discountMin, "FIL_DISCOUNT_MIN");
                fragment.prefs.putInt(fragment.discountMax, "FIL_DISCOUNT_MAX");
                fragment.prefs.putInt(fragment.priceMin, "FIL_PRICE_MIN");
                fragment.prefs.putInt(fragment.priceMax, "FIL_PRICE_MAX");
                fragment.prefs.putInt(fragment.materialMin, "FIL_MATERIAL_MIN");
                fragment.prefs.putInt(fragment.materialMax, "FIL_MATERIAL_MAX");
                fragment.prefs.putString("FIL_AGE", fragment.ageFilter);
                fragment.prefs.putString("FIL_CITY", fragment.cityFilter);
                fragment.prefs.putString("FIL_STATE", fragment.stateFilter);
                // FIL_ARRIVED saves the arrival toggle set by action 0.
                fragment.prefs.putString("FIL_ARRIVED", fragment.arrivalFilter);
                fragment.prefs.putString("FIL_PRICE", fragment.priceFilter);
                fragment.prefs.putString("FILTER_LOCATION_CITY", fragment.locationCity);
                fragment.prefs.putString("FILTER_LOCATION_STATE", fragment.locationState);
                // An empty id list is stored as "" rather than "[]"; for example, two ids become a
                // two-element JSON array.
                String json = "";
                if (!fragment.categoryIds.isEmpty()) {
                    json = new Gson().toJson(fragment.categoryIds);
                }
                fragment.prefs.putString("FIL_CATEGORIES", json);
                break;
            }

            // Actions 9, 10 and 15 only reload with resetAndFetch(true); action 17 also shows the
            // loader first.
            case 9:
                this.home.resetAndFetch(true);
                break;

            case 10:
                this.home.resetAndFetch(true);
                break;

            case 11: {
                ProductListFragment fragment = this.home;
                fragment.applyThemeColors(
                        fragment.binding.searchLayout,
                        fragment.binding.originalPriceText,
                        fragment.binding.dateRow
                );
                break;
            }

            case 12: {
                ProductListFragment fragment = this.home;
                fragment.applyThemeColors(
                        fragment.binding.emptyStateLayout,
                        fragment.binding.sizeText,
                        fragment.binding.colorRow
                );
                break;
            }

            case 13: {
                ProductListFragment fragment = this.home;
                fragment.applyThemeColors(
                        fragment.binding.leftPanelLayout,
                        fragment.binding.productTitleText,
                        fragment.binding.controlsLayout
                );
                break;
            }

            case 14: {
                ProductListFragment fragment = this.home;
                fragment.applyThemeColors(
                        fragment.binding.filterLayout,
                        fragment.binding.reviewCountText,
                        fragment.binding.priceRow
                );
                break;
            }

            case 15:
                this.home.resetAndFetch(true);
                break;

            case 16: {
                ProductListFragment fragment = this.home;
                // Opens the search screen with no extras.
                Intent intent = new Intent(fragment.requireActivity(), SearchActivity.class);
                fragment.startActivity(intent);
                break;
            }

            case 17: {
                ProductListFragment fragment = this.home;
                fragment.showLoader();
                fragment.resetAndFetch(true);
                break;
            }

            case 18: {
                ProductListFragment fragment = this.home;
                // Expands the app bar with animation and jumps the list to its first item, so the
                // top of the screen is visible again.
                fragment.binding.appBarLayout.setExpanded(true, true);
                fragment.binding.productList.scrollToPosition(0);
                break;
            }

            case 19: {
                ProductListFragment fragment = this.home;
                // Actions 19 and 20 each select one of two sort tabs: they set the flag, restyle
                // the tabs and reload with resetAndFetch(false), unlike the true passed by the
                // other reloads.
                FilterFlags.firstTabSelected = true;
                fragment.updateSortTabs(
                        fragment.binding.wishlistLayout,
                        fragment.binding.deliveryText
                );
                fragment.showLoader();
                fragment.resetAndFetch(false);
                break;
            }

            case 20: {
                ProductListFragment fragment = this.home;
                FilterFlags.firstTabSelected = false;
                fragment.updateSortTabs(
                        fragment.binding.sheetLayout,
                        fragment.binding.returnText
                );
                fragment.showLoader();
                fragment.resetAndFetch(false);
                break;
            }

            case 21: {
                ProductListFragment fragment = this.home;
                String url = "https://www.instagram.com/exampleshop";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                fragment.startActivity(intent);
                break;
            }

            // Any unlisted action, including codes above 21, opens a web page the same way actions
            // 1 and 21 do.
            default: {
                ProductListFragment fragment = this.home;
                String url = "https://exampleshop.example/";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                fragment.startActivity(intent);
                break;
            }
        }
    }
}
