/*
 * Turns a radio-group selection into filter values on the product list fragment, with one listener
 * class serving three groups chosen by action. Action 0 sets priceFilter and then queues a
 * FilterUiUpdater sync on the UI thread. Action 1 sets the city and state filters together, and
 * every other action sets ageFilter. Each branch also toggles a small marker image on the binding.
 * A checked id outside the listed buttons leaves the values as they were.
 */
package app.api;

import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import com.syrania.choli.buy.rent.R;

public final class FilterRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final ProductListFragment home;
    public final int action;

    public FilterRadioListener(ProductListFragment home, int action) {
        this.home = home;
        this.action = action;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {

        // The filter panel's opening handler installs action 0 on categoryGroup, 1 on sizeGroup
        // and 2 on sortGroup, so action 2 reaches the default branch.
        switch (this.action) {

            case 0: {
                ProductListFragment fragment = this.home;
                // all clears the price filter; for example, choosing sold stores "1", which the
                // sync maps back to the sold button.
                if (checkedId == R.id.all) {
                    fragment.priceFilter = "";
                } else if (checkedId == R.id.pending) {
                    fragment.priceFilter = "0";
                } else if (checkedId == R.id.sold) {
                    fragment.priceFilter = "1";
                }
                // FilterUiUpdater with action 1 runs its sync branch, which reads priceFilter, so
                // the value must be set first. Because this listener already runs on the UI
                // thread, runOnUiThread runs the sync at once.
                fragment.requireActivity().runOnUiThread(new FilterUiUpdater(fragment, 1));
                break;
            }

            case 1: {
                ProductListFragment fragment = this.home;
                // City and state are always set as a pair, both "" or both "0". The sync treats
                // the location as chosen only when both are non-empty.
                if (checkedId == R.id.onsale) {
                    fragment.cityFilter = "";
                    fragment.stateFilter = "";
                    fragment.binding.imageCenter.setVisibility(View.GONE);
                } else if (checkedId == R.id.out) {
                    fragment.cityFilter = "0";
                    fragment.stateFilter = "0";
                    fragment.binding.imageCenter.setVisibility(View.VISIBLE);
                }
                // Logs at error level under the TAGPag tag on every normal selection.
                Log.e(
                        "TAGPag",
                        "init_filter: HomeFragment: selected City and State: "
                                + fragment.cityFilter + " & " + fragment.stateFilter
                );
                break;
            }

            // Buttons map to ageFilter "1" to "10", and syrania maps to "". Unlike action 0, no
            // sync runnable is queued here.
            default: {
                ProductListFragment fragment = this.home;
                // syrania also hides imageTop; every other listed button shows it.
                if (checkedId == R.id.syrania) {
                    fragment.ageFilter = "";
                    fragment.binding.imageTop.setVisibility(View.GONE);
                } else if (checkedId == R.id.hdphoto) {
                    fragment.ageFilter = "1";
                    fragment.binding.imageTop.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.dress) {
                    fragment.ageFilter = "2";
                    fragment.binding.imageTop.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.womans) {
                    fragment.ageFilter = "3";
                    fragment.binding.imageTop.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.girl) {
                    fragment.ageFilter = "4";
                    fragment.binding.imageTop.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.boy) {
                    fragment.ageFilter = "5";
                    fragment.binding.imageTop.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.two) {
                    fragment.ageFilter = "6";
                    fragment.binding.imageTop.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.gucci) {
                    fragment.ageFilter = "7";
                    fragment.binding.imageTop.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.nike) {
                    fragment.ageFilter = "8";
                    fragment.binding.imageTop.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.zara) {
                    fragment.ageFilter = "9";
                    fragment.binding.imageTop.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.myntra) {
                    fragment.ageFilter = "10";
                    fragment.binding.imageTop.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
