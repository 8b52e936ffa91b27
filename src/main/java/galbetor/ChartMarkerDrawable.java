/*
 * Draws one line-chart column: a faint full-height centre track, a white polyline through the
 * current value toward the primary and secondary values, and a ringed dot at the current value.
 * Values map linearly to y, with maxValue at the top and minValue at the bottom, inset by
 * innerRadius so the dot fits. Side segments end half a width past each edge, RTL swaps the sides,
 * and configurePaint resets the one shared Paint between passes.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.renrafen.lib.config.GlobalConfig;

import info.garlalix.weather.R;

public final class ChartMarkerDrawable extends Drawable {
    private final View parentView;
    private final int maxValue;
    private final int minValue;
    private final int currentValue;
    private final Integer primaryValue;
    private final Integer secondaryValue;

    private float strokeWidth = DensityUtils.dpToPx(1.0f);
    private Paint paint = new Paint();

    /**
     * outerRadius is the smaller one: a 2.5dp white core drawn over a 3.5dp blue disc leaves a 1dp
     * blue ring.
     */
    private final float outerRadius = DensityUtils.dpToPx(2.5f);
    private final float innerRadius = DensityUtils.dpToPx(3.5f);

    /**
     * These four are recomputed from the clip bounds on every draw call.
     */
    private float clipHeight; //height of track line;
    private float trackHeight; //effective height for drawing track
    private float unitScale;  //unit of value
    private float lineWidthScale; //width of track
    private final Path path = new Path();

    public ChartMarkerDrawable(final View parentView, final int maxValue, final int minValue, final int currentValue, final Integer primaryValue, final Integer secondaryValue) {
        super();
        Intrinsics.checkNotNullParameter(parentView, "parentView");
        this.parentView = parentView;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.currentValue = currentValue;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        paint.setAntiAlias(true);
        configurePaint();
    }

    private boolean isRtl() {
        return parentView.getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    private void configurePaint() {
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(Color.parseColor("#20FFFFFF"));
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setPathEffect(null);
    }

    @Override
    public void draw(final Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Undoes the FILL style and white colour left on the paint by the previous draw.
        configurePaint();
        final var bounds = canvas.getClipBounds();

        // Height of the canvas line
        clipHeight = bounds.height();
        trackHeight = clipHeight - (innerRadius * 2);
        lineWidthScale = bounds.width();

        // Equal max and min would divide by zero, so every value then lands at innerRadius.
        // Example: height 100px, innerRadius 7px, max 30 and min 10 give trackHeight 86 and scale
        // 4.3.
        unitScale = maxValue == minValue ? 0f : trackHeight / (maxValue - minValue);
        canvas.drawLine(lineWidthScale / 2, 0, lineWidthScale / 2, clipHeight, this.paint);
        path.reset();
        // Continuing the example, current 20 gives y0 = 10 * 4.3 + 7 = 50.
        final var y0 = ((maxValue - currentValue) * unitScale) + innerRadius;
        // Without a primary value the path starts at the centre; with neither value it is a
        // zero-length segment at y0.
        if (primaryValue == null) {
            // Draw starting line from center
            path.moveTo(lineWidthScale / 2, y0);

            if (secondaryValue != null) {
                final var y1 = ((maxValue - secondaryValue) * unitScale) + innerRadius;
                // y0 - (y0 - y1) equals y1, so the segment ends level with the secondary value on
                // the end side.
                if (isRtl())
                    path.lineTo(-lineWidthScale / 2, y0 - (y0 - y1));
                else path.lineTo(lineWidthScale + lineWidthScale / 2, y0 - (y0 - y1));
            } else {
                // Draw end line to end side of progress
                path.lineTo(lineWidthScale / 2, y0);
            }
        } else {
            final var ys = ((maxValue - primaryValue) * unitScale) + innerRadius;
            // The primary segment begins on the start side: left for LTR, right for RTL.
            if (isRtl())
                path.moveTo(lineWidthScale + lineWidthScale / 2, y0 - (y0 - ys));
            else path.moveTo(-lineWidthScale / 2, y0 - (y0 - ys));

            // Draw starting line from center
            path.lineTo(lineWidthScale / 2, y0);

            if (secondaryValue != null) {
                final var y1 = ((maxValue - secondaryValue) * unitScale) + innerRadius;
                if (isRtl())
                    path.lineTo(-lineWidthScale / 2, y0 - (y0 - y1));
                else path.lineTo(lineWidthScale + lineWidthScale / 2, y0 - (y0 - y1));
            } else {
                // Draw end line to end side of progress
                path.lineTo(lineWidthScale / 2, y0);
            }
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ContextCompat.getColor(GlobalConfig.getInstance().getGlobalContext(), R.color.white));
        paint.setStrokeWidth(strokeWidth);
        // A quarter-width corner radius rounds the bend at the centre point.
        this.paint.setPathEffect(new CornerPathEffect(lineWidthScale / 4));
        canvas.drawPath(path, paint);

        // Clears the corner effect before the dot is filled.
        configurePaint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(GlobalConfig.getInstance().getGlobalContext(), R.color._blue_6BA4CD));
        canvas.drawCircle(lineWidthScale / 2, y0, innerRadius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(lineWidthScale / 2, y0, outerRadius, paint);
    }

    @Override
    public void setAlpha(final int alpha) {
    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
