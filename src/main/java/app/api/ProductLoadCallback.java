/*
 * Handles one page of the product list request for ProductListFragment. On success it copies each
 * product, and each product's sellers, into the fragment's productList and pageItems, then
 * refreshes the adapter. It sets isLastPage from the page size and switches the filter icon
 * depending on whether any filter differs from its default. On failure or an error response it
 * clears isLoading, resets isLastPage, hides the loading bar and shows the empty layout with a
 * message, except for canceled calls and 403 responses. isLoading and isLastPage are shared with
 * the scroll listener that requests further pages.
 */
package app.api;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.syrania.choli.buy.rent.Model.New.ProductResponse;
import com.syrania.choli.buy.rent.Model.Product;
import com.syrania.choli.buy.rent.Model.Seller;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProductLoadCallback implements Callback {
    public final ProductListFragment fragment;

    public ProductLoadCallback(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        ProductListFragment fragment = this.fragment;
        // Resetting both flags lets the scroll listener request a page again after a failure.
        fragment.isLoading = false;
        fragment.isLastPage = false;
        fragment.binding.loadingBar.setVisibility(View.GONE);
        // A canceled call returns before the empty layout or toast appears, so the current list
        // stays visible.
        if (call.isCanceled()) {
            return;
        }

        // A null exception message becomes an empty string, so the checks below cannot throw.
        String message = Objects.toString(th.getMessage(), "");
        if (message.contains("Socket closed") ||
                message.equalsIgnoreCase("Canceled")) {

            Log.d("API", "Safe network interruption due to tab switch or lifecycle");
            return; // Stop further UI alerts if it's just a transition issue
        }
        fragment.binding.loadingLayout.setVisibility(View.VISIBLE);
        fragment.binding.refreshLayout.setVisibility(View.GONE);
        Log.e("CHIZ_LOG", "Failed: " + th.getMessage());
        // General failure message
        Toast.makeText(fragment.requireActivity(), "Failed: " + th.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        ProductListFragment fragment = this.fragment;
        // Success needs a 2xx status, a body and a non-null data wrapper; anything else takes the
        // error branch at the end.
        boolean noErrors = response.isSuccessful() && response.body() != null && 
                           ((ProductResponse) response.body()).getData() != null;

        if (noErrors) {
            // The wrapper was checked above, but the inner list may still be null, and that case
            // is handled like an empty page.
            List<Product> newItems = ((ProductResponse) response.body()).getData().getData();

            if (newItems != null && !newItems.isEmpty()) {
                for (int i = 0; i < newItems.size(); i++) {
                    Product product = newItems.get(i);
                    // Each product gets fresh lists filled with addAll, so the stored Product
                    // shares no list with the parsed response.
                    ArrayList imageList = new ArrayList();
                    ArrayList categoryIdList = new ArrayList();
                    ArrayList sellerList = new ArrayList();

                    if (product.images != null) {
                        imageList.addAll(product.images);
                    }
                    if (product.categoryId != null) {
                        categoryIdList.addAll(product.categoryId);
                    }

                    if (product.sellerData != null && !product.sellerData.isEmpty()) {
                        for (int i2 = 0; i2 < product.sellerData.size(); i2++) {
                            Seller seller = product.sellerData.get(i2);
                            // Sellers from every product are added to the one fragment.pageItems
                            // list; each Product gets its own list of its sellers.
                            Seller sellerCopy = new Seller(seller.seller_id, seller.seller_mobileNo, seller.seller_whatsappMobileNo, seller.seller_name, seller.seller_email, seller.seller_image, seller.seller_description, seller.seller_state, seller.seller_city);
                            fragment.pageItems.add(sellerCopy);
                            sellerList.add(sellerCopy);
                        }
                    }
                    // Products are only appended here, so successive pages build up in
                    // productList.
                    fragment.productList.add(new Product(product._id, imageList, product.thumbnail, product.name, product.suitableFor, product.materialAge, product.mrp, product.discount, product.price, product.offset, product.isSell, product.description, product.isActive, product.materialOffset, product.userId, product.viewCount, categoryIdList, sellerList, product.isSave, product.isLike, product.totalLikes));
                }
                fragment.productAdapter.notifyDataSetChanged();
                // A page of fewer than 4 items sets isLastPage, and the scroll listener fetches
                // more only while it is false.
                fragment.isLastPage = newItems.size() < 4;
                ArrayList categoryIds = fragment.categoryIds;

                // First selected category, if any
                String selectedCategoryId = null;
                // The first id that is neither null nor "0" counts as the selected category; "0"
                // is treated as no selection.
                if (categoryIds != null && !categoryIds.isEmpty()) {
                    for (Object o : categoryIds) {
                        String categoryId11 = (String) o;
                        if (categoryId11 != null && !categoryId11.equals("0")) {
                            selectedCategoryId = categoryId11;
                            break;
                        }
                    }
                }

                // Any active filter marks the filter icon as active
                boolean filterActive = true;
                // filterActive stays true unless every check below finds its default. The defaults
                // are: no category, age empty or 0, material range 0 to 36, city and state not
                // both set, discount 0 to 100, price 0 to 30000, and price option empty or -1. For
                // example, a material range of 0 to 24 on its own keeps it true.
                if (selectedCategoryId != null) {
                    Log.e("FILTER_CHECK", "categoryId: " + selectedCategoryId);
                } else if (fragment.ageFilter.isEmpty() || Integer.parseInt(fragment.ageFilter) == 0) {
                    if (fragment.materialMin == 0 && fragment.materialMax == 36) {
                        Log.e("MORGAN", "material_selectedItem: X");
                        // Location counts as a filter only when both city and state are non-empty.
                        // With just one of them set, the checks go on as if neither were set.
                        if (!fragment.cityFilter.isEmpty() && !fragment.stateFilter.isEmpty()) {
                            Log.e("MORGAN", "location: [state: " + fragment.stateFilter + ", city: " + fragment.cityFilter + "]");
                        } else {
                            Log.e("MORGAN", "Location_isEmpty: " + fragment.cityFilter);
                            if (fragment.discountMin == 0 && fragment.discountMax == 100) {
                                Log.e("MORGAN", "discount_selectedItem: X");
                                if (fragment.priceMin == 0 && fragment.priceMax == 30000) {
                                    Log.e("MORGAN", "Price Range: X");
                                    if (fragment.priceFilter.isEmpty() || Integer.parseInt(fragment.priceFilter) == -1) {
                                        filterActive = false;
                                    } else {
                                        Log.e("MORGAN", "price price_selectedItem: " + Integer.parseInt(fragment.priceFilter));
                                    }
                                } else {
                                    Log.e("MORGAN", "Price Range: [" + fragment.priceMin + ", " + fragment.priceMax + "]");
                                }
                            } else {
                                Log.e("MORGAN", "discount_selectedItem: [" + fragment.discountMin + ", " + fragment.discountMax + "]");
                            }
                        }
                    } else {
                        Log.e("MORGAN", "material_selectedItem: [" + fragment.materialMin + ", " + fragment.materialMax + "]");
                    }
                } else {
                    Log.e("MORGAN", "suitableFor age_selectedItem: " + Integer.parseInt(fragment.ageFilter));
                }
                // The icon resource depends only on filterActive; after that the grid is shown and
                // the empty layout hidden.
                fragment.binding.imageAvatar.setImageResource(filterActive ? 2131230965 : 2131230964);
                fragment.binding.loadingLayout.setVisibility(View.GONE);
                fragment.binding.refreshLayout.setVisibility(View.VISIBLE);
            } else {
                // An empty page sets isLastPage, so the scroll listener stops asking for further
                // pages; "no data" replaces the grid only when nothing was shown before.
                fragment.isLastPage = true;
                if (fragment.productList.isEmpty()) {
                    fragment.binding.loadingLayout.setVisibility(View.VISIBLE);
                    fragment.binding.refreshLayout.setVisibility(View.GONE);
                }
            }
            // isLoading is cleared for both full and empty pages, so the scroll listener can fetch
            // again unless isLastPage blocks it.
            fragment.isLoading = false;
            fragment.binding.loadingBar.setVisibility(View.GONE);
        } else {
            fragment.isLoading = false;
            fragment.isLastPage = false;
            fragment.binding.loadingBar.setVisibility(View.GONE);

            fragment.binding.loadingLayout.setVisibility(View.VISIBLE);
            fragment.binding.refreshLayout.setVisibility(View.GONE);
            // Show failure message
            Toast toast2;
            // A 404 and other codes show a toast; a 403 calls handleForbidden instead and returns
            // without one.
            if (response.code() == 404) {
                toast2 = Toast.makeText(fragment.requireActivity(), "User not found!", Toast.LENGTH_SHORT);
            } else if (response.code() != 403) {
                toast2 = Toast.makeText(fragment.requireActivity(), response.message(), Toast.LENGTH_SHORT);
            } else {
                fragment.prefs.handleForbidden(fragment.requireActivity());
                return;
            }
            toast2.show();
        }
    }
}
