/*
 * Collects a product's details: title, description, price and quantity fields, a size/age spinner,
 * a rent-type radio group, a category area and a horizontal strip of photos passed in the Intent.
 * onCreate reads the category id list, the category name list and the "PHOTO" list from the Intent
 * extras. It binds views, sets the four cursors and attaches click listeners that take this
 * activity plus an integer. No code in this class assigns the selected-value fields such as
 * selectedSize or selectedCategory. Image scrolling, keyboard dismissal on outside taps and the
 * Back confirmation each share currentImageIndex or this activity's views.
 */
package com.syrania.choli.buy.rent.Activity;

import app.ui.ActionClickListener;
import app.ui.DismissClickListener;

import app.dispatch.NoOpTouchListener;

import U.EditTextUtils;


import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AddDetailsClickListener;
import app.listeners.AddDetailsClickListener2;
import app.listeners.RadioChangeListener;

import app.wishlist.ImageAdapter2;
import app.wishlist.PaddedDropdownAdapter;

import com.google.android.material.textfield.TextInputEditText;

import java.lang.reflect.Field;
import java.util.ArrayList;

import n.SpinnerItemSelectedListener;

import v4.BaseActivity;

public class Add_Details extends BaseActivity {

    public Spinner ageSpinner;
    public String selectedSize;
    public String selectedAge;
    public RadioGroup rentTypeGroup;
    public TextInputEditText priceInput;
    public ImageAdapter2 imageAdapter;
    public TextView titleLabel;
    /**
     * Index last scrolled to in imageRecycler; the constructor sets it to 0 and the scroll methods
     * keep it within the adapter's bounds.
     */
    public int currentImageIndex;
    public int selectedSpinnerIndex;
    /**
     * The constructor's empty list is replaced in onCreate by the "PHOTO" extra, which is null
     * when that key is missing.
     */
    public ArrayList photoPaths;
    public ArrayList categoryNames;
    public ArrayList categoryIds;
    public TextView textView2;
    public String selectedCategory;
    public static final int DEFAULT_FLAG = 0;
    public RecyclerView imageRecycler;
    public TextInputEditText descriptionInput;
    public TextInputEditText titleInput;
    public TextInputEditText quantityInput;
    public ImageView galleryButton;
    public ImageView cameraButton;
    public ImageView nextImageButton;
    public ImageView addImageButton;
    public LinearLayout uploadLayout;
    public TextView placeholderText;

    public String selectedDuration;
    public String selectedRentType;
    /** The product description as entered, links removed (AddDetailsClickListener2). */
    public String selectedCondition;
    /**
     * Final and set only in the constructor, so it is "month" for the whole life of the activity.
     */
    public final String durationUnit;

    /**
     * Starts false; no code in this class changes it.
     */
    public boolean pricingEnabled;
    public RelativeLayout categoryLayout;


