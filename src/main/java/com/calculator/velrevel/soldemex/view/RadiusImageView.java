/*
 * Draws an ImageView's content clipped to a circle or a rounded rectangle, with optional outer and
 * inner stroked borders and a mask colour laid over the shape. XML attributes are read once in the
 * constructor. onSizeChanged then records the view size and builds the border and content rects.
 * The setters recompute radii through refreshShape and request a redraw. onDraw renders the image
 * into an offscreen layer, cuts it to the shape with a Porter-Duff transfer mode, overlays the
 * mask colour, restores the layer and then strokes the borders on top; one Paint and one Path are
 * reused for the mask and every border, so each step resets or reconfigures them first.
 */
package com.calculator.velrevel.soldemex.view;

import galbetor.MediaUtils2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.calculator.velrevel.R;

/**
 * @description A rectangle ImageView which can display round corner.
 */
public class RadiusImageView extends AlphaImageView {
    /**
     * true displays circle only.
     */
    private boolean circle;
    /**
     * width of ImageView.
     */
    private int width;
    /**
     * height of ImageView.
     */
    private int height;
    /**
     * radius of the circle shape, half of the smaller side.
     */
    private float radius;
    /**
     * outside border stroke width.
     */
    private int borderWidth;
    /**
     * outside border stroke color.
     */
    private int borderColor = Color.TRANSPARENT;

    /**
     * inner border stroke width,
     * this border is display in the ImageView without clip.
     * displays only for a circle.
     *
     * @see #circle
     */
    private int innerBorderWidth;
    /**
     * color of inner border stroke.
     */
    private int innerBorderColor = Color.TRANSPARENT;

    /**
     * all corners radius which will overwrite the corner single radius.
     *
     * @see #cornerBottomLeftRadius
     * @see #cornerBottomRightRadius
     * @see #cornerTopLeftRadius
     * @see #cornerTopRightRadius
     */
    private int cornerRadius;
    /**
     * Top-left corner radius.
     */
    private int cornerTopLeftRadius;
    /**
     * Top-right corner radius.
     */
    private int cornerTopRightRadius;
    /**
     * bottom-left corner radius.
     */
    private int cornerBottomLeftRadius;
    /**
     * bottom-right corner radius.
     */
    private int cornerBottomRightRadius;
    /**
     * clip mask color.
     */
    private int maskColor;
    /**
     * when false, the content is scaled down to fit inside the borders,
     * when true, the content is clipped to the border rect instead.
     */
    private boolean scaleWithBorder;

    /**
     * rect the outer border is stroked along, inset by half the border width.
     */
    private RectF borderRect;
    /**
     * ImageView display rect.
     */
    private RectF contentRect;

    /**
     * this is for border's radius.
     *
     * @see #borderRect
     */
    private float[] radii;
    /**
     * this is for the content display radius.
     *
     * @see #contentRect
     */
    private float[] innerRadii;

    /**
     * paint is ImageView's mask paint,
     * path used to draw ImageView only display radius content,
     * paint also used to draw border.
     */
    private Paint paint;
    private Path path;
    /**
     * Transfer mode that cuts the layer to the shape: on API 27 and below it keeps what overlaps
     * the shape path, on newer APIs it erases what the clipPath covers.
     */
    private Xfermode xfermode;
    /**
     * Built only on API 28 and above, so it stays null on older devices and is read only inside
     * the matching API branch of onDraw.
     */
    private Path clipPath;

