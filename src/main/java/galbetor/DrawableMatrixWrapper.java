/*
 * Wraps a Drawable so that it draws through the inherited transform matrix, with bounds set to its
 * intrinsic width and height.
 */
package galbetor;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawableMatrixWrapper extends TransformHelper {

    private Drawable drawable;

    private Rect bounds;

    /**
     * drawable must be set before bounds, because getWidth and getHeight read it; bounds are fixed
     * here and do not follow later size changes.
     */
    public DrawableMatrixWrapper(Drawable drawable) {
        this.drawable = drawable;
        this.matrix = new Matrix();
        this.bounds = new Rect(0, 0, getWidth(), getHeight());
    }

    @Override
    public Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        // save and restore keep the matrix to this one draw call.
        canvas.save();

        canvas.concat(matrix);
        this.drawable.setBounds(bounds);
        this.drawable.draw(canvas);

        canvas.restore();
    }

    @Override
    public int getWidth() {
        return this.drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return this.drawable.getIntrinsicHeight();
    }
}
