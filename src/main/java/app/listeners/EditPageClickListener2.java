/*
 * One click listener serves several Edit_Page buttons, chosen by the action code given at
 * construction. Codes 0 and 1 scroll the image pager, and 2 and 3 step imageTotal down and up
 * within 0 to 36, showing it in quantityText. Any other code validates the form and sends the
 * edited product. The submit path copies input text into the page's fields, strips web addresses
 * from the description and sends an empty discount as "0". It then builds a multipart PUT to
 * product/{productId}, whose reply goes to ScreenNetworkCallback.
 */
package app.listeners;

import api.ApiClient;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.mlkit_vision_face_bundled.ScreenNetworkCallback;
import com.syrania.choli.buy.rent.Activity.Edit_Page;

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

public final class EditPageClickListener2 implements View.OnClickListener {
    public final int action;
    public final Edit_Page page;

    public EditPageClickListener2(Edit_Page page, int action) {
        this.action = action;
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                this.page.scrollToNextImage(v);
                break;
            case 1:
                this.page.scrollToPreviousImage(v);
                break;
            case 2: {
                Edit_Page page = this.page;
                int imageTotal = page.imageTotal;
                // At 0 the click returns without touching the text, so the count never goes below
                // zero: 1 becomes 0, and later clicks do nothing.
                if (imageTotal > 0) {
                    imageTotal--;
                    page.imageTotal = imageTotal;
                    page.quantityText.setText(String.valueOf(imageTotal));
                    break;
                } else {
                    return;
                }
            }
            case 3: {
                Edit_Page page = this.page;
                int imageTotal = page.imageTotal;
                // 36 is the upper bound: 35 steps to 36, and later clicks return with the count
                // unchanged.
                if (imageTotal < 36) {
                    imageTotal++;
                    page.imageTotal = imageTotal;
                    page.quantityText.setText(String.valueOf(imageTotal));
                    break;
                } else {
                    return;
                }
            }
            default: {
                Edit_Page page = this.page;
                // A null allPhotos ends with the images toast at the bottom. Name, MRP and details
                // must each be non-blank after trimming, while the discount may be left empty.
                if (page.allPhotos != null) {
                    if (!page.nameInput.getText().toString().trim().isEmpty() && !page.mrpInput.getText().toString().trim().isEmpty() && !page.detailsInput.getText().toString().trim().isEmpty()) {
                        page.productName = String.valueOf(page.nameInput.getText());
                        page.productMrp = String.valueOf(page.mrpInput.getText());
                        page.productDiscount = String.valueOf(page.discountInput.getText());
                        page.productDetails = page.productDetails = String.valueOf(page.detailsInput.getText());
                        Edit_Page page2 = this.page;
                        // Strip links and web addresses from the description
                        page2.productDetails = page2.productDetails.replaceAll("(https?:\\/\\/|www\\.|(?:https?:\\/\\/)?(?:www\\.)?\\S+\\.(com|in|net|org|co|io|edu|gov|info|biz|tv|me|app|shop|online|site|xyz|club|store|tech|website|pro|media|news|digital|agency)\\S*)", "");
                        // An empty discount field is sent to the server as "0".
                        if (page2.productDiscount.equals("") || page2.productDiscount.isEmpty()) {
                            page2.productDiscount = "0";
                        }
                        ErrorReporter.start(page2);
                        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(500L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).readTimeout(120L, TimeUnit.SECONDS).build();
                        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        if (this.page.newPhotos != null) {
                            Iterator it = this.page.newPhotos.iterator();
                            while (it.hasNext()) {
                                File imageFile = new File(Uri.parse((String) it.next()).getPath());
                                if (imageFile.exists()) {
                                    builder.addFormDataPart("image", imageFile.getName(), RequestBody.create(MediaType.parse("image/*"), imageFile));
                                }
                            }
                        }
                        // Kept images go as indexed parts oldImages[0], oldImages[1], and so on. A
                        // null list sends one oldImages part with the text "[]" instead, while an
                        // empty non-null list adds no part.
                        if (this.page.oldPhotos != null) {
                            for (int i = 0; i < this.page.oldPhotos.size(); i++) {
                                String oldImage = (String) this.page.oldPhotos.get(i);
                                builder.addFormDataPart("oldImages[" + i + "]", oldImage);
                            }
                        } else {
                            builder.addFormDataPart("oldImages", "[]");
                        }
                        // Category IDs use the same indexed naming, categoryId[i]; with none
                        // selected, no category part is sent.
                        if (!this.page.cateIds.isEmpty()) {
                            for (int i2 = 0; i2 < this.page.cateIds.size(); i2++) {
                                String categoryId = (String) this.page.cateIds.get(i2);
                                builder.addFormDataPart("categoryId[" + i2 + "]", categoryId);
                            }
                        }
                        builder.addFormDataPart("name", this.page.productName);
                        builder.addFormDataPart("suitableFor", this.page.suitableFor);
                        // materialAge carries the imageTotal counter stepped by actions 2 and 3,
                        // sent as text.
                        builder.addFormDataPart("materialAge", String.valueOf(this.page.imageTotal));
                        builder.addFormDataPart("mrp", this.page.productMrp);
                        builder.addFormDataPart("discount", this.page.productDiscount);
                        builder.addFormDataPart("description", this.page.productDetails);
                        builder.addFormDataPart("isSell", String.valueOf(this.page.isSell));
                        builder.addFormDataPart("materialOffset", this.page.materialOffset);
                        // PUT to BASE_URL + "product/" + productId. The Authorization header comes
                        // from RequestHelper.addAuthHeader, given the page preferences, the
                        // "GENERATED_TOKEN" key and a "Bearer " prefix.
                        Request request = RequestHelper.addAuthHeader(this.page.preferences, "GENERATED_TOKEN", new StringBuilder("Bearer "), new Request.Builder().url(ApiClient.BASE_URL + "product/" + this.page.productId), "Authorization").put(builder.build()).build();
                        // enqueue runs the call asynchronously and delivers the result to
                        // ScreenNetworkCallback with code 25 and the page.
                        client.newCall(request).enqueue(new ScreenNetworkCallback(25, this.page));
                        break;
                    }
                    // Reached when a required field is blank; the return skips the upload.
                    Toast.makeText(this.page, "Please Enter Your Product All Details.", 0).show();
                    return;
                }
                Toast.makeText(this.page, "Enter Your Product Images", 0).show();
                return;
            }
        }
    }
}
