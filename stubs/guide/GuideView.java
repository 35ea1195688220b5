// Stand-in for the GuideView library's GuideView (smartdevelop.ir.eram.showcaseviewlib.GuideView; not served here): a one-time overlay that dims the screen, outlines a target view and explains it.
package guide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Full-window overlay: the screen is dimmed except a rounded hole around the target view, and a
 * message box (title + content) sits below the target (or above it when there is no room). A
 * touch dismisses it as dismissType says; the guide listener is then told.
 */
public final class GuideView extends FrameLayout {

    public int gravity = 1;
    public int dismissType = 3;
    /** 1 = rounded rectangle around the target. */
    public int focusShape = 1;
    public GuideListener guideListener;

    private final View target;
    private final TextView titleView;
    private final TextView contentView;
    private final LinearLayout messageBox;
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF targetRect = new RectF();
    private final float density;

    public GuideView(Context context, View target) {
        super(context);
        this.target = target;
        this.density = context.getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dimPaint.setColor(0xB3000000);
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        messageBox = new LinearLayout(context);
        messageBox.setOrientation(LinearLayout.VERTICAL);
        messageBox.setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * density);
        messageBox.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(18);
        contentView = new TextView(context);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setTextSize(14);
        messageBox.addView(titleView);
        messageBox.addView(contentView);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = (int) (16 * density);
        lp.rightMargin = (int) (16 * density);
        addView(messageBox, lp);
    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
    }

    public void setContentText(String text) {
        contentView.setText(text);
    }

    public void setTitleTextSize(int size) {
        titleView.setTextSize(size);
    }

    public void setContentTextSize(int size) {
        contentView.setTextSize(size);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int[] here = new int[2];
        int[] there = new int[2];
        getLocationOnScreen(here);
        target.getLocationOnScreen(there);
        float x = there[0] - here[0];
        float y = there[1] - here[1];
        float margin = 6 * density;
        targetRect.set(x - margin, y - margin, x + target.getWidth() + margin, y + target.getHeight() + margin);
        int boxHeight = messageBox.getMeasuredHeight();
        int boxTop;
        if (gravity == 2) {
            boxTop = (getHeight() - boxHeight) / 2;
        } else if (targetRect.bottom + boxHeight + 16 * density < getHeight()) {
            boxTop = (int) (targetRect.bottom + 16 * density);
        } else {
            boxTop = (int) Math.max(0, targetRect.top - boxHeight - 16 * density);
        }
        int boxLeft = ((LayoutParams) messageBox.getLayoutParams()).leftMargin;
        messageBox.layout(boxLeft, boxTop, boxLeft + messageBox.getMeasuredWidth(), boxTop + boxHeight);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Only the dim layer and the cleared hole are drawn here; the GuideView library also draws
        // an indicator, a line and circle running from the message box to the target.
        canvas.drawRect(0, 0, getWidth(), getHeight(), dimPaint);
        float r = 8 * density;
        canvas.drawRoundRect(targetRect, r, r, holePaint);
        super.dispatchDraw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        boolean inBox = x >= messageBox.getLeft() && x <= messageBox.getRight() && y >= messageBox.getTop() && y <= messageBox.getBottom();
        boolean dismiss;
        switch (dismissType) {
            case 1:
                dismiss = !inBox;
                break;
            case 2:
                dismiss = true;
                break;
            default:
                dismiss = targetRect.contains(x, y);
        }
        if (dismiss) {
            dismiss();
        }
        return true;
    }

    /** Removes the overlay and tells the listener. */
    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (guideListener != null) {
            guideListener.onDismiss(target);
        }
    }
}
