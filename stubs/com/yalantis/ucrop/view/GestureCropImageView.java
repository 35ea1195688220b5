// Stands in for uCrop's GestureCropImageView: shows the image fitted in the view with a crop frame
// the user drags (inside to move, near a corner to resize) and cuts out the framed part.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** Image with a movable, resizable crop frame. */
public class GestureCropImageView extends View {
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix imageMatrix = new Matrix();
    private final RectF imageBounds = new RectF();
    private final RectF cropRect = new RectF();
    private final float touchSlop;
    private final float minFrame;
    private Bitmap bitmap;
    private boolean freeStyle = true;
    private float targetAspectRatio;
    private int dragMode;
    private float lastX;
    private float lastY;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = 24 * density;
        minFrame = 48 * density;
        dimPaint.setColor(0x8C000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * density);
    }

    /** Shows bitmap and frames all of it. */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutImage(true);
        invalidate();
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    public void setFreestyleCropEnabled(boolean enabled) {
        freeStyle = enabled;
    }

    /** Fixed width/height ratio of the frame when free-style cropping is off (0 = the image's own). */
    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        layoutImage(true);
        invalidate();
    }

    /** Width over height of the frame. */
    public float getTargetAspectRatio() {
        if (!freeStyle && targetAspectRatio > 0) {
            return targetAspectRatio;
        }
        return cropRect.height() > 0 ? cropRect.width() / cropRect.height() : 0f;
    }

    /** The framed part of the image, in image pixels. */
    public Rect getCropBounds() {
        if (bitmap == null) {
            return new Rect();
        }
        if (imageBounds.isEmpty()) {
            // Not laid out yet: the frame covers the whole image.
            return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        float scale = imageBounds.width() / bitmap.getWidth();
        int left = Math.max(0, Math.round((cropRect.left - imageBounds.left) / scale));
        int top = Math.max(0, Math.round((cropRect.top - imageBounds.top) / scale));
        int right = Math.min(bitmap.getWidth(), Math.round((cropRect.right - imageBounds.left) / scale));
        int bottom = Math.min(bitmap.getHeight(), Math.round((cropRect.bottom - imageBounds.top) / scale));
        return new Rect(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));
    }

    /** A new bitmap holding the framed part of the image, or null when no image is shown. */
    public Bitmap getCropImage() {
        if (bitmap == null) {
            return null;
        }
        Rect bounds = getCropBounds();
        bounds.right = Math.min(bounds.right, bitmap.getWidth());
        bounds.bottom = Math.min(bounds.bottom, bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, bounds.left, bounds.top, bounds.width(), bounds.height());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage(true);
    }

    /** Fits the image into the view (centred) and, when reset, frames the largest allowed area. */
    private void layoutImage(boolean resetFrame) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            imageBounds.setEmpty();
            cropRect.setEmpty();
            return;
        }
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        imageBounds.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate(imageBounds.left, imageBounds.top);
        if (resetFrame) {
            cropRect.set(imageBounds);
            if (!freeStyle && targetAspectRatio > 0) {
                float fw = Math.min(w, h * targetAspectRatio);
                float fh = fw / targetAspectRatio;
                cropRect.set(imageBounds.centerX() - fw / 2, imageBounds.centerY() - fh / 2,
                        imageBounds.centerX() + fw / 2, imageBounds.centerY() + fh / 2);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(imageBounds, Path.Direction.CW);
        outside.addRect(cropRect, Path.Direction.CW);
        canvas.drawPath(outside, dimPaint);
        canvas.drawRect(cropRect, framePaint);
    }

    /**
     * Only one-finger drags of the frame are handled here, and the image never moves; uCrop's
     * GestureCropImageView instead pans, pinch-zooms and rotates the image under a fixed crop
     * frame, which a separate overlay view draws.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = hitTest(x, y);
                lastX = x;
                lastY = y;
                return dragMode != 0;
            case MotionEvent.ACTION_MOVE:
                drag(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                dragMode = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragMode = 0;
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    // Drag modes: 1 move, 2 top-left, 3 top-right, 4 bottom-left, 5 bottom-right, 0 none.
    private int hitTest(float x, float y) {
        boolean nearLeft = Math.abs(x - cropRect.left) < touchSlop;
        boolean nearRight = Math.abs(x - cropRect.right) < touchSlop;
        boolean nearTop = Math.abs(y - cropRect.top) < touchSlop;
        boolean nearBottom = Math.abs(y - cropRect.bottom) < touchSlop;
        boolean resizable = freeStyle || targetAspectRatio <= 0;
        if (resizable) {
            if (nearLeft && nearTop) {
                return 2;
            }
            if (nearRight && nearTop) {
                return 3;
            }
            if (nearLeft && nearBottom) {
                return 4;
            }
            if (nearRight && nearBottom) {
                return 5;
            }
        }
        return cropRect.contains(x, y) ? 1 : 0;
    }

    private void drag(float dx, float dy) {
        switch (dragMode) {
            case 1: {
                float mx = Math.max(imageBounds.left - cropRect.left, Math.min(dx, imageBounds.right - cropRect.right));
                float my = Math.max(imageBounds.top - cropRect.top, Math.min(dy, imageBounds.bottom - cropRect.bottom));
                cropRect.offset(mx, my);
                break;
            }
            case 2:
                cropRect.left = clamp(cropRect.left + dx, imageBounds.left, cropRect.right - minFrame);
                cropRect.top = clamp(cropRect.top + dy, imageBounds.top, cropRect.bottom - minFrame);
                break;
            case 3:
                cropRect.right = clamp(cropRect.right + dx, cropRect.left + minFrame, imageBounds.right);
                cropRect.top = clamp(cropRect.top + dy, imageBounds.top, cropRect.bottom - minFrame);
                break;
            case 4:
                cropRect.left = clamp(cropRect.left + dx, imageBounds.left, cropRect.right - minFrame);
                cropRect.bottom = clamp(cropRect.bottom + dy, cropRect.top + minFrame, imageBounds.bottom);
                break;
            case 5:
                cropRect.right = clamp(cropRect.right + dx, cropRect.left + minFrame, imageBounds.right);
                cropRect.bottom = clamp(cropRect.bottom + dy, cropRect.top + minFrame, imageBounds.bottom);
                break;
            default:
                break;
        }
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
