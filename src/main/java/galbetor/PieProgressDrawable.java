/*
 * Draws a circular progress indicator: a yellow outer disc with an inner disc in the given colour,
 * where the inner shape is cut to a moon-phase outline whose coloured area depends on the
 * progress. setProgress stores the magnitude and takes the direction from the sign, then
 * invalidates, and draw rebuilds every radius and path from the current bounds on each pass. Alpha
 * from setAlpha scales each colour's own alpha.
 */
package galbetor;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import info.garlalix.weather.R;

public final class PieProgressDrawable extends Drawable {

    /**
     * Magnitude only, set by setProgress; the sign lives in clockwise.
     */
    private float progress;
    private float radius;
    /**
     * Outer disc radius, recomputed in every draw; radius is the inner disc, ringWidth smaller.
     */
    private float arcRadius;
    private float ringWidth;
    private final float padding;
    private final View parent;
    private final int color;
    private final float density;
    private Rect bounds = new Rect();
    private final Paint paint = new Paint();
    private Path path = new Path();
    private final RectF leftArc = new RectF();
    private final RectF rightArc = new RectF();
    private boolean clockwise = true;
    private int drawAlpha = 255;

    public PieProgressDrawable(View parent, int color) {
        super();
        this.parent = parent;
        this.color = color;
        density = parent.getResources().getDisplayMetrics().density;
        padding = 2 * density;
        arcRadius = 2 * density;
        ringWidth = 2 * density;
        parent.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        configurePaint();
    }

    /**
     * Called again at the start of each draw to restore fill style and zero stroke width, since
     * the pie branch changes the stroke width.
     */
    private void configurePaint() {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0 * density);
    }

    public void setProgress(float progress) {
        // A negative value mirrors the shape to the other side, e.g. -0.3 gives clockwise false
        // and progress 0.3.
        clockwise = progress >= 0;
        this.progress = Math.abs(progress);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // 获取绘图区域
        bounds.left = 0;
        bounds.top = 0;
        bounds.right = getBounds().width();
        bounds.bottom = getBounds().height();
        // Saving here and restoring at the end keeps the translation from leaking into later
        // drawing on the same canvas.
        final int saveCount = canvas.save();
        canvas.translate(getBounds().left, getBounds().top);
        // 重置画笔
        configurePaint();
        // 计算半径
        arcRadius = (Math.min(bounds.height(), bounds.width()) - 2 * padding) / 2;
        radius = arcRadius - ringWidth;
        // 绘制外圆
        paint.setColor(ContextCompat.getColor(parent.getContext(), R.color._yellow_ffe44e));
        // After setColor the paint alpha is the colour's own alpha; with 255 and drawAlpha 128
        // this gives 255 * 128 / 255 = 128 in integer math.
        paint.setAlpha(paint.getAlpha() * drawAlpha / 255);
        // Centres use only the width and height of the drawable bounds; the canvas is translated to their top-left corner.
        canvas.drawCircle(bounds.width() / 2.0f, bounds.height() / 2.0f, arcRadius, paint);
        if (progress <= 0) {
            // 绘制实心圆
            paint.setColor(ContextCompat.getColor(parent.getContext(), color));
            paint.setAlpha(paint.getAlpha() * drawAlpha / 255);
            canvas.drawCircle(bounds.width() / 2.0f, bounds.height() / 2.0f, radius, paint);
        } else if (progress <= 0.95f) {
            paint.setColor(ContextCompat.getColor(parent.getContext(), color));
            paint.setAlpha(paint.getAlpha() * drawAlpha / 255);
            paint.setStyle(Paint.Style.FILL);
            // 设置绘制宽度
            paint.setStrokeWidth(2 * density);
            path.reset();
            // 起始点
            path.moveTo(bounds.width() / 2.0f, bounds.height() / 2.0f - radius);
            // 绘制左侧的扇形路径
            leftArc.left = bounds.width() / 2.0f - radius;
            leftArc.top = bounds.height() / 2.0f - radius;
            leftArc.right = bounds.width() / 2.0f + radius;
            leftArc.bottom = bounds.height() / 2.0f + radius;
            if (clockwise) {
                // Android sweeps clockwise for positive angles, so -180 from the top traces the
                // left half down to the bottom, and +180 traces the right half.
                path.arcTo(leftArc, -90.0f, -180.0f);
            } else {
                path.arcTo(leftArc, -90.0f, 180.0f);
            }
            // Near one half the second arc would be almost flat, so the half disc is closed with a
            // straight edge instead.
            if (0.48F <= progress && progress <= 0.52F) {
                // 绘制直线补齐内圆
                path.close();
            } else {
                // 绘制右侧的扇形路径
                rightArc.left = bounds.width() / 2.0f - (Math.abs(progress - 0.5F) / 0.5f) * radius;
                rightArc.top = bounds.height() / 2.0f - radius;
                rightArc.right = bounds.width() / 2.0f + (Math.abs(progress - 0.5F) / 0.5f) * radius;
                rightArc.bottom = bounds.height() / 2.0f + radius;
                // Above one half the ellipse runs along the same side as the first arc, leaving a
                // thin crescent that narrows toward 0.95; below it the ellipse bulges the other
                // way, growing toward a full disc as progress approaches zero.
                if (progress > 0.52f) {
                    if (clockwise) {
                        path.arcTo(rightArc, 90.0f, 180.0f);
                    } else {
                        path.arcTo(rightArc, 90.0f, -180.0f);
                    }
                } else {
                    if (clockwise) {
                        path.arcTo(rightArc, 90.0f, -180.0f);
                    } else {
                        path.arcTo(rightArc, 90.0f, 180.0f);
                    }
                }
            }
            // 绘制
            canvas.drawPath(path, paint);
        } else {
            // Above 0.95 the inner disc is drawn only when the progress passed in was negative;
            // otherwise only the outer disc shows.
            if (!clockwise) {
                paint.setColor(ContextCompat.getColor(parent.getContext(), color));
                paint.setAlpha(paint.getAlpha() * drawAlpha / 255);
                canvas.drawCircle(bounds.width() / 2.0f, bounds.height() / 2.0f, radius, paint);
            }
        }
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setAlpha(int alpha) {
        drawAlpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
