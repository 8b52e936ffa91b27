/*
 * Glide transformation that first crops a bitmap to a circle through the parent class, then draws
 * it on a larger canvas with a coloured ring around it. Border width and colour are its only
 * state, and they drive equality, hashing and the disk cache key.
 */
package galbetor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class CircleBorderTransformation extends CircleCropTransformation {
    private int borderColor;
    private int borderWidth;

    public CircleBorderTransformation(int i, int i2) {
        this.borderWidth = i;
        this.borderColor = i2;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CircleBorderTransformation)) {
            return false;
        }
        CircleBorderTransformation other = (CircleBorderTransformation) o;
        // Equality and hash both use width and colour, so equal instances hash alike.
        return other.borderWidth == this.borderWidth && other.borderColor == this.borderColor;
    }

    @Override
    public int hashCode() {
        return (CircleBorderTransformation.class.getName().hashCode() * 31 + this.borderWidth) * 31 + this.borderColor;
    }

    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Width and colour go into the cache key so different borders are cached apart; for
        // example, width 4 and colour 255 append "4_255" to the class name.
        messageDigest.update((CircleBorderTransformation.class.getName() + this.borderWidth + "_" + this.borderColor).getBytes(Charset.forName("UTF-8")));
    }

    @Override // galbetor.CircleCropTransformation, galbetor.BitmapTransformation
    protected Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int i, int i2) {
        return addBorder(super.transform(bitmapPool, bitmap, i, i2), this.borderWidth, this.borderColor);
    }

    protected Bitmap addBorder(Bitmap bitmap, int i, int i2) {
        // A missing or recycled bitmap yields null instead of a bordered copy.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        // The canvas is square, with the border width added to each side of the source width, and
        // the source is drawn inset by the border.
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth() + (i * 2), bitmap.getWidth() + (i * 2), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        float f = i;
        canvas.drawBitmap(bitmap, f, f, (Paint) null);
        Paint paint = new Paint();
        paint.setColor(i2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(f);
        paint.setAntiAlias(true);
        // The radius is half the canvas minus half the stroke, so the ring's outer edge meets the
        // canvas edge. A 100-pixel source with border 4 gives a 108-pixel canvas, centre 54,
        // radius 52, and a stroke spanning 50 to 54.
        canvas.drawCircle(canvas.getWidth() / 2, canvas.getWidth() / 2, (canvas.getWidth() / 2) - (i / 2), paint);
        // The input bitmap is recycled here, so callers must not use it after this returns.
        bitmap.recycle();
        return createBitmap;
    }
}
