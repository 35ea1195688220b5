/*
 * Shows a form for a charity item with two text fields and a horizontal strip of photos passed in
 * the launching Intent. onCreate binds views, sets cursors and reads the "PHOTO" string list. Only
 * when that list is present are the strip, its "Image: n" label and both arrow images shown.
 * currentImageIndex is shared by the two scroll methods, which step it by one inside the adapter's
 * bounds. dispatchTouchEvent drops focus and the keyboard on a tap outside the focused field, and
 * Back opens a confirmation dialog instead of leaving directly.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AddCharityItemClickListener;
import app.listeners.CharityPhotoClickListener;

import app.wishlist.ImageAdapter2;

import com.google.android.material.textfield.TextInputEditText;

import java.lang.reflect.Field;
import java.util.ArrayList;

import v4.BaseActivity;

public class AddCharityItemActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public TextView textView;
    public RecyclerView recyclerView;
    public TextInputEditText textInputEditText;
    public TextInputEditText textInputEditText2;
    public ImageAdapter2 imageAdapter;
    public String label;
    public ImageView imageView2;
    public ImageView imageView3;
    public TextView textView2;
    public LinearLayout linearLayout;
    public String category;
    /**
     * onCreate replaces this with the Intent's "PHOTO" list, so it becomes null when that extra is
     * absent, not the empty list created here.
     */
    public ArrayList photoPaths = new ArrayList<>();
    /**
     * Position last scrolled to. It starts at 0 and the scroll methods keep it between 0 and the
     * adapter's size minus one.
     */
    public int currentImageIndex = 0;


    /**
     * Used below API 29, where the private TextView field mCursorDrawableRes is written by
     * reflection. If the field is missing or inaccessible, the exception is printed and the cursor
     * keeps its default look.
     */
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

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // ADJUST_RESIZE shrinks the layout to make room for the keyboard, and STATE_HIDDEN keeps
        // the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        setContentView(2131558429);


        findViewById(2131362392).setOnClickListener(new CharityPhotoClickListener(this, 0));
        this.textInputEditText = (TextInputEditText) findViewById(2131362176);
        this.textInputEditText2 = (TextInputEditText) findViewById(2131362172);
        this.imageView2 = (ImageView) findViewById(2131362426);
        this.imageView3 = (ImageView) findViewById(2131362421);
        // Both arrow images start hidden and become visible only if photos arrive in the Intent.
        this.imageView3.setVisibility(View.GONE);
        this.imageView2.setVisibility(View.GONE);
        this.recyclerView = (RecyclerView) findViewById(2131362605);
        this.textView2 = (TextView) findViewById(2131362899);
        this.textView = (TextView) findViewById(2131362898);
        this.linearLayout = (LinearLayout) findViewById(2131362433);
        if (Build.VERSION.SDK_INT >= 29) {
            EditTextUtils.setCursorDrawable(this.textInputEditText);
            EditTextUtils.setCursorDrawable(this.textInputEditText2);
        } else {
            fixCursorDrawable(this.textInputEditText);
            fixCursorDrawable(this.textInputEditText2);
        }

        this.textView.setOnClickListener(new CharityPhotoClickListener(this, 1));
        ArrayList<String> stringArrayListExtra = getIntent().getStringArrayListExtra("PHOTO");
        this.photoPaths = stringArrayListExtra;
        // An empty list still counts as present: the strip and arrows are shown and the label
        // reads "Image: 0".
        if (stringArrayListExtra != null) {
            this.imageView3.setVisibility(View.VISIBLE);
            this.imageView2.setVisibility(View.VISIBLE);
            this.textView.setVisibility(View.GONE);
            this.imageAdapter = new ImageAdapter2(this, this.photoPaths);
            this.recyclerView.setOnTouchListener(new NoOpTouchListener(3));
            // reverseLayout is true, so position 0 is laid out at the end edge and higher
            // positions follow toward the start.
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
            this.recyclerView.setAdapter(this.imageAdapter);
            this.textView2.setText("Image: " + this.imageAdapter.imageUrls.size());
        }

        this.imageView3.setOnClickListener(new AddCharityItemClickListener(this, 0));
        this.imageView2.setOnClickListener(new AddCharityItemClickListener(this, 1));
        this.linearLayout.setOnClickListener(new AddCharityItemClickListener( this, 2));
    }

    /**
     * Moves one position forward. With 3 photos and currentImageIndex 1, it scrolls to 2 and
     * stores 2. From 2 the target 3 is not below size 3, so nothing happens.
     */
    public void scrollToPreviousImage(View view) {
        int i = this.currentImageIndex + 1;
        if (i < this.imageAdapter.imageUrls.size()) {
            this.recyclerView.smoothScrollToPosition(i);
            this.currentImageIndex = i;
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        View currentFocus;
        // Only a press (ACTION_DOWN) while an EditText holds focus is examined. The event still
        // goes to super in every case, so the tapped view receives it too.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && (currentFocus = getCurrentFocus()) instanceof EditText) {
            Rect rect = new Rect();
            currentFocus.getGlobalVisibleRect(rect);
            // Raw coordinates are screen based, like the global visible rect of the focused view.
            // A tap inside the field keeps focus and the keyboard.
            if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                currentFocus.clearFocus();
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onBackPressed() {
        // setCancelable(false) stops Back and outside taps from closing the dialog, so only its
        // buttons act. super.onBackPressed is not called here, so this method never finishes the
        // activity by itself.
        Dialog dialog = new Dialog(this, 2132017915);
        dialog.setContentView(2131558619);
        dialog.setCancelable(false);
        TextView textView = (TextView) dialog.findViewById(2131362107);
        TextView textView2 = (TextView) dialog.findViewById(2131362108);
        Button button = (Button) dialog.findViewById(2131362422);
        Button button2 = (Button) dialog.findViewById(2131362443);
        textView.setText("Discard Product?");
        textView2.setText("Are you sure want to discard this product?");
        button.setText("No");
        button2.setText("Yes");
        button.setOnClickListener(new DismissClickListener(dialog, 2));
        button2.setOnClickListener(new ActionClickListener(2, this, dialog));
        dialog.show();
    }

    /**
     * Moves one position back. From index 1 it scrolls to 0 and stores 0. From 0 the target -1
     * fails the check and the index stays 0.
     */
    public void scrollToNextImage(View view) {
        int i = this.currentImageIndex - 1;
        if (i >= 0) {
            this.recyclerView.smoothScrollToPosition(i);
            this.currentImageIndex = i;
        }
    }
}
