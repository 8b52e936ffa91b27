/*
 * Draws a guide overlay that highlights a target view, moves an arrow toward it and shows a hint
 * string above it. prepareContent copies the target's window bounds into maskRect before starting
 * the move animation, and resetState, getMeasureWidth and onDraw all derive their positions from
 * that rect. A release inside the highlighted rect clicks the target and removes the overlay.
 */
package com.calculator.velrevel.launcher.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.MaskOverlayView;

public class GuideHintView extends MaskOverlayView {

    private final Bitmap arrowBitmap;

    public GuideHintView(Context context) {
        super(context);
        arrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_guide_arrow);
    }

    @Override
    protected void prepareContent() {
        if (maskTarget != null) {
            int[] xy = new int[2];
            maskTarget.getLocationInWindow(xy);
            // Centers the measured size inside the laid-out size; when both match, the offset is
            // zero and the rect equals the view's bounds.
            maskRect.left = xy[0] + (maskTarget.getWidth() - maskTarget.getMeasuredWidth()) / 2f;
            maskRect.top = xy[1] + (maskTarget.getHeight() - maskTarget.getMeasuredHeight()) / 2f;
            maskRect.right = maskRect.left + maskTarget.getMeasuredWidth();
            maskRect.bottom = maskRect.top + maskTarget.getMeasuredHeight();
            startMoveAnimation();
        }
    }

    @Override
    protected void resetState() {
        // Example: a 100x100 rect at (200, 300) with a 40px arrow gives end (250, 310) and start
        // (320, 240), so the arrow starts up and to the right.
        endX = maskRect.left + maskRect.width() / 2f;
        endY = maskRect.top + maskRect.height() / 2f - arrowBitmap.getHeight();
        startX = endX + maskRect.width() * 0.7f;
        startY = endY - maskRect.height() * 0.7f;
    }

    @Override
    protected int getMeasureWidth() {
        int paddingEnd = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                getResources().getDisplayMetrics());

        // Starts at the same left third that onDraw uses for the text, so the layout runs from
        // there to the screen edge, less 5dp.
        float mid = maskRect.left + maskRect.width() / 3f;
        return (int) (screenWidth - mid - paddingEnd);
    }

    @Override
    protected CharSequence getSourceText() {
        return getResources().getString(R.string.guide_hint_quick_add_app);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A rect that was never set, or a target touching the window's left edge, hides the
        // overlay instead of drawing it.
        if (maskRect.left <= 0) {
            setVisibility(GONE);
            return;
        }

        drawRipple(canvas);
        drawMask(canvas);
        canvas.drawBitmap(arrowBitmap, offsetX, offsetY, null);

        float textEndX = maskRect.left + maskRect.width() / 3f;
        // This is startY minus 0.6 arrow heights and the layout height, so the text ends just
        // above the arrow's start point.
        float textEndY = maskRect.top + maskRect.height() / 2f
                - arrowBitmap.getHeight() - maskRect.height() * 0.7f
                - arrowBitmap.getHeight() * 0.6f - textLayout.getHeight();
        canvas.save();
        canvas.translate(textEndX, textEndY);
        textLayout.draw(canvas);
        canvas.restore();
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX(), y = event.getY();
            if (maskRect.contains(x, y)) {
                if (maskTarget != null) {
                    maskTarget.callOnClick();
                }
                removeFromWindow();
            }
        }
        // Every touch is consumed, so views under the overlay receive none while it is shown.
        return true;
    }
}
