/*
 * Shows a one-time guide over a target view: it finds the target's window position, fits
 * `maskRect` to the target's measured size, and starts a move animation. Each frame draws a
 * ripple, the mask, a rotated hand image at the animated `offsetY`, and the tip text above the
 * hand. `resetState` sets the animation's start and end heights from `maskRect`, so it depends on
 * `prepareContent` having positioned the rect first. Releasing a touch inside the rect forwards a
 * click to the target and removes the overlay.
 */
package com.calculator.velrevel.soldemex.gallery.guide;

import galbetor.Logger3Kt;
import galbetor.DimensionUtils2;
import galbetor.MediaUtils2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.MaskOverlayView;

public class GuideBubble extends MaskOverlayView {
    /**
     * Single-line pixel width of the tip text, measured once in the constructor; it decides
     * whether the text is centred or pinned to one side.
     */
    private final float textWidth;
    private int maxTextWidth = MediaUtils2.getScreenWidth();
    private Bitmap arrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_hand);
    private final int arrowMargin;

    public GuideBubble(Context context) {
        super(context);
        Matrix matrix = new Matrix();
        matrix.setRotate(-33);
        // Builds a new bitmap rotated -33 degrees; its size grows to fit the rotated corners, so
        // later layout uses the rotated width and height.
        arrowBitmap = Bitmap.createBitmap(arrowBitmap, 0, 0, arrowBitmap.getWidth(), arrowBitmap.getHeight(), matrix, false);
        arrowMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        String string = getSourceText().toString();
        textWidth = textPaint.measureText(string);
    }

    @Override
    protected void prepareContent() {
        if (maskTarget != null){
            int[] targetLoc = new int[2];
            maskTarget.getLocationInWindow(targetLoc);
            // Centres the measured size inside the actual size, e.g. width 120 and measured width
            // 100 move `left` 10 px right of the target's window x.
            maskRect.left = targetLoc[0] + (maskTarget.getWidth() - maskTarget.getMeasuredWidth()) / 2f;
            maskRect.top = targetLoc[1] + (maskTarget.getHeight() - maskTarget.getMeasuredHeight()) / 2f;
            maskRect.right = maskRect.left + maskTarget.getMeasuredWidth();
            maskRect.bottom = maskRect.top + maskTarget.getMeasuredHeight();
            startMoveAnimation();
        }
    }

    @Override
    protected void resetState() {
        // The hand starts 1.3 heights above the rect and ends with its bottom edge at the rect's
        // vertical middle.
        startY = maskRect.top - arrowBitmap.getHeight()*1.3f;
        endY = maskRect.top + maskRect.height()/2 - arrowBitmap.getHeight();
    }

    @Override
    protected int getMeasureWidth() {
        return getResources().getDisplayMetrics().widthPixels - DimensionUtils2.dpToPxInt(20) - arrowMargin;
    }

    @Override
    protected CharSequence getSourceText() {
        return getResources().getString(R.string.lock_review_guide_tips);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until `maskRect` has a positive left edge.
        if (maskRect.left > 0){
            drawRipple(canvas);
            drawMask(canvas);

            // Puts the hand's horizontal position at the rect's centre minus 0.45 of the bitmap
            // width.
            float arrowX = maskRect.left + (maskRect.right - maskRect.left) /2 - arrowBitmap.getWidth()*0.45f;
            canvas.drawBitmap(arrowBitmap, arrowX, offsetY, null);

            float layoutX;
            if (Logger3Kt.isRtlSupported()){
                // Text wider than the screen starts at a fixed edge; narrower text is centred,
                // e.g. screen 1080 and text 680 give x = 200.
                layoutX = textWidth >= maxTextWidth ? maskRect.left : (maxTextWidth - textWidth)/2;
            }else {
                layoutX = textWidth >= maxTextWidth ? arrowMargin : (maxTextWidth - textWidth)/2;
            }
            // Ends the text 0.3 hand heights above the hand's start height, e.g. top 500, hand
            // 100, text 50 gives y = 500 - 130 - 30 - 50 = 290.
            float layoutY = maskRect.top - arrowBitmap.getHeight()*1.3f - arrowBitmap.getHeight()*0.3f - textLayout.getHeight();
            canvas.save();
            canvas.translate(layoutX, layoutY);
            textLayout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP){
            float x = event.getX();
            float y = event.getY();
            if (maskRect.contains(x, y)){
                if (maskTarget != null){
                    maskTarget.callOnClick();
                }
                removeFromWindow();
            }
        }
        // Returning true consumes every touch, so views underneath the overlay never receive one.
        return true;
    }
}
