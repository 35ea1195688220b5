/*
 * Shows and edits the user's profile. onCreate binds the layout views and points role-named
 * aliases at them, tints cursors and starts loadProfile, whose OkHttp GET to the profile endpoint
 * is answered through MultiCallback2. Clicks on the back arrow, photoLayout, edit_image,
 * closeIcon, cityLayout and submitText go to ProfileClickListener with kinds 0 to 5.
 * onActivityResult runs a picked image through UCrop, cuts the result to a centered square JPEG
 * and shows it round in profileImage. It also fills the location text from city and state in the
 * session store. Back press leaves at once while closeIcon is visible and otherwise asks for
 * confirmation.
 */
package com.syrania.choli.buy.rent.Activity;

import api.ApiClient;

import com.bumptech.glide.Glide;

import util.ErrorReporter;
import app.session.SessionStore;

import com.yalantis.ucrop.UCrop;
import app.ui.ActionClickListener;
import app.ui.DismissClickListener;


import androidx.core.content.ContextCompat;

import U.EditTextUtils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.RequestBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.syrania.choli.buy.rent.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import v4.BaseActivity;

import network.RequestHelper;

import app.listeners.MultiCallback;
import app.listeners.MultiCallback2;
import app.listeners.ProfileClickListener;

public class Profile_Page extends BaseActivity {

    public RelativeLayout photoLayout, cityLayout, stateLayout;
    public LinearLayout photoContainer, nameRow, emailRow, phoneRow, addressRow;
    /**
     * imageUri first holds the picked image, then is replaced by the URI of the square JPEG
     * written after cropping.
     */
    public Uri imageUri, outputUri;
    public TextInputEditText nameInput, emailInput, phoneInput, addressInput;
    public ImageView editImage, closeIcon, profileImage;
    public TextView locationText, submitText;
    /**
     * Filled from the session store after the location result and joined as "city, state" in
     * locationText.
     */
    public String city = "", state = "";
    public String savedName, savedEmail, savedPhone, savedAddress;
    /**
     * Taken from the MultiCallback singleton's target in onCreate; loadProfile reads the token
     * from it.
     */
    public SessionStore session;
    /*
     * The profile handlers (ApiResponseTask kinds 2 and 3, ProfileClickListener) name this screen's
     * views by their role; onCreate points these names at the views above.
     */
    public TextInputEditText mobileInput, whatsappInput, descriptionInput;
    public View imageFrame, nameFrame, mobileFrame, emailFrame, descriptionFrame, locationFrame;
    public View locationPicker, locationView, locationButton, saveButton, editButton;
    public View changeImageButton, changePhotoButton, requiredHint;
    public SessionStore profilePrefs;
    /** Profile values as loaded (ApiResponseTask 2) and as entered for saving (ProfileClickListener 2). */
    public String mobileNo, userName, email, description, name, whatsappNumber;
    /** Never set: a business photo counts as present only through imageUri. */
    public String existingImage;
    public static final int DEFAULT_VALUE = 0;