    public RadiusImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sets the pressed-state alpha inherited from the parent class to 0.8 for this view.
        pressedAlpha = 0.8f;
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RadiusImageView, 0, 0);
        // getIndexCount visits only the attributes actually set in XML, so any attribute left out
        // keeps the field's initial value.
        for (int i = 0; i < ta.getIndexCount(); i++) {
            int itemId = ta.getIndex(i);
            if (itemId == R.styleable.RadiusImageView_Ri_scaleWithBorder) {
                scaleWithBorder = ta.getBoolean(itemId, scaleWithBorder);
            } else if (itemId == R.styleable.RadiusImageView_Ri_circle) {
                circle = ta.getBoolean(itemId, circle);
            } else if (itemId == R.styleable.RadiusImageView_Ri_borderWidth) {
                borderWidth = ta.getDimensionPixelSize(itemId, borderWidth);
            } else if (itemId == R.styleable.RadiusImageView_Ri_borderColor) {
                borderColor = ta.getColor(itemId, borderColor);
            } else if (itemId == R.styleable.RadiusImageView_Ri_innerBorderWidth) {
                innerBorderWidth = ta.getDimensionPixelSize(itemId, innerBorderWidth);
            } else if (itemId == R.styleable.RadiusImageView_Ri_innerBorderColor) {
                innerBorderColor = ta.getColor(itemId, innerBorderColor);
            } else if (itemId == R.styleable.RadiusImageView_Ri_cornerRadius) {
                cornerRadius = ta.getDimensionPixelSize(itemId, cornerRadius);
            } else if (itemId == R.styleable.RadiusImageView_Ri_cornerTopLeftRadius) {
                cornerTopLeftRadius = ta.getDimensionPixelSize(itemId, cornerTopLeftRadius);
            } else if (itemId == R.styleable.RadiusImageView_Ri_cornerTopRightRadius) {
                cornerTopRightRadius = ta.getDimensionPixelSize(itemId, cornerTopRightRadius);
            } else if (itemId == R.styleable.RadiusImageView_Ri_cornerBottomLeftRadius) {
                cornerBottomLeftRadius = ta.getDimensionPixelSize(itemId, cornerBottomLeftRadius);
            } else if (itemId == R.styleable.RadiusImageView_Ri_cornerBottomRightRadius) {
                cornerBottomRightRadius = ta.getDimensionPixelSize(itemId, cornerBottomRightRadius);
            } else if (itemId == R.styleable.RadiusImageView_Ri_maskColor) {
                maskColor = ta.getColor(itemId, maskColor);
            }
        }
        ta.recycle();
        radii = new float[8];
        innerRadii = new float[8];
        borderRect = new RectF();
        contentRect = new RectF();
        paint = new Paint();
        path = new Path();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        } else {
            // API 28+ cuts away the area outside the shape with DST_OUT
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
            clipPath = new Path();
        }
        // Radii are computed from the XML values here, and the inner border is zeroed unless
        // circle is set, before any size is known.
        updateRadii();
        updateInnerBorder();
    }

    private void drawRoundRectBorder(Canvas canvas, int strokeWidth, int color, RectF rect, float[] radii) {
        setupStrokePaint(strokeWidth, color);
        // Corners follow the float[8] layout of Path.addRoundRect: x/y pairs for top-left,
        // top-right, bottom-right, bottom-left.
        path.addRoundRect(rect, radii, Path.Direction.CCW);
        canvas.drawPath(path, paint);
    }

    private void updateRadii() {
        // In circle mode both radius arrays are left untouched (zero unless filled earlier),
        // because the circle path is built from radius instead.
        if (circle) {
            return;
        }

        // A positive cornerRadius overrides all four single corners; for example cornerRadius 20
        // with borderWidth 4 gives radii of 20 and inner radii of 18, so the content curve sits on
        // the centre line of the border stroke.
        if (cornerRadius > 0) {
            for (int i = 0; i < radii.length; i++) {
                radii[i] = cornerRadius;
                innerRadii[i] = (radii[i] - borderWidth / 2.0f);
            }
            return;
        }

        radii[0] = radii[1] = cornerTopLeftRadius;
        radii[2] = radii[3] = cornerTopRightRadius;
        radii[4] = radii[5] = cornerBottomRightRadius;
        radii[6] = radii[7] = cornerBottomLeftRadius;

        // Each content corner is shrunk by half the border width to match the border stroke, which
        // is drawn along a rect inset by the same half width.
        innerRadii[0] = innerRadii[1] = cornerTopLeftRadius - borderWidth / 2.0f;
        innerRadii[2] = innerRadii[3] = cornerTopRightRadius - borderWidth / 2.0f;
        innerRadii[4] = innerRadii[5] = cornerBottomRightRadius - borderWidth / 2.0f;
        innerRadii[6] = innerRadii[7] = cornerBottomLeftRadius - borderWidth / 2.0f;
    }

    private void updateInnerBorder() {
        if (!circle) {
            // The inner border only applies to circles, so it is forced to 0 for rectangles, and
            // later draws and the content scale then ignore it.
            innerBorderWidth = 0;
        }
    }

    /**
     * Per-corner setters pass true so cornerRadius is cleared, otherwise a positive cornerRadius
     * would keep overriding the corner just set. contentRect is not recomputed here.
     */
    private void refreshShape(boolean resetRadius) {
        if (resetRadius) {
            cornerRadius = 0;
        }
        updateRadii();
        updateBorderRect();
        invalidate();
    }

    private void drawBorders(Canvas canvas) {
        if (circle) {
            if (borderWidth > 0) {
                // The stroke is centred half its width inside radius, so it stays within the
                // circle; with radius 50 and borderWidth 4 it is centred at 48 and covers 46 to
                // 50.
                drawCircleBorder(canvas, borderWidth, borderColor, radius - borderWidth / 2.0f);
            }
            if (innerBorderWidth > 0) {
                // The inner ring sits just inside the outer one; with radius 50, borderWidth 4 and
                // innerBorderWidth 2 it is centred at 45 and covers 44 to 46.
                drawCircleBorder(canvas, innerBorderWidth, innerBorderColor, radius - borderWidth - (innerBorderWidth / 2.0f));
            }
        } else {
            if (borderWidth > 0) {
                drawRoundRectBorder(canvas, borderWidth, borderColor, borderRect, radii);
            }
        }
    }

    private void drawCircleBorder(Canvas canvas, int strokeWidth, int color, float radius) {
        setupStrokePaint(strokeWidth, color);
        path.addCircle(width / 2.0f, height / 2.0f, radius, Path.Direction.CCW);
        canvas.drawPath(path, paint);
    }

    private void setupStrokePaint(int strokeWidth, int color) {
        // The path is shared with the mask in onDraw, so it must be cleared before a border shape
        // is added. The paint is not reset, so the anti-alias set in onDraw carries over.
        path.reset();
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
    }

    private void updateBorderRect() {
        if (!circle) {
            // Insetting by half the stroke keeps the whole border inside the view; with width 100
            // and borderWidth 4 the rect runs from 2 to 98.
            borderRect.set(
                    borderWidth / 2.0f,
                    borderWidth / 2.0f,
                    width - borderWidth / 2.0f,
                    height - borderWidth / 2.0f
            );
        }
    }

    private void updateContentRect() {
        if (circle) {
            // Also stores radius for onDraw and drawBorders; a 200x100 view gives radius 50 and a
            // centred square from (50,0) to (150,100).
            float newRadius = radius = Math.min(width, height) / 2.0f;
            contentRect.set(
                    width / 2.0f - newRadius,
                    height / 2.0f - newRadius,
                    width / 2.0f + newRadius,
                    height / 2.0f + newRadius
            );
        } else {
            contentRect.set(0, 0, width, height);
            if (scaleWithBorder) {
                // contentRect now refers to the same RectF object as borderRect, so the content
                // layer and rounded mask take the border's inset bounds.
                contentRect = borderRect;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveFlags = Canvas.ALL_SAVE_FLAG;
        // The offscreen layer is bounded to contentRect so the transfer mode only mixes with this
        // view's own drawing, not with what lies beneath it.
        canvas.saveLayer(contentRect, null, saveFlags);

        if (!scaleWithBorder) {
            // Shrinks the content about the centre by both borders on each side; with width 100,
            // borderWidth 4 and innerBorderWidth 2 the x factor is (100-8-4)/100 = 0.88. The mask
            // path drawn afterwards uses the same scale.
            canvas.scale(
                    (width - borderWidth * 2 - innerBorderWidth * 2) * 1.0f / width,
                    (height - borderWidth * 2 - innerBorderWidth * 2) * 1.0f / height,
                    width / 2.0f,
                    height / 2.0f
            );
        }
        super.onDraw(canvas);
        // Paint and path are shared with the border drawing of the previous frame, so both are
        // cleared before the mask is built.
        paint.reset();
        path.reset();
        if (circle) {
            path.addCircle(width / 2.0f, height / 2.0f, radius, Path.Direction.CCW);
        } else {
            path.addRoundRect(contentRect, innerRadii, Path.Direction.CCW);
        }

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(xfermode);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            // DST_IN keeps only the layer pixels that overlap the filled shape.
            canvas.drawPath(path, paint);
        } else {
            // dst out, api 28(android 9) draw rect
            clipPath.reset();
            clipPath.addRect(contentRect, Path.Direction.CCW);
            // The filled area becomes contentRect minus the shape, and DST_OUT erases exactly that
            // part, leaving the content inside the shape.
            clipPath.op(path, Path.Op.DIFFERENCE);
            canvas.drawPath(clipPath, paint);
        }
        // The transfer mode is cleared so the mask colour and the borders paint normally.
        paint.setXfermode(null);
        // do not mask transparent color
        if (maskColor != 0) {
            paint.setColor(maskColor);
            canvas.drawPath(path, paint);
        }

        // Restoring composites the clipped layer and drops the scale, so the borders below are
        // drawn at full size over the whole view.
        canvas.restore();

        drawBorders(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The size is cached because every shape calculation reads these fields; before the first
        // size change they are 0.
        width = w;
        height = h;
        // The border rect is built first because updateContentRect may make contentRect refer to
        // it.
        updateBorderRect();
        updateContentRect();
    }

    public void setBorderColor(@ColorInt int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    public void setBorderWidth(int borderWidthDp) {
        // The argument is converted from dp with MediaUtils2.dpToPxInt; refreshShape then
        // recomputes the inner radii and border rect that depend on the width.
        this.borderWidth = MediaUtils2.dpToPxInt(borderWidthDp);
        refreshShape(false);
    }

    public void setCornerBottomLeftRadius(int cornerBottomLeftRadiusDp) {
        this.cornerBottomLeftRadius = MediaUtils2.dpToPxInt(cornerBottomLeftRadiusDp);
        refreshShape(true);
    }

    public void setCornerBottomRightRadius(int cornerBottomRightRadiusDp) {
        this.cornerBottomRightRadius = MediaUtils2.dpToPxInt(cornerBottomRightRadiusDp);
        refreshShape(true);
    }

    public void setCornerRadius(int cornerRadiusDp) {
        // Passes false so the new value is kept; a value that converts to 0 makes updateRadii fall
        // back to the single corner radii.
        this.cornerRadius = MediaUtils2.dpToPxInt(cornerRadiusDp);
        refreshShape(false);
    }

    public void setCornerTopLeftRadius(int cornerTopLeftRadiusDp) {
        this.cornerTopLeftRadius = MediaUtils2.dpToPxInt(cornerTopLeftRadiusDp);
        refreshShape(true);
    }

    public void setCornerTopRightRadius(int cornerTopRightRadiusDp) {
        this.cornerTopRightRadius = MediaUtils2.dpToPxInt(cornerTopRightRadiusDp);
        refreshShape(true);
    }

    public void setInnerBorderColor(@ColorInt int innerBorderColor) {
        this.innerBorderColor = innerBorderColor;
        invalidate();
    }

    public void setInnerBorderWidth(int innerBorderWidthDp) {
        this.innerBorderWidth = MediaUtils2.dpToPxInt(innerBorderWidthDp);
        // The width is applied only to circles; for rectangles updateInnerBorder sets it back to
        // 0.
        updateInnerBorder();
        invalidate();
    }

    public void setMaskColor(@ColorInt int maskColor) {
        this.maskColor = maskColor;
        invalidate();
    }
}
