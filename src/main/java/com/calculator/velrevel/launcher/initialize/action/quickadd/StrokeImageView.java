/*
 * Draws the blurred wallpaper background with a transparent circular hole cut over an anchor view,
 * and keeps that view's rectangle for hit tests. setStrokeView builds the circle and the rectangle
 * from the anchor's position in the window and asks for a redraw. onDraw then erases the circle
 * from the drawn wallpaper.
 */
package com.calculator.velrevel.launcher.initialize.action.quickadd;

import galbetor.AppItemView;
import galbetor.DensityUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.calculator.velrevel.wallpaper.view.BlurWallpaperImageView;

public class StrokeImageView extends BlurWallpaperImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path;
    private RectF bounds;

    private final PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    public StrokeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean contains(float x, float y) {
        // False until setStrokeView has run.
        if (bounds == null) return false;
        return bounds.contains(x, y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (path == null) {
            super.onDraw(canvas);
            return;
        }
        // Drawing into an offscreen layer lets CLEAR erase only the wallpaper pixels, so whatever
        // lies behind this view shows through the hole once the layer is restored.
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), paint);
        super.onDraw(canvas);
        paint.setXfermode(clearMode);
        canvas.drawPath(path, paint);
        // Reset so the paint, which saveLayer also uses, composites normally on the next frame.
        paint.setXfermode(null);
        canvas.restoreToCount(count);
    }

    public void setStrokeView(View v) {
        path = new Path();

        int[] xy = new int[2];
        v.getLocationInWindow(xy);

        float left = xy[0];
        float top = xy[1];
        // -1 marks a view that is not an AppItemView.
        float size = -1.0f;
        if (v instanceof AppItemView) {
            size = ((AppItemView) v).getIconSize();
        }

        bounds = new RectF(left, top, left + v.getWidth(), top + v.getHeight());

        // An AppItemView gets a hole just inside its icon: a 48 px icon gives 24 px minus 0.8 dp.
        // Any other view uses half its larger side, so a view of 100 by 80 gives 50.
        float r = size != -1.0f ? size / 2 - DensityUtils.dpToPx(0.8f) : Math.max(bounds.width(), bounds.height()) / 2;
        path.addCircle(bounds.left + bounds.width() / 2, bounds.top + bounds.height() / 2, r, Path.Direction.CW);

        invalidate();
    }
}
