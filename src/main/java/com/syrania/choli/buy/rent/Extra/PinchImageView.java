/*
 * Draws its drawable through three matrices. baseMatrix fits the picture centred in the padded
 * view, zoomMatrix holds the user's zoom and pan, and drawMatrix is their product after
 * applyMatrix shifts it so no gap opens at a zoomed edge. Touch events feed a ScaleGestureDetector
 * (pinch into zoomBy) and a GestureDetector (drag, double tap, single tap). Every change ends in
 * applyMatrix, which writes its clamp shift back into zoomMatrix; a new drawable resets the zoom,
 * and a size change refits the base.
 */
package com.syrania.choli.buy.rent.Extra;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Zoomable image: the picture starts fitted and centred; two fingers zoom (1x to MAX_SCALE), one
 * finger pans a zoomed picture, a double tap toggles between fitted and DOUBLE_TAP_SCALE.
 */
public class PinchImageView extends AppCompatImageView {
    public static final float MAX_SCALE = 5f;
    public static final float DOUBLE_TAP_SCALE = 2.5f;

    private final Matrix baseMatrix = new Matrix();
    /**
     * Only uniform postScale and postTranslate are ever applied to it, so its X scale is the zoom
     * level getScale reports.
     */
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF bounds = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes onTouchEvent return true for it, so the view keeps
                // receiving the rest of the gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() > 1f) {
                    // distanceX and distanceY are previous minus current position, so negating
                    // them moves the picture with the finger; a fitted picture does not pan.
                    zoomMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getScale() > 1f) {
                    zoomMatrix.reset();
                    applyMatrix();
                } else {
                    // From 1x this zooms to 2.5x around the tap point, since zoomBy multiplies the
                    // current scale.
                    zoomBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Single taps reach any click listener only once a double tap has been ruled out.
                return performClick();
            }
        });
    }

    /** Current zoom, 1 when the picture is fitted. */
    public float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Back to the fitted, centred picture. */
    public void resetZoom() {
        zoomMatrix.reset();
        applyMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (zoomMatrix == null) {
            return; // android:src, set by the super constructor before the fields
        }
        zoomMatrix.reset();
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        // Written this way, the gesture detector is called even when the scale detector already
        // handled the event, so both see every event.
        handled = gestureDetector.onTouchEvent(event) || handled;
        // Keep the parent (e.g. a ViewPager) from taking the gesture while zoomed.
        if (getParent() != null) {
            // Passing false when fitted and single-finger lets the parent take swipes again.
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1f || event.getPointerCount() > 1);
        }
        return handled || super.onTouchEvent(event);
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        // Clamps the resulting zoom to 1..MAX_SCALE and scales by the ratio. E.g. at 2x a factor
        // of 3 targets 6, which is clamped to 5, so postScale gets 2.5; at 1x a factor of 0.5
        // gives ratio 1 and nothing changes.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        zoomMatrix.postScale(target / scale, target / scale, focusX, focusY);
        applyMatrix();
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        baseMatrix.reset();
        // No drawable, no laid-out size, or a drawable without an intrinsic size (reported as -1)
        // leaves baseMatrix as identity.
        if (drawable != null && width > 0 && height > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, width, height);
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /** Draws with baseMatrix then zoomMatrix, keeping a zoomed picture over the whole view. */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable != null && getWidth() > 0) {
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(zoomMatrix);
            bounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(bounds);
            float dx = 0f;
            float dy = 0f;
            float width = getWidth();
            float height = getHeight();
            // Per axis, a mapped image no larger than the view is centred; otherwise a gap at the
            // left (top) or right (bottom) edge is closed. E.g. width 1000 with the image 800 wide
            // at left 150: dx = 100 - 150 = -50.
            if (bounds.width() <= width) {
                dx = (width - bounds.width()) / 2f - bounds.left;
            } else if (bounds.left > 0) {
                dx = -bounds.left;
            } else if (bounds.right < width) {
                dx = width - bounds.right;
            }
            if (bounds.height() <= height) {
                dy = (height - bounds.height()) / 2f - bounds.top;
            } else if (bounds.top > 0) {
                dy = -bounds.top;
            } else if (bounds.bottom < height) {
                dy = height - bounds.bottom;
            }
            // The shift goes into zoomMatrix too, so the next gesture starts from the clamped
            // position.
            zoomMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        } else {
            drawMatrix.set(baseMatrix);
        }
        setImageMatrix(drawMatrix);
    }
}
