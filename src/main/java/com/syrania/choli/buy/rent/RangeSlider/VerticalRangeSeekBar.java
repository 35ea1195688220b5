/*
 * Values map to heights through yOf and touches map back to values through valueOf, both over the
 * same strip between the top and bottom padding, inset by one thumb radius. setRange and
 * setProgress change min, max, lower and upper directly and only redraw, while touch events go
 * through moveThumb, the one place that calls the listener. dragging carries the chosen thumb from
 * ACTION_DOWN through the moves until ACTION_UP or ACTION_CANCEL clears it.
 */
package com.syrania.choli.buy.rent.RangeSlider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.syrania.choli.buy.rent.R;

import java.text.DecimalFormat;

import app.slider.RangeSliderListener;

/**
 * Vertical two-thumb range bar: the track runs from the range's minimum at the bottom to its
 * maximum at the top. Dragging a thumb (the nearer one is taken) moves the lower or upper value,
 * shows it beside the thumb (formatted with the decimal format, then the string format) and
 * reports both values to the listener.
 */
public class VerticalRangeSeekBar extends View {
    private float min = 0f;
    private float max = 100f;
    private float lower = 0f;
    private float upper = 100f;
    /**
     * Pattern "0" rounds to whole numbers, so 42.6 is shown as 43.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0");
    private String stringFormat = "%s";
    private RangeSliderListener listener;
    /** 0 none, 1 lower thumb, 2 upper thumb. */
    private int dragging;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float trackWidth;

    public VerticalRangeSeekBar(Context context) {
        this(context, null);
    }

    public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackWidth = 4 * density;
        trackPaint.setColor(ContextCompat.getColor(context, R.color.grey));
        trackPaint.setStrokeWidth(trackWidth);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        rangePaint.setColor(ContextCompat.getColor(context, R.color.mainPink));
        rangePaint.setStrokeWidth(trackWidth);
        rangePaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(ContextCompat.getColor(context, R.color.mainPink));
        textPaint.setColor(ContextCompat.getColor(context, R.color.black));
        textPaint.setTextSize(12 * density);
    }

    /** Sets the bounds; both values are clamped into them. */
    public void setRange(float min, float max) {
        this.min = min;
        // max is never below min: setRange(50, 10) gives a 50 to 50 range with both thumbs pinned
        // at 50.
        this.max = Math.max(min, max);
        setProgress(lower, upper);
    }

    /** Puts the thumbs at the given values (clamped, lower never above upper). */
    public void setProgress(float lowerValue, float upperValue) {
        // Arguments in either order work: setProgress(80, 20) stores lower 20 and upper 80.
        lower = clamp(Math.min(lowerValue, upperValue));
        upper = clamp(Math.max(lowerValue, upperValue));
        invalidate();
    }

    public float getLowerValue() {
        return lower;
    }

    public float getUpperValue() {
        return upper;
    }

    public void setIndicatorTextDecimalFormat(String pattern) {
        decimalFormat = new DecimalFormat(pattern);
        invalidate();
    }

    public void setIndicatorTextStringFormat(String format) {
        stringFormat = format;
        invalidate();
    }

    public void setOnRangeChangedListener(RangeSliderListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wide enough for the thumb plus a six-character label; the default height is twelve thumb
        // radii, 120 dp at the 10 dp radius, and resolveSize lets the parent's spec override both.
        int width = (int) (thumbRadius * 2 + textPaint.measureText("000000") + getPaddingLeft() + getPaddingRight());
        int height = (int) (thumbRadius * 12);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getPaddingLeft() + thumbRadius;
        float top = yOf(max);
        float bottom = yOf(min);
        canvas.drawLine(x, top, x, bottom, trackPaint);
        float lowerY = yOf(lower);
        float upperY = yOf(upper);
        canvas.drawLine(x, upperY, x, lowerY, rangePaint);
        canvas.drawCircle(x, lowerY, thumbRadius, thumbPaint);
        canvas.drawCircle(x, upperY, thumbRadius, thumbPaint);
        float textX = x + thumbRadius * 1.5f;
        // ascent is negative, so this moves the baseline down by half the text height to centre
        // each label on its thumb; with ascent -11 and descent 3 the offset is 4.
        float textOffset = -(textPaint.ascent() + textPaint.descent()) / 2f;
        canvas.drawText(format(lower), textX, lowerY + textOffset, textPaint);
        canvas.drawText(format(upper), textX, upperY + textOffset, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = valueOf(event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb wins and a tie goes to the lower one, which is why coinciding
                // thumbs need the checks below.
                dragging = Math.abs(value - lower) <= Math.abs(value - upper) ? 1 : 2;
                // Both thumbs at the top: the lower one must be the one that can move.
                if (lower == upper && value < lower) {
                    dragging = 1;
                } else if (lower == upper && value > upper) {
                    // Coinciding thumbs touched above them: only the upper thumb can move up,
                    // since lower is capped at upper.
                    dragging = 2;
                }
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The chosen thumb jumps to the touch point at once.
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveThumb(value);
                // Cleared after the last move, so later moves without a new ACTION_DOWN change
                // nothing.
                dragging = 0;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveThumb(float value) {
        if (dragging == 1) {
            // Thumbs may meet but never cross; value is already clamped to the range by valueOf.
            lower = Math.min(value, upper);
        } else if (dragging == 2) {
            upper = Math.max(value, lower);
        } else {
            return;
        }
        invalidate();
        if (listener != null) {
            // Fired on every handled event, including DOWN and UP, even when the values did not
            // change.
            listener.onRangeChanged(lower, upper);
        }
    }

    private String format(float value) {
        return String.format(stringFormat, decimalFormat.format(value));
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private float yOf(float value) {
        float top = getPaddingTop() + thumbRadius;
        float bottom = getHeight() - getPaddingBottom() - thumbRadius;
        float fraction = max == min ? 0f : (value - min) / (max - min);
        // Example: height 240, no padding, radius 20 gives a strip from 20 to 220; with range 0 to
        // 100, value 25 has fraction 0.25 and sits at y 170. A zero-width range puts every value
        // at the bottom.
        return bottom - fraction * (bottom - top);
    }

    private float valueOf(float y) {
        float top = getPaddingTop() + thumbRadius;
        float bottom = getHeight() - getPaddingBottom() - thumbRadius;
        float fraction = bottom == top ? 0f : (bottom - y) / (bottom - top);
        // Inverse of yOf: y 170 in that example gives 25; touches beyond the strip ends give
        // fractions outside 0 to 1, which clamp pulls back to min or max.
        return clamp(min + fraction * (max - min));
    }
}
