/*
 * Drawable that paints a checkerboard of square cells in alternating light and dark paints into an
 * off-screen bitmap each time its bounds change, then draws that bitmap into the bounds.
 * onBoundsChange works out the column and row counts and rebuilds the bitmap, and draw does
 * nothing until a bitmap exists.
 */
package galbetor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class CheckerboardDrawable
        extends Drawable {

    private Bitmap bitmap;
    private Paint bitmapPaint;
    private int cellSize;

    private int columns;
    private Paint darkPaint;
    private Paint lightPaint;
    private int rows;

    public CheckerboardDrawable(int i) {
        // The default of 10 is replaced by the constructor argument a few lines below.
        cellSize = 10;
        bitmapPaint = new Paint();
        lightPaint = new Paint();
        darkPaint = new Paint();
        cellSize = i;
        lightPaint.setColor(-1);
        darkPaint.setColor(-3421237);
    }

    private void buildPattern() {
        // Bitmap.createBitmap throws on a zero or negative size, so empty bounds keep the previous
        // bitmap, or none at all.
        if (getBounds().width() <= 0 || getBounds().height() <= 0) {
            return;
        }
        bitmap = Bitmap.createBitmap(
                getBounds().width(),
                getBounds().height(),
                android.graphics.Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        Rect rect = new Rect();

        boolean flag = true;
        // Each row starts with the opposite colour from the row above because flag flips once per
        // row and flag1 restarts from it; both loops are inclusive, so the last cell can run past
        // the bitmap edge and is clipped.
        for (int i = 0; i <= rows; i++) {
            boolean flag1 = flag;
            for (int j = 0; j <= columns; j++) {
                rect.top = i * cellSize;
                rect.left = j * cellSize;
                rect.bottom = rect.top + cellSize;
                rect.right = rect.left + cellSize;
                Paint paint;
                if (flag1) {
                    paint = lightPaint;
                } else {
                    paint = darkPaint;
                }
                canvas.drawRect(rect, paint);
                flag1 = !flag1;
            }

            flag = !flag;
        }

    }

    public void draw(Canvas canvas) {
        // No pattern exists until the bounds have a positive size
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, getBounds(), bitmapPaint);
    }

    public int getOpacity() {
        return 0;
    }

    protected void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        int i = rect.height();
        // rect.width() / cellSize is integer division, so Math.ceil receives a whole number: width
        // 25 with cellSize 10 gives 2 columns, and the inclusive loop draws 3 cells covering 0 to
        // 30. A cellSize of 0 makes this division throw ArithmeticException.
        columns = (int) Math.ceil(rect.width() / cellSize);
        rows = (int) Math.ceil(i / cellSize);
        buildPattern();
    }

    public void setAlpha(int i) {
        throw new UnsupportedOperationException("Alpha is not supported by this drawwable.");
    }

    public void setColorFilter(ColorFilter colorfilter) {
        throw new UnsupportedOperationException("ColorFilter is not supported by this drawwable.");
    }
}
