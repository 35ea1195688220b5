/*
 * onDraw replaces the EditText's own text drawing, without calling super, laying out ITEM_COUNT
 * square boxes and placing each typed character in its box. onSelectionChanged keeps the caret at
 * the end, so input lands there. restartBlink is the single entry to the blink cycle: focus
 * changes, attaching and every text change call it, and detaching removes the pending blink.
 */
package com.syrania.choli.buy.rent.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

import app.events.ToggleTask;

/**
 * OTP input: an EditText drawn as ITEM_COUNT boxes holding one digit each, with a blinking cursor
 * in the next empty box while focused. The blink is ToggleTask(this), which calls
 * showCursor(!cursorShown) and re-posts itself every BLINK_MS while blinkEnabled and focused.
 */
public class PinView extends AppCompatEditText {
    /** No filters: typed digits are only capped by the length filter set in the constructor. */
    public static final InputFilter[] INPUT_FILTERS = new InputFilter[0];
    /**
     * Drives the length filter, the minimum width and the number of boxes drawn.
     */
    public static final int ITEM_COUNT = 6;
    public static final long BLINK_MS = 500L;

    /**
     * Read only by restartBlink, so a change applies at the next focus change, attach or text
     * change.
     */
    public boolean blinkEnabled = true;
    public boolean cursorShown;

    private final ToggleTask blink = new ToggleTask(this);
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final Rect textBounds = new Rect();
    private final float density;

    public PinView(Context context) {
        this(context, null);
    }

    public PinView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any earlier filters, so at most ITEM_COUNT characters are kept.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(ITEM_COUNT)});
        // The platform cursor is hidden because onDraw draws its own in the next empty box.
        setCursorVisible(false);
        setBackground(null);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (48 * density));
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        cursorPaint.setStrokeWidth(2 * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int minWidth = (int) (ITEM_COUNT * 48 * density);
        // Unless the width is exact, the view asks for at least six 48 dp boxes, 288 dp, within
        // what the parent's spec allows.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY && getMeasuredWidth() < minWidth) {
            setMeasuredDimension(resolveSize(minWidth, widthMeasureSpec), getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Editable text = getText();
        int length = text == null ? 0 : text.length();
        float gap = 8 * density;
        // Drawn at the view's scroll: a centred single-line EditText scrolls its text far sideways.
        float left = getScrollX() + getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float size = Math.min((width - gap * (ITEM_COUNT - 1)) / ITEM_COUNT, getHeight() - getPaddingTop() - getPaddingBottom());
        // Example at density 1 with no padding: width 360 and height 48 give gap 8, width share
        // (360 - 40) / 6 = 53.3, size 48; the row is 6 × 48 + 40 = 328 wide, so it starts 16 px
        // in.
        float startX = left + (width - (size * ITEM_COUNT + gap * (ITEM_COUNT - 1))) / 2f;
        float top = getScrollY() + (getHeight() - size) / 2f;
        Paint textPaint = getPaint();
        // All three paints take the current text colour, so state-dependent colours apply to
        // digits, boxes and cursor alike.
        textPaint.setColor(getCurrentTextColor());
        boxPaint.setColor(getCurrentTextColor());
        cursorPaint.setColor(getCurrentTextColor());
        for (int i = 0; i < ITEM_COUNT; i++) {
            float x = startX + i * (size + gap);
            box.set(x, top, x + size, top + size);
            canvas.drawRoundRect(box, 4 * density, 4 * density, boxPaint);
            if (i < length) {
                String digit = String.valueOf(text.charAt(i));
                textPaint.getTextBounds(digit, 0, 1, textBounds);
                // Centred horizontally by measured width and vertically by putting the baseline
                // half the glyph height below the box centre.
                canvas.drawText(digit, box.centerX() - textPaint.measureText(digit) / 2f, box.centerY() + textBounds.height() / 2f, textPaint);
            } else if (i == length && cursorShown && isFocused()) {
                // Cursor is half the box height; with all six boxes full no box has index length,
                // so none is drawn.
                float cursorHeight = size / 2f;
                canvas.drawLine(box.centerX(), box.centerY() - cursorHeight / 2f, box.centerX(), box.centerY() + cursorHeight / 2f, cursorPaint);
            }
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // The digits are always edited at the end.
        Editable text = getText();
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            // The resulting selection change arrives with both ends at the end and passes through
            // to super.
            setSelection(text.length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        restartBlink();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartBlink();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before detaching so no pending toggle runs on a detached view.
        removeCallbacks(blink);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The cursor shows at once in the box it moved to.
        if (blink != null) {
            // blink is null when this runs from the superclass constructor, before field
            // initializers; the restart is skipped then.
            restartBlink();
        }
    }

    /**
     * Shows or hides the cursor line and redraws.
     */
    public void showCursor(boolean shown) {
        if (cursorShown != shown) {
            cursorShown = shown;
            invalidate();
        }
    }

    private void restartBlink() {
        // Drops any pending toggle first, so repeated restarts never leave two blinks running.
        removeCallbacks(blink);
        if (blinkEnabled && isFocused()) {
            showCursor(true);
            // Cursor shows at once and the first toggle hides it after BLINK_MS.
            postDelayed(blink, BLINK_MS);
        } else {
            // Unfocused or with blinking off, the cursor stays hidden.
            showCursor(false);
        }
    }
}
