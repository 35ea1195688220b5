/*
 * Serves the product list fragment in two roles. As a range slider listener it stores the discount
 * bounds and echoes them as percentages. As a Retrofit callback it loads the filter category list
 * into the fragment's filterItems. A successful load replaces that list and passes a vertical
 * layout manager to a DispatchTask on the UI thread. Failures and empty results end in a toast,
 * and a 403 also goes to the fragment's prefs.handleForbidden.
 */
package app.api;

import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.ErrorReporter;
import app.events.FailureRunnable;
import app.slider.RangeSliderListener;
import app.dispatch.DispatchTask;

import com.syrania.choli.buy.rent.Model.New.CategoriesModel;
import com.syrania.choli.buy.rent.Model.New.CategoryApiResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CategoryLoadCallback implements RangeSliderListener, Callback {
    public final ProductListFragment fragment;

    public CategoryLoadCallback(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRangeChanged(float minDate, float maxDate) {
        ProductListFragment fragment1 = this.fragment;
        // The float-to-int cast truncates, so a slider value of 12.7 is stored as 12.
        fragment1.discountMin = (int) minDate;
        fragment1.discountMax = (int) maxDate;
        fragment1.binding.discountText.setText(fragment1.discountMin + "%");
        fragment1.binding.ratingText.setText(fragment1.discountMax + "%");
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        ProductListFragment fragment = this.fragment;
        // Failure handling is passed to a FailureRunnable of kind 20, together with this callback
        // and the error, and posted to the UI thread.
        fragment.requireActivity().runOnUiThread(new FailureRunnable(20, this, th));
    }

    @Override
    public void onResponse(Call call, Response response) {
        ErrorReporter.report();
        ProductListFragment fragment = this.fragment;
        Log.e("TagCat", "onResponse: load filter categories api: " + response.toString());
        if (!response.isSuccessful() || response.body() == null) {
            Toast.makeText(fragment.requireActivity(), "Error: " + response.message(), Toast.LENGTH_SHORT).show();
            // Only a 403 goes on to handleForbidden; any other status stops after the toast.
            if (response.code() != 403) return;
            fragment.prefs.handleForbidden(fragment.requireActivity());
        } else {
            CategoryApiResponse apiResponse = (CategoryApiResponse) response.body();
            if (apiResponse.isIssuccess()) {
                List<CategoriesModel> categories = apiResponse.getData().getData();
                // Clearing before adding replaces the earlier categories, so a repeated load does
                // not leave duplicate entries.
                fragment.filterItems.clear();
                fragment.filterItems.addAll(categories);
                LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.requireContext(), RecyclerView.VERTICAL, false);
                fragment.requireActivity().runOnUiThread(new DispatchTask(1, this, layoutManager));
            } else {
                Toast.makeText(fragment.requireActivity(), "Data Not Found!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
