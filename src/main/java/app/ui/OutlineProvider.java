/*
 * Supplies view outlines for shadows and clipping, with the type chosen at construction deciding
 * how source is read. Type 0 uses a ShapedView's convex path, 1 a Chip's drawable, 2 a circle
 * inside a CircleImageView's padding, 3 a rounded rectangle from RoundOutline, and any other type
 * a PathOutlineImpl path. Cases that find nothing to draw return and leave the outline as the
 * framework passed it.
 */
package app.ui;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

import de.hdodenhof.circleimageview.CircleImageView;

import shape.PathOutline;
import shape.PathOutlineImpl;
import shape.RoundOutline;

public final class OutlineProvider extends ViewOutlineProvider{
    public final int type;
    public final Object source;
    public OutlineProvider(int type, Object source) {
        this.type =type;
        this.source = source;
    }

    @Override public final void getOutline(View view, Outline outline) {
        switch (this.type) {
            case 0:
                ShapedView thisChip = ((ShapedView) source);
                {
                    // Nothing is set in edit mode or without a shape. setConvexPath throws for a
                    // path that is not convex, and the exception is only printed, so the outline
                    // stays unset.
                    if (thisChip.shape == null || thisChip.isInEditMode()) {
                        return;
                    }
                    if (thisChip.shape.path != null) {
                        try {
                            outline.setConvexPath(thisChip.shape.path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 1:
                ChipDrawable background = (ChipDrawable) ((Chip) source).getChipDrawable();
                if (background != null) {
                    background.getOutline(outline);
                } else {
                    // With no drawable, alpha 0 keeps an outline that casts no shadow.
                    outline.setAlpha(0.0F);
                }
                break;
            case 2:
                CircleImageView c = (CircleImageView)source;
                if (c.isDisableCircularTransformation()) {
                    ViewOutlineProvider.BACKGROUND
                            .getOutline(view, outline);
                } else {
                    Rect bounds = new Rect();
                    // roundOut pushes fractional edges outward to whole pixels, and a radius of
                    // half the width gives a circle for a square box. A view 100 wide with padding
                    // 10 on each side yields an 80 px box and a radius of 40.
                    new RectF(c.getPaddingLeft(), c.getPaddingTop(), c.getWidth() - c.getPaddingRight(), c.getHeight() - c.getPaddingBottom()).roundOut(bounds);
                    outline.setRoundRect(
                            bounds, bounds.width() / 2.0f);
                }
                break;
            case 3:
                RoundOutline cardView = (RoundOutline) source;
                if (cardView.model == null ||
                    cardView.bounds.isEmpty()) {
                    return;
                }
                RectF boundsRectF = cardView.bounds;
                // The int casts truncate the float bounds toward zero, so an edge at 10.7 becomes
                // 10.
                outline.setRoundRect((int) boundsRectF.left,
                                 (int) boundsRectF.top,
                                 (int) boundsRectF.right,
                                 (int) boundsRectF.bottom,
                                 cardView.radius);
                break;
            default:
                PathOutline cardViewImpl = ((PathOutlineImpl) source);
                if (!cardViewImpl.path.isEmpty()) {
                    outline.setPath(cardViewImpl.path);
                }
        }
    }
}
