/*
 * Handles the profile screen's buttons, with the action picked by the mode fixed at construction:
 * go back, pick a photo, save the profile, unlock the fields for editing, pick a location, or open
 * the phone-number screen. Saving reads the inputs, normalises the name and description, validates
 * them in a fixed order, and on success posts a multipart form to the profile endpoint. The reply
 * goes to MultiCallback kind 1, which posts its handling back onto this Profile_Page.
 */
package app.listeners;

import api.ApiClient;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.syrania.choli.buy.rent.Activity.ChangePhoneNo;
import com.syrania.choli.buy.rent.Activity.GetCityLocation;
import com.syrania.choli.buy.rent.Activity.Profile_Page;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import network.RequestHelper;
import util.ErrorReporter;

public final class ProfileClickListener implements View.OnClickListener {
    public final int mode;
    public final Profile_Page page;
    public ProfileClickListener(Profile_Page page, int i) {
        this.mode = i;
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        Profile_Page profilePage = this.page;
        switch (this.mode) {
            case 0:
                profilePage.onBackPressed();
                return;
            case 1:
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                // Request code 1000 lets the page's result handling tell a picked image from a
                // picked location (1001).
                profilePage.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1000);
                return;
            case 2:
                // All four fields must be filled before any normalising or format checks run.
                if (Profile_Page.isFieldEmpty(profilePage.nameInput) || Profile_Page.isFieldEmpty(profilePage.whatsappInput) || Profile_Page.isFieldEmpty(profilePage.emailInput) || Profile_Page.isFieldEmpty(profilePage.descriptionInput)) {
                    Toast.makeText(profilePage, "Please Enter All Details.", Toast.LENGTH_SHORT).show();
                    return;
                }

                profilePage.whatsappNumber = profilePage.whatsappInput.getText().toString().trim(); // Set Number

                profilePage.name = profilePage.nameInput.getText().toString().trim();

                StringBuilder sb = new StringBuilder();
                String str = profilePage.name;
                // Each word is title-cased after a space character and the rest lowercased, e.g.
                // "hello WORLD" becomes "Hello World"; a tab is not a space character, so "a\tB"
                // becomes "A\tb".
                boolean continue_CapitalizeNextWord = true;

                for (char c : str.toCharArray()) {
                    // loop through each character
                    if (Character.isSpaceChar(c)) continue_CapitalizeNextWord = true;   // Detects if a space character occurs to upper next
                    else if (continue_CapitalizeNextWord) {
                        c = Character.toTitleCase(c);       // Starting letter should be capital
                        continue_CapitalizeNextWord = false;        // Resets flag to false after capitalizing the first letter after a space or at the beginning of a string
                    } else c = Character.toLowerCase(c);
                    sb.append(c);
                }
                profilePage.name = sb.toString();
                // Written back so the field shows the name exactly as it will be sent.
                profilePage.nameInput.setText(profilePage.name);

                profilePage.email = profilePage.emailInput.getText().toString().trim();
                profilePage.description = profilePage.descriptionInput.getText().toString().trim();

                // links and web addresses are removed from the description
                profilePage.description = profilePage.description.replaceAll("(https?:\\/\\/" +    // http:// or https:// prefix
                                "|www\\." +         // www. prefix
                                "|(?:https?:\\/\\/)?(?:www\\.)?\\S+\\.(com|in|net|org|co|io|edu|gov|info|biz|tv|me|app|shop|online|site|xyz|club|store|tech|website|pro|media|news|digital|agency)\\S*)" // address with a common domain ending
                        , "");

                // Checks run in order and only the first failure is shown; the number must be
                // exactly ten digits, so a leading plus sign or an eleventh digit fails.
                if (profilePage.name.length() < 3) Toast.makeText(profilePage, "Name must be at least 3 characters", Toast.LENGTH_SHORT).show();
                else if (!profilePage.whatsappNumber.matches("\\d{10}")) Toast.makeText(profilePage, "Enter Valid Whatsapp Number", Toast.LENGTH_SHORT).show();
                else if (!profilePage.email.matches("[a-zA-Z0-9+_.-]+@[a-z-]+\\.[a-z]+")) Toast.makeText(profilePage, "Enter Valid Email", Toast.LENGTH_SHORT).show();
                else if (profilePage.imageUri == null && profilePage.existingImage == null) Toast.makeText(profilePage, "Add Your Business Photo", Toast.LENGTH_SHORT).show();
                else if (profilePage.state.isEmpty() || profilePage.city.isEmpty()) Toast.makeText(profilePage, "Select Your Current Location", Toast.LENGTH_SHORT).show();
                else {

                    String str2 = profilePage.name;
                    String str3 = profilePage.whatsappNumber;
                    String str4 = profilePage.email;
                    String str5 = profilePage.description;
                    String str6 = profilePage.city;
                    String str7 = profilePage.state;

                    ErrorReporter.show(profilePage);
                    // Timeouts: connect 500 s, write 10 s, read 120 s.
                    OkHttpClient build = new OkHttpClient.Builder().connectTimeout(500, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).readTimeout(120, TimeUnit.SECONDS).build();
                    MultipartBody.Builder type = new MultipartBody.Builder().setType(MultipartBody.FORM);

                    // Only a newly picked photo (a local file) is uploaded; the loaded photo's URL
                    // stays as the server has it.
                    if (profilePage.imageUri != null && "file".equals(profilePage.imageUri.getScheme())) {
                        File file = new File(profilePage.imageUri.getPath());
                        type.addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                    }

                    type.addFormDataPart("name", str2);
                    type.addFormDataPart("whatsappMobileNo", str3);
                    type.addFormDataPart("email", str4);
                    type.addFormDataPart("description", str5);
                    type.addFormDataPart("city", str6);
                    type.addFormDataPart("state", str7);

                    // The path is appended by plain concatenation, so BASE_URL must already end
                    // with a separator.
                    Request.Builder builder = new Request.Builder().url(ApiClient.BASE_URL + "profile");
                    StringBuilder sb1 = new StringBuilder("Bearer ");

                    // The helper gets the preference key and a builder already holding "Bearer "
                    // to form the Authorization header.
                    Request.Builder addHeader = RequestHelper.addAuthHeader(profilePage.preferences, "GENERATED_TOKEN", sb1, builder, "Authorization");

                    // Progress shown above is left for MultiCallback kind 1 to handle on this
                    // page.
                    build.newCall(addHeader.post(type.build()).build()).enqueue(new MultiCallback(1, profilePage));
                }
                return;
            case 3:
                profilePage.nameInput.setEnabled(true);
                // Every other field unlocks, but the WhatsApp number stays read-only in edit mode.
                profilePage.whatsappInput.setEnabled(false);
                profilePage.emailInput.setEnabled(true);
                profilePage.descriptionInput.setEnabled(true);
                profilePage.locationView.setEnabled(true);
                profilePage.changePhotoButton.setVisibility(View.VISIBLE);
                profilePage.locationButton.setVisibility(View.VISIBLE);
                // Edit is hidden and Save shown, so only one of the two buttons is visible at a
                // time.
                profilePage.editButton.setVisibility(View.GONE);
                profilePage.saveButton.setVisibility(View.VISIBLE);
                return;
            case 4:
                // Request code 1001 marks the location result apart from the image pick.
                profilePage.startActivityForResult(new Intent(profilePage, GetCityLocation.class), 1001);
                return;
            default:
                profilePage.startActivity(new Intent(profilePage, ChangePhoneNo.class));
        }
    }
}