    public static void fixCursorDrawable(TextInputEditText editText) {
        try {
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.set(editText, 2131230898);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final Context getActivityContext() {
        return this;
    }

    /**
     * Runs before onCreate, so every view field is still null here. Only durationUnit, photoPaths,
     * the two indexes and pricingEnabled get values.
     */
    public Add_Details() {
        this.durationUnit = "month";
        this.photoPaths = new ArrayList();
        this.selectedSpinnerIndex = 0;
        this.currentImageIndex = 0;
        this.pricingEnabled = false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(2131558430);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // getExtras() returns null for an Intent with no extras, which would make this line throw,
        // so the screen must be started with extras. Both category lists are read again further
        // down.
        this.categoryIds = getIntent().getExtras().getStringArrayList("CATEGORIES_ID");
        this.categoryNames = getIntent().getExtras().getStringArrayList("CATEGORIES_NAME");

        this.categoryLayout = findViewById(2131361862);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(2131361864);
        LinearLayout linearLayout = (LinearLayout) findViewById(2131361847);
        LinearLayout linearLayout2 = (LinearLayout) findViewById(2131362367);
        findViewById(2131362392).setOnClickListener(new AddDetailsClickListener(this, 0));
        this.descriptionInput = (TextInputEditText) findViewById(2131362173);
        this.titleInput = (TextInputEditText) findViewById(2131362176);
        this.priceInput = (TextInputEditText) findViewById(2131362177);
        this.quantityInput = (TextInputEditText) findViewById(2131362172);
        this.titleLabel = (TextView) findViewById(2131362477);
        this.galleryButton = (ImageView) findViewById(2131362467);
        this.cameraButton = (ImageView) findViewById(2131362470);
        this.nextImageButton = (ImageView) findViewById(2131362426);
        this.addImageButton = (ImageView) findViewById(2131362421);
        // Both arrow images start hidden and become visible only when a photo list is present.
        this.addImageButton.setVisibility(View.GONE);
        this.nextImageButton.setVisibility(View.GONE);
        this.imageRecycler = (RecyclerView) findViewById(2131362605);
        this.textView2 = (TextView) findViewById(2131362899);
        this.placeholderText = (TextView) findViewById(2131362898);
        this.uploadLayout = (LinearLayout) findViewById(2131362433);

        // API 29 and up use the EditTextUtils helper. Older releases write the private cursor
        // field by reflection through fixCursorDrawable, once per field.
        if (Build.VERSION.SDK_INT >= 29) {
            EditTextUtils.setCursorDrawable(this.titleInput);
            EditTextUtils.setCursorDrawable(this.descriptionInput);
            EditTextUtils.setCursorDrawable(this.priceInput);
            EditTextUtils.setCursorDrawable(this.quantityInput);
        } else {
            fixCursorDrawable(this.titleInput);
            fixCursorDrawable(this.descriptionInput);
            fixCursorDrawable(this.priceInput);
            fixCursorDrawable(this.quantityInput);
        }

        this.categoryLayout.setOnClickListener(new AddDetailsClickListener(this, 1));
        this.ageSpinner = (Spinner) findViewById(2131361991);
        this.ageSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(2, this));
        // One list holds four age ranges followed by six clothing sizes. Spinner positions 0 to 3
        // are ages and 4 to 9 are sizes, for example position 5 is "S".
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("05 - 10 year");
        arrayList.add("10 - 15 year");
        arrayList.add("15 - 20 year");
        arrayList.add("20 - 50 year");
        arrayList.add("XS");
        arrayList.add("S");
        arrayList.add("M");
        arrayList.add("L");
        arrayList.add("XL");
        arrayList.add("XXL");
        PaddedDropdownAdapter paddedDropdownAdapter = new PaddedDropdownAdapter(this, arrayList);
        paddedDropdownAdapter.setDropDownViewResource(2131558607);
        this.ageSpinner.setAdapter(paddedDropdownAdapter);
        this.placeholderText.setOnClickListener(new AddDetailsClickListener( this, 2));
        this.rentTypeGroup = (RadioGroup) findViewById(2131362665);
        RadioButton radioButton = (RadioButton) findViewById(2131362650);
        // Initial price hint, set before the check-change listener is attached to rentTypeGroup.
        this.priceInput.setHint("Price Per Day");
        this.rentTypeGroup.setOnCheckedChangeListener(new RadioChangeListener(this, radioButton, 0));
        // These reads overwrite the category lists taken at the start of onCreate with values from
        // the same keys. photoPaths replaces the constructor's empty list and becomes null if
        // "PHOTO" is missing.
        this.photoPaths = getIntent().getExtras().getStringArrayList("PHOTO");
        this.categoryIds = getIntent().getExtras().getStringArrayList("CATEGORIES_ID");
        this.categoryNames = getIntent().getExtras().getStringArrayList("CATEGORIES_NAME");

        // An empty list still passes this check, showing the strip with the label "Image: 0".
        if (this.photoPaths != null) {
            this.addImageButton.setVisibility(View.VISIBLE);
            this.nextImageButton.setVisibility(View.VISIBLE);
            this.placeholderText.setVisibility(View.GONE);
            this.imageAdapter = new ImageAdapter2(this, this.photoPaths);
            this.imageRecycler.setOnTouchListener(new NoOpTouchListener(4));
            // 0 is LinearLayoutManager.HORIZONTAL. With reverseLayout true, position 0 sits at the
            // end edge of the row.
            this.imageRecycler.setLayoutManager(new LinearLayoutManager(this, 0, true));
            this.imageRecycler.setAdapter(this.imageAdapter);
            this.textView2.setText("Image: " + this.imageAdapter.imageUrls.size());
        }
        // The five listeners are attached whether or not photos arrived; they differ only by the
        // integer argument.
        this.addImageButton.setOnClickListener(new AddDetailsClickListener2(this, 0));
        this.nextImageButton.setOnClickListener(new AddDetailsClickListener2(this, 1));
        this.galleryButton.setOnClickListener(new AddDetailsClickListener2(this, 2));
        this.cameraButton.setOnClickListener(new AddDetailsClickListener2(this, 3));
        this.uploadLayout.setOnClickListener(new AddDetailsClickListener2(this, 4));
    }

    /**
     * Steps forward by one. With 4 photos at index 2, it scrolls to 3 and stores 3. At index 3 the
     * target 4 equals the size, so nothing moves.
     */
    public void scrollToPreviousImage(View view) {
        int i = this.currentImageIndex + 1;
        if (i < this.imageAdapter.imageUrls.size()) {
            this.imageRecycler.smoothScrollToPosition(i);
            this.currentImageIndex = i;
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        View currentFocus;
        // Only ACTION_DOWN with a focused EditText is checked. The event always continues to
        // super, so the tap still reaches its target view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && (currentFocus = getCurrentFocus()) instanceof EditText) {
            Rect rect = new Rect();
            currentFocus.getGlobalVisibleRect(rect);
            // A tap outside the focused field's on-screen rectangle clears its focus and hides the
            // keyboard using that field's window token.
            if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                currentFocus.clearFocus();
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onBackPressed() {
        // The dialog is not cancelable, so only its buttons close it. Here the second button is
        // labelled "No" and gets the DismissClickListener, while the first is labelled "Yes" and
        // gets the ActionClickListener.
        Dialog dialog = new Dialog(this, 2132017915);
        dialog.setContentView(2131558619);
        dialog.setCancelable(false);
        TextView textView = (TextView) dialog.findViewById(2131362107);
        TextView textView2 = (TextView) dialog.findViewById(2131362108);
        Button button = (Button) dialog.findViewById(2131362422);
        Button button2 = (Button) dialog.findViewById(2131362443);
        textView.setText("Discard Product?");
        textView2.setText("Are you sure want to discard this product?");
        button2.setText("No");
        button.setText("Yes");
        button2.setOnClickListener(new DismissClickListener(dialog, 3));
        button.setOnClickListener(new ActionClickListener(3, this, dialog));
        dialog.show();
    }

    /**
     * Steps back by one. From index 1 it scrolls to 0, and at 0 the target -1 fails the check, so
     * the index stays 0.
     */
    public void scrollToNextImage(View view) {
        int i = this.currentImageIndex - 1;
        if (i >= 0) {
            this.imageRecycler.smoothScrollToPosition(i);
            this.currentImageIndex = i;
        }
    }

}
