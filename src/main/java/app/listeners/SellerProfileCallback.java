/*
 * Receives the seller profile through Retrofit, which on Android delivers both callbacks on the
 * main thread, so views are updated directly. Every path first calls ErrorReporter.dismiss. A
 * failed call or an unsuccessful or empty response is only logged. A missing outer or inner data
 * object is logged and also shown as a toast. Otherwise the user fields are copied onto the page
 * and the image is loaded twice with Glide.
 */
package app.listeners;

import android.util.Log;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.syrania.choli.buy.rent.Activity.Seller_Page;
import com.syrania.choli.buy.rent.Model.New.ProfileResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import util.ErrorReporter;

public final class SellerProfileCallback implements Callback {
    public final Seller_Page page;

    public SellerProfileCallback(Seller_Page seller_Page) {
        this.page = seller_Page;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        ErrorReporter.dismiss();
        Log.e("API_ERROR", th.getMessage());
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (!response.isSuccessful() || response.body() == null) {
            ErrorReporter.dismiss();
            Log.e("API_ERROR", "Response not successful");
            return;
        }
        ErrorReporter.dismiss();
        ProfileResponse.ProfileData data = ((ProfileResponse) response.body()).getData();
        Seller_Page seller_Page = this.page;
        // Both nesting levels are checked, since the profile sits two getData calls deep.
        if (data == null || ((ProfileResponse) response.body()).getData().getData() == null) {
            Log.e("API_ERROR", "Data or inner Data is null");
            Toast.makeText(seller_Page, "No seller data found", 0).show();
            return;
        }
        ProfileResponse.UserData data2 = ((ProfileResponse) response.body()).getData().getData();
        String image = data2.getImage();
        // The image URL is stored in sellerAddress, and sellerImageUrl below holds the location
        // text; these page fields are used as named here, not by their meaning.
        seller_Page.sellerAddress = image;
        seller_Page.sellerName = data2.getName();
        // City and state are joined with a comma, so "Springfield" and "IL" give "Springfield,
        // IL"; a null part appears as "null".
        seller_Page.sellerImageUrl = data2.getCity() + ", " + data2.getState();
        seller_Page.memberSinceText.setText(seller_Page.sellerName);
        seller_Page.sellerNameText.setText(seller_Page.sellerName);
        seller_Page.locationText.setText(seller_Page.sellerImageUrl);
        seller_Page.phoneText.setText(data2.getDescription());
        // The same image is drawn with 15 px rounded corners in the small view and untransformed
        // in the large one.
        Glide.with(seller_Page).load(image).transform(new RoundedCorners(15)).into(seller_Page.sellerImage);
        Glide.with(seller_Page).load(seller_Page.sellerAddress).into(seller_Page.largePhoto);
    }
}
