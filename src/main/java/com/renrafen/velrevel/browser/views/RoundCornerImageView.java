/*
 * Image view that clips its drawing to a rectangle with separately sized rounded corners. Radii
 * come from XML attributes, with a shared radius filling any corner left at 0, or from setCorner.
 * onLayout records the view size. onDraw rebuilds the clip path from the radii and that size on
 * every draw, before the image draws.
 */
package com.renrafen.velrevel.browser.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.renrafen.velrevel.browser.R;

public class RoundCornerImageView extends androidx.appcompat.widget.AppCompatImageView {

    private final Path clipPath = new Path();

    private int leftTopRadius;
    private int rightTopRadius;
    private int rightBottomRadius;
    private int leftBottomRadius;

    /**
     * Both stay 0 until the first layout, and with 0 height the check in onDraw always fails, so
     * nothing is clipped before then.
     */
    private float viewWidth;
    private float viewHeight;

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
        // A corner whose own attribute is missing or 0 takes this shared radius. With radius 8 and
        // only right_top_radius 12, the corners are left top 8, right top 12, right bottom 8 and
        // left bottom 8. So while a shared radius is set, XML cannot square a single corner.
        int radius = typedArray.getDimensionPixelSize(R.styleable.RoundCornerImageView_radius, 0);
        leftTopRadius = typedArray.getDimensionPixelSize(R.styleable.RoundCornerImageView_left_top_radius, 0);
        rightTopRadius = typedArray.getDimensionPixelSize(R.styleable.RoundCornerImageView_right_top_radius, 0);
        rightBottomRadius = typedArray.getDimensionPixelSize(R.styleable.RoundCornerImageView_right_bottom_radius, 0);
        leftBottomRadius = typedArray.getDimensionPixelSize(R.styleable.RoundCornerImageView_left_bottom_radius, 0);
        if (leftTopRadius == 0) {
            leftTopRadius = radius;
        }
        if (rightTopRadius == 0) {
            rightTopRadius = radius;
        }
        if (rightBottomRadius == 0) {
            rightBottomRadius = radius;
        }
        if (leftBottomRadius == 0) {
            leftBottomRadius = radius;
        }
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clipping happens only when the corners fit: width must reach the larger left radius plus
        // the larger right radius, and height must exceed the larger top radius plus the larger
        // bottom radius. With all radii 10, a 15 px wide view fails, and the image draws
        // unclipped.
        int topRadius = Math.max(leftTopRadius, leftBottomRadius) + Math.max(rightTopRadius, rightBottomRadius);
        int vRadius = Math.max(leftTopRadius, rightTopRadius) + Math.max(leftBottomRadius, rightBottomRadius);
        if (viewWidth >= topRadius && viewHeight > vRadius) {
            clipPath.reset();
            clipPath.moveTo(leftTopRadius, 0);
            clipPath.lineTo(viewWidth - rightTopRadius, 0);
            // Each corner is a quadratic curve with the view's corner as its control point, which
            // approximates a quarter circle.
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
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    /**
     * 控制四个角统一圆角大小
     *
     * @param radius
     */
    public void setCorner(int radius) {
        leftTopRadius = radius;
        rightTopRadius = radius;
        rightBottomRadius = radius;
        leftBottomRadius = radius;
        // A redraw is enough because onDraw rebuilds the path from these fields every time.
        invalidate();
    }
}
