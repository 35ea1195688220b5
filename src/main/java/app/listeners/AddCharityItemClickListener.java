/*
 * Handles clicks on the charity-item form. Codes 0 and 1 move the image carousel forward or back,
 * and any other code validates and submits the item. Submission requires a non-null photo list and
 * two non-blank text fields, strips web addresses from the description, and builds a multipart
 * form. The form holds one "image" part per existing file plus name, description and isActive. It
 * is posted with a dedicated OkHttp client to the "charity" endpoint, and the result goes to
 * ScreenNetworkCallback with code 18. Every validation failure falls through to the single toast
 * at the end.
 */
package app.listeners;

import api.ApiClient;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.mlkit_vision_face_bundled.ScreenNetworkCallback;
import com.syrania.choli.buy.rent.Activity.AddCharityItemActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import network.RequestHelper;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import util.ErrorReporter;

public final class AddCharityItemClickListener implements View.OnClickListener {
    public final int action;
    public final AddCharityItemActivity activity;

    public AddCharityItemClickListener(AddCharityItemActivity addCharityItemActivity, int i) {
        this.action = i;
        this.activity = addCharityItemActivity;
    }

    @Override
    public final void onClick(View view) {
        String str;
        Context context;
        switch (this.action) {
            case 0:
                this.activity.scrollToNextImage(view);
                return;
            case 1:
                this.activity.scrollToPreviousImage(view);
                return;
            default:
                AddCharityItemActivity addCharityItemActivity = this.activity;
                // Only null is rejected here; a non-null but empty list passes this check, and the
                // request is then sent with no image parts.
                if (addCharityItemActivity.photoPaths != null) {
                    // Both fields are trimmed before the check, so whitespace-only input counts as
                    // empty.
                    if (addCharityItemActivity.textInputEditText.getText().toString().trim().isEmpty() || addCharityItemActivity.textInputEditText2.getText().toString().trim().isEmpty()) {
                        str = "Please Enter Your Product All Details.";
                        context = addCharityItemActivity;
                    } else {
                        // The name is stored on the activity's label field and the description on
                        // its category field; both are overwritten on every submit.
                        addCharityItemActivity.label = String.valueOf(addCharityItemActivity.textInputEditText.getText());
                        String valueOf = String.valueOf(addCharityItemActivity.textInputEditText2.getText());
                        addCharityItemActivity.category = valueOf;
                        // remove links and web addresses from the description
                        addCharityItemActivity.category = valueOf.replaceAll("(https?:\\/\\/|www\\.|(?:https?:\\/\\/)?(?:www\\.)?\\S+\\.(com|in|net|org|co|io|edu|gov|info|biz|tv|me|app|shop|online|site|xyz|club|store|tech|website|pro|media|news|digital|agency)\\S*)", "");
                        ErrorReporter.show(addCharityItemActivity);
                        // Timeouts are 500 seconds to connect, 10 to write and 120 to read.
                        OkHttpClient build = new OkHttpClient.Builder().connectTimeout(500, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).readTimeout(120, TimeUnit.SECONDS).build();
                        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        // Each entry is parsed as a URI and its path is used as a local file path;
                        // entries whose file does not exist are skipped without notice.
                        for (String path : (ArrayList<String>) addCharityItemActivity.photoPaths) {
                            File file = new File(Uri.parse(path).getPath());
                            if (file.exists()) {
                                builder.addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                            }
                        }
                        builder.addFormDataPart("name", addCharityItemActivity.label);
                        builder.addFormDataPart("description", addCharityItemActivity.category);
                        builder.addFormDataPart("isActive", "true");
                        // RequestHelper.addTokenHeader receives the prefs, the token key, a
                        // "Bearer " prefix and the header name, and returns the builder that is
                        // then posted.
                        build.newCall(RequestHelper.addTokenHeader(addCharityItemActivity.prefs, "GENERATED_TOKEN", new StringBuilder("Bearer "), new Request.Builder().url(ApiClient.BASE_URL + "charity"), "Authorization").post(builder.build()).build()).enqueue(new ScreenNetworkCallback(18, addCharityItemActivity));
                        return;
                    }
                } else {
                    // This branch shows its toast through the activity's context field, while the
                    // details branch uses the activity itself.
                    context = addCharityItemActivity.context;
                    str = "Enter Your Product Images";
                }
                Toast.makeText(context, str, 0).show();
                return;
        }
    }
}
