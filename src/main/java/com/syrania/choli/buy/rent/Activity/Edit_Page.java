/*
 * Screen for editing an existing product listing. onCreate binds the views, reads the product's
 * fields and photo lists from the launching Intent, and fills the form, image strip, size dropdown
 * and sell toggle from them. The two photo lists are merged into allPhotos, which is passed to the
 * ImageAdapter2 shown in a horizontal RecyclerView, and imagePosition tracks the item the arrow
 * buttons last scrolled to. Button and selection handling goes to listener objects built with this
 * activity and a numeric code, so they reach back through the public fields. Pressing back opens a
 * discard confirmation, and a tap outside a focused text field closes the keyboard.
 */
package com.syrania.choli.buy.rent.Activity;

import app.ui.DismissClickListener;

import app.ui.ActionClickListener;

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

import com.google.android.material.textfield.TextInputEditText;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import n.SpinnerItemSelectedListener;

import v4.BaseActivity;

import app.listeners.EditPageClickListener;
import app.listeners.EditPageClickListener2;
import app.listeners.RadioChangeListener;

import app.wishlist.PaddedDropdownAdapter;
import app.wishlist.ImageAdapter2;

public class Edit_Page extends BaseActivity {

    // ── Image controls ─────────────────────────────────────────────────────
    public ImageView addImageButton, removeImageButton, prevImageButton, nextImageButton;
    public LinearLayout saveButton;

    // ── Input fields ───────────────────────────────────────────────────────
    public TextInputEditText discountInput, mrpInput, nameInput, detailsInput;
    public TextView quantityText, imageCountText;
    public Spinner sizeSpinner;
    public RelativeLayout sizeLayout;
    public RecyclerView imageList;
    public RadioGroup radioGroup;
    public ImageAdapter2 imageAdapter;


    // ── State ──────────────────────────────────────────────────────────────
    public final ArrayList allPhotos              = new ArrayList<>();
    public ArrayList oldPhotos, newPhotos, cateIds;
    /**
     * Only materialOffset has an initializer in this declaration, and the other fields start null.
     * readIntentExtras then overwrites materialOffset too, so it becomes null when the Intent
     * lacks EDIT_PRODUCT_materialOffset.
     */
    public String productId, productName, productMrp, productDiscount,
            productDetails, suitableFor, materialCount,
            materialOffset                        = "month";
    /**
     * imagePosition is the adapter index last scrolled to and starts at DEFAULT_POSITION (0).
     * imageTotal holds the quantity parsed from materialCount, not an image count.
     */
    public int     imagePosition = DEFAULT_POSITION, imageTotal;
    public boolean isSell                                = false;


    @Override
    public final Context getActivityContext() { return Edit_Page.this; }

    // ════════════════════════════════════════════════════════════════════════
    // LIFECYCLE
    // ════════════════════════════════════════════════════════════════════════
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden when the screen opens and resizes the window when the keyboard
        // appears, so the form can still be reached above it.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        );
        setContentView(com.syrania.choli.buy.rent.R.layout.activity_edit_page1);

