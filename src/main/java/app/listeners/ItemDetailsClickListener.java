/*
 * Handles clicks on Items_Details_Page chosen by action code. Codes 0 and 2 both go back, and 1
 * toggles the description between three ellipsized lines and full text. Any other code uploads the
 * product as a multipart POST to product, built from the page's selected photos, category IDs and
 * product fields. The request is sent asynchronously, with ScreenNetworkCallback(28) receiving the
 * reply.
 */
package app.listeners;

import api.ApiClient;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.android.gms.internal.mlkit_vision_face_bundled.ScreenNetworkCallback;
import com.syrania.choli.buy.rent.Activity.Items_Details_Page;

import java.io.File;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import util.ErrorReporter;
import network.RequestHelper;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class ItemDetailsClickListener implements View.OnClickListener {
    public final int action;
    public final Items_Details_Page page;

    public ItemDetailsClickListener(Items_Details_Page page, int action) {
        this.action = action;
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                int i = Items_Details_Page.defaultValue;
                this.page.onBackPressed();
                break;
            case 1:
                // The button label holds the state: "Read More" means collapsed, so the click
                // expands and relabels. Any other label collapses back to three lines with an end
                // ellipsis.
                if (this.page.actionText.getText().toString().equals("Read More")) {
                    // Integer.MAX_VALUE lifts the line limit, and a null ellipsize removes
                    // truncation.
                    this.page.detailsText.setMaxLines(Integer.MAX_VALUE);
                    this.page.detailsText.setEllipsize(null);
                    this.page.actionText.setText("Read Less");
                    break;
                } else {
                    this.page.detailsText.setMaxLines(3);
                    this.page.detailsText.setEllipsize(TextUtils.TruncateAt.END);
                    this.page.actionText.setText("Read More");
                    break;
                }
            case 2:
                int i2 = Items_Details_Page.defaultValue;
                this.page.onBackPressed();
                break;
            default:
                Items_Details_Page page = this.page;
                int i3 = Items_Details_Page.defaultValue;
                ErrorReporter.start(page);
                OkHttpClient httpClient = new OkHttpClient.Builder().connectTimeout(500L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).readTimeout(120L, TimeUnit.SECONDS).build();
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                File imageFile;
                for (Iterator i4 = this.page.selectedPhotos.iterator(); i4.hasNext();) {
                    imageFile = new File(Uri.parse((String) i4.next()).getPath());
                    if (imageFile.exists()) {
                        Log.e("UPLOAD_PRODUCT", "imageFile.getName(): " + imageFile.getName());
                        Log.e("UPLOAD_PRODUCT", "imageFile: " + imageFile);
                        multipart.addFormDataPart("image", imageFile.getName(), RequestBody.create(MediaType.parse("image/*"), imageFile));
                    }
                }
                // Categories go as indexed parts categoryId[0], categoryId[1], and so on; an empty
                // list sends none.
                if (!this.page.categoryIds.isEmpty()) {
                    for (int index = 0; index < this.page.categoryIds.size(); index++) {
                        String j = (String) this.page.categoryIds.get(index);
                        Log.e("UPLOAD_PRODUCT", "categoryId[" + index + "]   :  " + j);
                        multipart.addFormDataPart("categoryId[" + index + "]", j);
                    }
                }
                multipart.addFormDataPart("name", this.page.productName);
                multipart.addFormDataPart("suitableFor", this.page.suitableFor);
                // materialAge here is the page's materialCount string. The text fields are sent as
                // the page holds them, with no discount default and no link stripping.
                multipart.addFormDataPart("materialAge", this.page.materialCount);
                multipart.addFormDataPart("mrp", this.page.productPrice);
                multipart.addFormDataPart("discount", this.page.productDiscount);
                multipart.addFormDataPart("description", this.page.productDetails);
                multipart.addFormDataPart("isSell", String.valueOf(this.page.isSell));
                multipart.addFormDataPart("materialOffset", this.page.materialOffset);
                // POST to BASE_URL + "product". The Authorization header comes from
                // RequestHelper.addAuthHeader, given preferences, the "GENERATED_TOKEN" key and a
                // "Bearer " prefix.
                Request build = RequestHelper.addAuthHeader(this.page.preferences, "GENERATED_TOKEN", new StringBuilder("Bearer "), new Request.Builder().url(ApiClient.BASE_URL + "product"), "Authorization").post(multipart.build()).build();
                httpClient.newCall(build).enqueue(new ScreenNetworkCallback(28, this.page));
                break;
        }
    }
}