    @Override
    public final Context getActivityContext() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_profile_new);
        // session must be set before loadProfile runs, because the request reads GENERATED_TOKEN
        // from it.
        session = (SessionStore) MultiCallback.getInstance().target;
        findViewById(R.id.backButton).setOnClickListener(new ProfileClickListener(this,0));

        photoLayout = findViewById(R.id.photoLayout);
        closeIcon = findViewById(R.id.closeIcon);
        editImage = findViewById(R.id.edit_image);
        cityLayout = findViewById(R.id.cityLayout);
        locationText = findViewById(R.id.locationText);
        submitText = findViewById(R.id.submitText);
        photoContainer = findViewById(R.id.photoContainer);
        nameRow = findViewById(R.id.nameRow);
        stateLayout = findViewById(R.id.stateLayout);
        emailRow = findViewById(R.id.emailRow);
        phoneRow = findViewById(R.id.phoneRow);
        addressRow = findViewById(R.id.addressRow);
        nameInput = findViewById(R.id.nameInput);
        emailInput = findViewById(R.id.emailInput);
        phoneInput = findViewById(R.id.phoneInput);
        addressInput = findViewById(R.id.addressInput);
        profileImage = findViewById(R.id.profileImage);
        // mobileInput and whatsappInput are the same view as phoneInput, so mobile and WhatsApp
        // values read from and write to one field.
        mobileInput = whatsappInput = phoneInput;
        descriptionInput = addressInput;
        imageFrame = photoContainer;
        nameFrame = nameRow;
        mobileFrame = phoneRow;
        emailFrame = emailRow;
        descriptionFrame = addressRow;
        // All three location aliases refer to cityLayout; locationButton refers to stateLayout.
        locationFrame = locationPicker = locationView = cityLayout;
        locationButton = stateLayout;
        // edit_image saves (ProfileClickListener 2) and closeIcon starts editing (3).
        saveButton = editImage;
        editButton = closeIcon;
        // Both photo aliases refer to photoLayout, whose click is handled as kind 1.
        changeImageButton = changePhotoButton = photoLayout;
        requiredHint = findViewById(R.id.requiredHint);
        profilePrefs = session;

        // On API 29 and later EditTextUtils tints the cursors; older versions go through
        // fixCursor's reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            EditTextUtils.applyCursorTint(nameInput);
            EditTextUtils.applyCursorTint(emailInput);
            EditTextUtils.applyCursorTint(phoneInput);
            EditTextUtils.applyCursorTint(addressInput);
        } else {
            fixCursor(nameInput);
            fixCursor(emailInput);
            fixCursor(phoneInput);
            fixCursor(addressInput);
        }

        // The request is only queued here, so the listeners below are attached before any profile
        // data can arrive.
        loadProfile();


        photoLayout.setOnClickListener(new ProfileClickListener(this,1));
        editImage.setOnClickListener(new ProfileClickListener(this,2));
        closeIcon.setOnClickListener(new ProfileClickListener(this,3));
        cityLayout.setOnClickListener(new ProfileClickListener(this,4));
        submitText.setOnClickListener(new ProfileClickListener(this,5));
    }


    /**
     * Trims before checking, so a field holding only spaces counts as empty.
     */
    public static boolean isFieldEmpty(TextInputEditText field) {
        return field.getText().toString().trim().isEmpty();
    }

    /**
     * Sets TextView's private mCursorDrawableRes by reflection to custom_cursor; if the field
     * cannot be found or set, the error is printed and the default cursor stays.
     */
    public static void fixCursor(TextInputEditText editText) {
        try {
            @SuppressLint("SoonBlockedPrivateApi") java.lang.reflect.Field field =
                    TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.set(editText, R.drawable.custom_cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Builds a new OkHttpClient on each call, with a 500-second connect, 10-second write and
     * 120-second read timeout. It sends an authorized GET to BASE_URL plus "profile", and OkHttp
     * invokes MultiCallback2 kind 0 with the result off the main thread.
     */
    public final void loadProfile() {
        ErrorReporter.attach(Profile_Page.this);
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(500, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .build();
        okhttp3.Request request = RequestHelper.forUrl(ApiClient.BASE_URL + "profile")
                .addHeader("Authorization", "Bearer " + session.get("GENERATED_TOKEN"))
                .get()
                .build();
        Call call = httpClient.newCall(request);
        call.enqueue(new MultiCallback2(0, this));
    }



    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onBackPressed() {
        // closeIcon starts editing and is visible only before editing begins, so an unedited
        // profile leaves at once; otherwise the discard dialog is shown.
        if (closeIcon.getVisibility() == View.VISIBLE) {
            finish();
        } else {
            Dialog dialog = new Dialog(this, R.style.dialog_zoom);
            dialog.setContentView(R.layout.alert_dialog);
            // The dialog cannot be cancelled by back or outside taps, so it closes only through
            // its two buttons.
            dialog.setCancelable(false);
            TextView title = dialog.findViewById(R.id.dialogTitle);
            TextView text = dialog.findViewById(R.id.dialogText);
            Button yesBtn = dialog.findViewById(R.id.btnYes);
            Button noBtn = dialog.findViewById(R.id.btnNo);
            title.setText("Discard Profile?");
            text.setText("Are you sure want to discard this Profile?");
            noBtn.setText("No");
            yesBtn.setText("Yes");
            noBtn.setOnClickListener(new DismissClickListener(dialog,8));
            yesBtn.setOnClickListener(new ActionClickListener(11,this,dialog));
            dialog.show();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled here; a UCrop error result is reported in the branch
        // at the end.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                // The picked image's URI comes from data.getData(); a null result skips cropping.
                imageUri = data.getData();
                Log.e("AVERY", "getImg__0  : " + imageUri);

                if (imageUri != null) {
                    // The timestamp in the name gives each crop output its own file in the cache
                    // directory.
                    Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "croppedImage_" + System.currentTimeMillis() + ".jpg"));
                    UCrop.Options options = new UCrop.Options();

                    // UCrop is set to 80 percent compression quality, free-style crop and a "Crop
                    // Image" toolbar title.
                    options.getOptionBundle().putInt("com.yalantis.ucrop.CompressionQuality", 80);
                    options.getOptionBundle().putBoolean("com.yalantis.ucrop.FreeStyleCrop", true); // Allow free crop

                    options.getOptionBundle().putString("com.yalantis.ucrop.UcropToolbarTitleText", "Crop Image");

                    UCrop ucrop = UCrop.of(imageUri, destinationUri);
                    ucrop.withOptions(options);
                    ucrop.start(this);
                }
            } else if (requestCode == 69) {
                // The cropped image's URI is read from UCrop's output extra; null skips the rest.
                Uri croppedUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");

                if (croppedUri != null) {
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), croppedUri);

                        // The square side is the smaller of width and height, and x and y center
                        // it. For example, an 800 by 600 image gives side 600, x 100 and y 0, so a
                        // 600 by 600 square is taken.
                        int width = bitmap.getWidth();
                        int height = bitmap.getWidth();

                        int size = height;

                        if (size > bitmap.getHeight()) {
                            size = bitmap.getHeight();
                            width = bitmap.getHeight();
                        }

                        int x = (bitmap.getWidth() - width) / 2;
                        int y = (bitmap.getHeight() - size) / 2;
                        Bitmap squareBitmap = Bitmap.createBitmap(bitmap, x, y, width, size);
                        // The square is written as a 90-quality JPEG to a temp file, and imageUri
                        // then points at that file.
                        File squareFile = File.createTempFile("cropped_image_", ".jpg");
                        FileOutputStream fos = new FileOutputStream(squareFile);
                        squareBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                        fos.close();
                        imageUri = Uri.fromFile(squareFile); // Get the file URI of the cropped image

                        // photoContainer's background marks whether an image is now present.
                        if (imageUri != null) {
                            Uri uri = imageUri;
                            Glide.with(this).load(uri).centerCrop().circleCrop().into(profileImage);
                            photoContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.sqlite_background));
                        } else {
                            photoContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.square_background_transparent));
                        }

                        Uri.fromFile(squareFile);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The location screen stores the chosen city and state in the session store, and they
            // are read back here.
            if (requestCode == 1001 && resultCode == RESULT_OK) {
                city = session.get("PROFILE_CITY");
                state = session.get("PROFILE_STATE");
                String combined = city + ", " + state;
                locationText.setText(combined);
            }

        } else if (resultCode == 96) {
            // On a UCrop error result the error is read from UCrop's Error extra and shown in a
            // toast.
            final Throwable cropError = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
            Toast.makeText(this, "UCrop Error: " + cropError, Toast.LENGTH_SHORT).show();
        }
    }
}