        // Order matters: views must be bound before any step touches them, and readIntentExtras
        // must run before the steps that copy its fields into views, or those steps would read
        // nulls.
        bindViews();
        setupCursorColor();
        readIntentExtras();
        initImageAdapter();
        initQuantity();
        initSizeSpinner();
        initRadioGroup();
        setupClickListeners();
    }

    // ════════════════════════════════════════════════════════════════════════
    // SETUP  —  each method owns one concern
    // ════════════════════════════════════════════════════════════════════════

    /** Step 1 – Bind every view */
    private void bindViews() {
        // The back arrow uses code 0 of EditPageClickListener, and the size layout later uses code
        // 1 of the same class.
        findViewById(com.syrania.choli.buy.rent.R.id.backic).setOnClickListener(
                new EditPageClickListener(this, 0)
        );

        discountInput     = findViewById(com.syrania.choli.buy.rent.R.id.discountEditText);
        nameInput         = findViewById(com.syrania.choli.buy.rent.R.id.nameEditText);
        mrpInput          = findViewById(com.syrania.choli.buy.rent.R.id.mrpEditText);
        detailsInput      = findViewById(com.syrania.choli.buy.rent.R.id.detailsEditText);
        quantityText      = findViewById(com.syrania.choli.buy.rent.R.id.quantity);
        nextImageButton   = findViewById(com.syrania.choli.buy.rent.R.id.nextim);
        addImageButton    = findViewById(com.syrania.choli.buy.rent.R.id.addim);
        prevImageButton   = findViewById(com.syrania.choli.buy.rent.R.id.preim);
        removeImageButton = findViewById(com.syrania.choli.buy.rent.R.id.remim);
        // The remove and previous-arrow buttons start hidden, and initImageAdapter shows them only
        // when at least one photo exists.
        removeImageButton.setVisibility(View.GONE);
        prevImageButton.setVisibility(View.GONE);
        imageList         = findViewById(com.syrania.choli.buy.rent.R.id.imageList);
        imageCountText    = findViewById(com.syrania.choli.buy.rent.R.id.imageText);
        saveButton        = findViewById(com.syrania.choli.buy.rent.R.id.save);
        sizeLayout        = findViewById(com.syrania.choli.buy.rent.R.id.sizelayout);
    }

    /** Step 2 – Custom cursor drawable on every input field */
    private void setupCursorColor() {
        // On API 29 and above the EditTextUtils helper sets the cursor. Older versions fall back
        // to applyCursorDrawable, which sets TextView's private field by reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            EditTextUtils.setCursorDrawable(nameInput);
            EditTextUtils.setCursorDrawable(discountInput);
            EditTextUtils.setCursorDrawable(mrpInput);
            EditTextUtils.setCursorDrawable(detailsInput);
        } else {
            applyCursorDrawable(nameInput);
            applyCursorDrawable(discountInput);
            applyCursorDrawable(mrpInput);
            applyCursorDrawable(detailsInput);
        }
    }

    /** Step 3 – Read all passed data from the Intent */
    private void readIntentExtras() {
        // getStringArrayListExtra returns null when the key is absent, which is why
        // initImageAdapter null-checks both photo lists.
        oldPhotos     = getIntent().getStringArrayListExtra("EDIT_OLD_PHOTO");
        newPhotos     = getIntent().getStringArrayListExtra("EDIT_NEW_PHOTO");
        cateIds       = getIntent().getExtras().getStringArrayList("EDIT_CATE_ID");

        productId     = getIntent().getStringExtra("EDIT_PRODUCT_ID");
        productName   = getIntent().getStringExtra("EDIT_PRODUCT_NAME");
        getIntent().getStringExtra("EDIT_PRODUCT_PRICE");

        productMrp    = getIntent().getStringExtra("EDIT_PRODUCT_MRP");
        productDiscount = getIntent().getStringExtra("EDIT_PRODUCT_DISCOUNT");

        productDetails = getIntent().getStringExtra("EDIT_PRODUCT_DETAILS");
        suitableFor   = getIntent().getStringExtra("EDIT_PRODUCT_suitableFor");
        // isSell defaults to false when the extra is missing, which leaves the sell radio
        // unchecked in initRadioGroup.
        isSell        = getIntent().getBooleanExtra("EDIT_PRODUCT_isSell", false);
        materialCount = getIntent().getStringExtra("EDIT_PRODUCT_materialCount");
        // Replaces the field's "month" initializer with whatever the Intent carries, or with null.
        materialOffset = getIntent().getStringExtra("EDIT_PRODUCT_materialOffset");
    }

    /** Step 4 – Merge photos → allPhotos → adapter → RecyclerView */
    private void initImageAdapter() {
        // Collect existing photos
        if (oldPhotos != null) allPhotos.addAll(oldPhotos);
        // Old photos come first, then new ones. For example, 2 old and 1 new photo occupy
        // positions 0–1 and 2.
        if (newPhotos != null) allPhotos.addAll(newPhotos);

        if (!allPhotos.isEmpty()) {
            removeImageButton.setVisibility(View.VISIBLE);
            prevImageButton.setVisibility(View.VISIBLE);
        }

        imageAdapter = new ImageAdapter2(this, allPhotos);

        imageList.setOnTouchListener(new NoOpTouchListener(5));

        // The third argument sets reverseLayout to true, so position 0 sits at the far edge (the
        // right in a left-to-right layout) and later positions extend back across the strip.
        imageList.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true)
        );

        imageList.setAdapter(imageAdapter);
        // Shows the size of the adapter's items list; for example, 3 items show "Image: 3".
        imageCountText.setText("Image: " + imageAdapter.items.size());
    }

    /** Step 5 – Populate quantity + clothing data fields */
    private void initQuantity() {
        // Integer.parseInt throws NumberFormatException when materialCount is null or not a
        // decimal integer, and the exception propagates out of onCreate. "4" gives imageTotal 4
        // and the quantity text "4".
        imageTotal = Integer.parseInt(materialCount);
        quantityText.setText(String.valueOf(imageTotal));

        nameInput.setText(productName);
        mrpInput.setText(productMrp);
        discountInput.setText(productDiscount);
        detailsInput.setText(productDetails);
    }

    /** Step 6 – Size dropdown with predefined indices map */
    private void initSizeSpinner() {
        sizeSpinner = findViewById(com.syrania.choli.buy.rent.R.id.spinnerSimple);

        // ── String list & indices ──────────────────────────────────────────
        ArrayList<String> sizeList = new ArrayList<>();
        sizeList.add("05 - 10 year");
        sizeList.add("10 - 15 year");
        sizeList.add("15 - 20 year");
        sizeList.add("20 - 50 year");
        sizeList.add("XS");
        sizeList.add("S");
        sizeList.add("M");
        sizeList.add("L");
        sizeList.add("XL");
        sizeList.add("XXL");

        // Position 0, "05 - 10 year", is used when suitableFor has no entry in indices.
        int DEFAULT_INDEX = 0;

        // Maps the stored suitableFor code, "1" through "10", to a zero-based spinner position.
        // For example, "5" → 4 → "XS" and "10" → 9 → "XXL".
        HashMap<String, Integer> indices = new HashMap<>();
        indices.put("1", 0);
        indices.put("2", 1);
        indices.put("3", 2);
        indices.put("4", 3);
        indices.put("5", 4);
        indices.put("6", 5);
        indices.put("7", 6);
        indices.put("8", 7);
        indices.put("9", 8);
        indices.put("10", 9);

        // ── Adapter + spinner config ───────────────────────────────────────
        PaddedDropdownAdapter adapter = new PaddedDropdownAdapter(this, sizeList);
        adapter.setDropDownViewResource(com.syrania.choli.buy.rent.R.layout.activity_mrp_drop);
        sizeSpinner.setAdapter(adapter);

        // A null or unknown suitableFor is not a key, so the spinner falls back to DEFAULT_INDEX.
        // indices.get is unboxed only after containsKey has succeeded.
        if (indices.containsKey(suitableFor)) {
            int index = indices.get(suitableFor);
            sizeSpinner.setSelection(index);
        } else {
            sizeSpinner.setSelection(DEFAULT_INDEX);
        }

        // size layout click
        sizeLayout.setOnClickListener(new EditPageClickListener(this, 1));
        sizeSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(3, this));
    }


    /** Step 7 – Rent / Sell toggle, pre-selecting from saved value */
    private void initRadioGroup() {
        radioGroup = findViewById(com.syrania.choli.buy.rent.R.id.radioGroup);
        RadioButton radioSell = findViewById(com.syrania.choli.buy.rent.R.id.radiosell);

        // The listener is attached before setChecked, so setChecked(true) passes through
        // RadioChangeListener. setChecked(false) on an unchecked button changes nothing and fires
        // no callback.
        radioGroup.setOnCheckedChangeListener(new RadioChangeListener(this, radioSell, 1));

        radioSell.setChecked(isSell);
    }

    /** Step 8 – Image and save click listeners */
    private void setupClickListeners() {
        // The five controls share one EditPageClickListener2 class and are told apart only by the
        // codes 0 to 4 passed here, so each code must stay paired with its button.
        removeImageButton.setOnClickListener(new EditPageClickListener2(this, 0));
        prevImageButton.setOnClickListener(new EditPageClickListener2(this, 1));
        nextImageButton.setOnClickListener(new EditPageClickListener2(this, 2));
        addImageButton.setOnClickListener(new EditPageClickListener2(this, 3));
        saveButton.setOnClickListener(new EditPageClickListener2(this, 4));
    }

    // ════════════════════════════════════════════════════════════════════════
    // IMAGE NAVIGATION
    // ════════════════════════════════════════════════════════════════════════

    /** Scrolls forward one image position, if there is one */
    public void scrollToPreviousImage(View v) {
        // Moves to the next higher adapter position and records it. With 3 items and imagePosition
        // 2, nextPosition 3 is out of range and nothing happens.
        int nextPosition = imagePosition + 1;
        if (nextPosition < imageAdapter.items.size()) {
            imageList.smoothScrollToPosition(nextPosition);
            imagePosition = nextPosition;
        }
    }

    /** Scrolls back one image position, if there is one */
    public void scrollToNextImage(View v) {
        // Moves to the next lower adapter position and records it. At position 0, prevPosition is
        // -1 and nothing happens.
        int prevPosition = imagePosition - 1;
        if (prevPosition >= 0) {
            imageList.smoothScrollToPosition(prevPosition);
            imagePosition = prevPosition;
        }
    }

    // ════════════════════════════════════════════════════════════════════════
    // DISCARD DIALOG
    // ════════════════════════════════════════════════════════════════════════
    @Override
    public final void onBackPressed() {
        // super is not called, so pressing back only opens this dialog and does not close the
        // screen by itself.
        Dialog dialog = new Dialog(this, com.syrania.choli.buy.rent.R.style.DialogTheme);
        dialog.setContentView(com.syrania.choli.buy.rent.R.layout.common_heading_two_btn_popup);
        // Not cancelable, so back or an outside tap cannot dismiss it, which leaves the No and Yes
        // buttons as the ways out.
        dialog.setCancelable(false);

        TextView heading  = dialog.findViewById(com.syrania.choli.buy.rent.R.id.addressHeading);
        TextView subtitle = dialog.findViewById(com.syrania.choli.buy.rent.R.id.address);
        Button   btnNo    = dialog.findViewById(com.syrania.choli.buy.rent.R.id.cancelPopUpBtn);
        Button   btnYes   = dialog.findViewById(com.syrania.choli.buy.rent.R.id.logOutPopUpBtn);

        heading.setText("Discard Product?");
        subtitle.setText("Are you sure want to discard this product?");
        btnNo.setText("No");
        btnYes.setText("Yes");

        btnNo.setOnClickListener(new DismissClickListener(dialog, 5));
        btnYes.setOnClickListener(new ActionClickListener(7, this, dialog));


        dialog.show();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, so a tap is judged by where it starts.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View focused = getCurrentFocus();
            if (focused instanceof EditText) {
                Rect outRect = new Rect();
                focused.getGlobalVisibleRect(outRect);
                // A touch outside the focused field's visible rectangle drops focus and hides the
                // keyboard. A touch inside the field leaves both alone.
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    focused.clearFocus();
                    InputMethodManager imm = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
                }
            }
        }
        // Always passed on, so the tap still reaches the view under it after the keyboard closes.
        return super.dispatchTouchEvent(event);
    }
    public static final int DEFAULT_POSITION = 0;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Reaches TextView's private mCursorDrawableRes field by reflection. Any failure, such as a
     * missing field or denied access, is caught and printed, leaving the default cursor.
     */
    public static void applyCursorDrawable(TextInputEditText editText) {
        try {
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.set(editText, com.syrania.choli.buy.rent.R.drawable.new_edittext_cursor_light);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
