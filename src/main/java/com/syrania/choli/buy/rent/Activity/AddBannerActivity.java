/*
 * Lets the user pick a picture and previews it above a text field. onCreate binds the views and
 * sets the text field's cursor drawable. It then gives three views AddBannerClickListener
 * instances that differ only by an integer argument. When a started activity returns RESULT_OK,
 * onActivityResult stores the returned Uri in selectedImageUri, decodes it to a Bitmap, shows it
 * in imageView and hides placeholderText.
 */
package com.syrania.choli.buy.rent.Activity;

import U.EditTextUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.AddBannerClickListener;

import com.google.android.material.textfield.TextInputEditText;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

import v4.BaseActivity;

public class AddBannerActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public Uri selectedImageUri;


    public TextView placeholderText;
    public ImageView imageView;
    public LinearLayout pickerLayout;
    public TextInputEditText inputField;


    @Override
    public final Context getActivityContext() {
        return this;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558428);
        this.placeholderText = (TextView) findViewById(2131361894);
        this.imageView = (ImageView) findViewById(2131361840);
        this.inputField = (TextInputEditText) findViewById(2131361815);
        this.pickerLayout = (LinearLayout) findViewById(2131361848);

        // On API 29 and up the EditTextUtils helper sets the cursor. Below that, the private
        // TextView field mCursorDrawableRes is set by reflection, and any failure is only printed,
        // leaving the default cursor.
        if (Build.VERSION.SDK_INT >= 29) {
            EditTextUtils.setCursorDrawable(this.inputField);
        } else {
            TextInputEditText editText = this.inputField;
            try {
                Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
                field.setAccessible(true);
                field.set(editText, 2131230898);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        this.placeholderText.setOnClickListener(new AddBannerClickListener(this, 0));
        findViewById(2131362392).setOnClickListener(new AddBannerClickListener(this, 1));
        this.pickerLayout.setOnClickListener(new AddBannerClickListener(this, 2));

    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode is not checked, so every successful result is read as an image. A cancelled
        // pick leaves the previous preview and selectedImageUri unchanged.
        if (resultCode == Activity.RESULT_OK) {
            try {
                Uri imageUri = data.getData();
                this.selectedImageUri = imageUri;
                InputStream inputStream = getContentResolver().openInputStream(this.selectedImageUri);
                // decodeStream returns null when the data cannot be decoded as an image, and that
                // null is still passed to setImageBitmap.
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                // ContentResolver.openInputStream can return null, hence the check before closing.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Set the image to the ImageView
                this.imageView.setImageBitmap(bitmap);

                // Hide the placeholder text
                this.placeholderText.setVisibility(View.GONE);
            } catch (FileNotFoundException e) {
                // selectedImageUri was already assigned before opening failed, so it points at the
                // unreadable Uri while the preview and placeholder stay as they were.
                e.printStackTrace();
            }
        }
    }
}
