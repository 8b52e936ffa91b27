/*
 * Draws a wrapped drawable through a transformation matrix. The bounds are fixed once at
 * construction from the drawable's intrinsic width and height.
 */
package galbetor;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public abstract class MatrixDrawable extends TransformableDrawable {
    private Drawable drawable;
    private Rect bounds;

    public MatrixDrawable(Drawable drawable) {
        // The drawable must be stored before the bounds line, because getWidth and getHeight2 read
        // it.
        this.drawable = drawable;

        this.matrix = new Matrix();
        this.bounds = new Rect(0, 0, getWidth(), getHeight2());
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        // Saving and restoring the canvas keeps the matrix from affecting anything drawn on it
        // afterwards.
        canvas.save();
        canvas.concat(matrix);
        drawable.setBounds(bounds);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getHeight2() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }
}
