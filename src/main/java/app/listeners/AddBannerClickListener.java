/*
 * Routes clicks from the banner-upload screen to one of three behaviours, chosen by the action
 * code given when the listener is built. Code 0 opens the system image picker, code 1 goes back,
 * and any other code validates the form and uploads the banner. The upload reads the picked image
 * URI, the text field and the saved token from the activity, then sends them as one multipart
 * request. The response is handed to ScreenCallback with code 19.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.datepicker.ScreenCallback;
import com.syrania.choli.buy.rent.Activity.AddBannerActivity;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import api.ApiClient;
import api.ApiService;
import files.FileHelper;
import util.ErrorReporter;

public final class AddBannerClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; 0 and 1 have their own branches, and every other value means submit.
     */
    public final int action;
    public final AddBannerActivity activity;

    public AddBannerClickListener(AddBannerActivity addBannerActivity, int i) {
        this.action = i;
        this.activity = addBannerActivity;
    }

    @Override
    public final void onClick(View view) {
        AddBannerActivity addBannerActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = AddBannerActivity.DEFAULT_FLAG;
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                // The picked image comes back to the activity under request code 5512.
                addBannerActivity.startActivityForResult(intent, 5512);
                return;
            case 1:
                int i2 = AddBannerActivity.DEFAULT_FLAG;
                addBannerActivity.onBackPressed();
                return;
            default:
                // The text is captured as typed and not trimmed, so a field holding only spaces
                // still passes the emptiness check below.
                String valueOf = String.valueOf(addBannerActivity.inputField.getText());
                // The image is checked before the text, so with both missing the user sees only
                // the image message.
                if (addBannerActivity.selectedImageUri == null) {
                    Toast.makeText(addBannerActivity, "Please Select Banner Image.", 0).show();
                    return;
                } else if (!addBannerActivity.inputField.getText().toString().isEmpty()) {
                    Uri uri = addBannerActivity.selectedImageUri;
                    try {
                        ErrorReporter.show(addBannerActivity);
                        // A failure to turn the URI into a File lands in the IOException handler
                        // below, which shows a toast and sends nothing.
                        File a2 = FileHelper.getFile(addBannerActivity.getApplicationContext(), uri);
                        RequestBody create = RequestBody.create(MediaType.parse("image/*"), a2);
                        MultipartBody.Part createFormData = MultipartBody.Part.createFormData("image", a2.getName(), create);
                        // The call sends three parts: the image file under the part name "image",
                        // the text as plain text, and the fixed string "true". The header value is
                        // "Bearer " followed by the token stored under GENERATED_TOKEN.
                        ApiClient.getClient().create(ApiService.class).uploadBanner("Bearer " + addBannerActivity.prefs.getString("GENERATED_TOKEN"), createFormData, RequestBody.create(MediaType.parse("text/plain"), valueOf), RequestBody.create(MediaType.parse("text/plain"), "true")).enqueue(new ScreenCallback(19, addBannerActivity));
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(addBannerActivity, "Error reading image file", 0).show();
                        return;
                    }
                } else {
                    Toast.makeText(addBannerActivity, "Please Enter Your Product All Details.", 0).show();
                    return;
                }
        }
    }
}
