/*
 * Draws its image clipped to a rounded outline whose four corner radii come from XML attributes.
 * It can also paint a translucent rounded overlay over the lower part of the view. onLayout caches
 * the size that onDraw uses to build the outline, and setMaskProgress moves the overlay's top edge
 * and asks for a redraw. Clipping is applied before the image is drawn and the overlay after it.
 */
package com.calculator.velrevel.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.calculator.velrevel.R;

public class RoundCornerImageView extends AppCompatImageView {
    /** 左上圆角半径 */
    private int leftTopRadius;
    /** 右上圆角半径 */
    private int rightTopRadius;
    /** 右下圆角半径 */
    private int rightBottomRadius;
    /** 左下圆角半径 */
    private int leftBottomRadius;

    /** view 宽度高度 */
    private float viewWidth, viewHeight;

    /** 裁剪 */
    private final Path clipPath = new Path();

    /**
     * Fraction of the view height where the overlay begins. At the default 0 it covers the whole
     * view, and 0.25 on a 200 px view starts it at y = 50.
     */
    private float maskProgress;

    /** 是否需要蒙层 */
    private boolean needMaskProgress;


    private final Paint maskPaint = new Paint();

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
        int radius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_radius, 0);
        leftTopRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_left_top_radius, 0);
        rightTopRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_right_top_radius, 0);
        rightBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_right_bottom_radius, 0);
        leftBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_left_bottom_radius, 0);
        needMaskProgress = typedArray.getBoolean(R.styleable.RoundCornerImageView_need_mask_progress, false);

        // A corner left at 0 takes the shared radius: with radius 16 and left_top_radius 8 the
        // corners become 8, 16, 16, 16. A single corner cannot be 0 while radius is non-zero.
        if (this.leftTopRadius == 0) {
            this.leftTopRadius = radius;
        }
        if (this.rightTopRadius == 0) {
            this.rightTopRadius = radius;
        }
        if (this.rightBottomRadius == 0) {
            this.rightBottomRadius = radius;
        }
        if (this.leftBottomRadius == 0) {
            this.leftBottomRadius = radius;
        }

        typedArray.recycle();

        maskPaint.setColor(Color.parseColor("#B3657085"));
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // With corners 10, 20, 30, 5 (left top, right top, right bottom, left bottom), w = 10 + 30
        // = 40 and h = 20 + 30 = 50. Clipping then needs a width of at least 40 and a height above
        // 50.
        int w = Math.max(leftTopRadius, leftBottomRadius) + Math.max(rightTopRadius, rightBottomRadius);
        int h = Math.max(leftTopRadius, rightTopRadius) + Math.max(leftBottomRadius, rightBottomRadius);
        if (viewWidth >= w && viewHeight > h) {
            //四个圆角半径之和超过view的宽高时不裁剪
            clipPath.reset();
            // Each corner is a quadratic curve whose control point is the view's own corner,
            // traced clockwise from the end of the top-left curve.
            clipPath.moveTo(leftTopRadius, 0);

            clipPath.lineTo(viewWidth - rightTopRadius, 0);
            clipPath.quadTo(viewWidth, 0, viewWidth, rightTopRadius);

            clipPath.lineTo(viewWidth, viewHeight - rightBottomRadius);
            clipPath.quadTo(viewWidth, viewHeight, viewWidth - rightBottomRadius, viewHeight);

            clipPath.lineTo(leftBottomRadius, viewHeight);
            clipPath.quadTo(0, viewHeight, 0, viewHeight - leftBottomRadius);

            clipPath.lineTo(0, leftTopRadius);
            clipPath.quadTo(0, 0, leftTopRadius, 0);

            canvas.clipPath(clipPath);
        }

        super.onDraw(canvas);

        if (needMaskProgress) {
            float height = getHeight() * maskProgress;
            getHeight();
            // Drawn after the image, and inside the clip when one was set, using leftTopRadius for
            // every corner.
            canvas.drawRoundRect(0, height, getWidth(), getHeight(), leftTopRadius, leftTopRadius, maskPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Before the first layout both sizes are 0, so the height test 0 > h fails and nothing is
        // clipped.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    public void setMaskProgress(float maskProgress) {
        this.maskProgress = maskProgress;
        // postInvalidate lets this be called from a thread other than the UI thread.
        postInvalidate();
    }
}
