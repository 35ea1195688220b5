/*
 * Handles the banner request's result for the product list fragment. A successful reply with a
 * non-empty banner list fills and starts the fragment's image slider, and every other outcome
 * hides it. The reply's list is stored on the fragment's selectedFilters field before the checks,
 * so it is kept even when the slider is not shown. ErrorReporter.reset() runs first on both the
 * failure and the response path.
 */
package app.api;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import app.wishlist.BannerAdapter;
import util.ErrorReporter;
import com.syrania.choli.buy.rent.Model.New.GetBannerResponse;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BannerCallback implements Callback<GetBannerResponse> {

    public final ProductListFragment home;

    public BannerCallback(ProductListFragment home) {
        this.home = home;
    }

    @Override
    public final void onFailure(Call<GetBannerResponse> call, Throwable th) {
        // A network or conversion failure hides the slider so that no empty banner area stays on
        // screen.
        this.home.binding.imageSlider.setVisibility(View.GONE);
        ErrorReporter.reset();
        th.printStackTrace();
    }

    @Override
    public final void onResponse(Call<GetBannerResponse> call,
            Response<GetBannerResponse> response) {
        ErrorReporter.reset();
        if (response.isSuccessful() && response.body() != null) {
            ProductListFragment fragment = this.home;
            fragment.selectedFilters = response.body().data.data;
            // isAdded and a non-null binding guard against a reply that arrives after the fragment
            // has left its activity; without them requireActivity on the next line would throw.
            if (fragment.isAdded() && fragment.binding != null
                    && fragment.selectedFilters != null
                    && !fragment.selectedFilters.isEmpty()) {
                BannerAdapter adapter = new BannerAdapter(fragment.requireActivity(), fragment.selectedFilters);
                fragment.binding.imageSlider.setSliderAdapter(adapter);
                fragment.binding.imageSlider.setIndicatorAnimation(IndicatorAnimationType.DROP);
                fragment.binding.imageSlider.setSliderTransformAnimation(
                        SliderAnimations.CUBEINSCALINGTRANSFORMATION);
                fragment.binding.imageSlider.setAutoCycleDirection(2);
                fragment.binding.imageSlider.setScrollTimeInSec(4);
                fragment.binding.imageSlider.setAutoCycle(true);
                // restart the slider's auto cycle
                SliderView slider = fragment.binding.imageSlider;
                Handler handler = slider.k;
                // Removing before posting leaves at most one pending run of the slider on the
                // handler, so repeated replies do not stack runs.
                handler.removeCallbacks(slider);
                handler.postDelayed(slider, slider.o);
                fragment.binding.imageSlider.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            // Only an unsuccessful or bodiless reply gets the toast; 0 is the short toast length.
            Toast.makeText(this.home.requireActivity(),
                    "Error 1: " + response.message(), 0).show();
        }
        // Reached for unsuccessful replies, and for successful ones with an empty or null list or
        // a detached fragment.
        this.home.binding.imageSlider.setVisibility(View.GONE);
    }

}
