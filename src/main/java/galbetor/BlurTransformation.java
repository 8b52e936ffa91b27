/*
 * Scales a bitmap down and blurs it as a Glide transformation, with radius and sampling as its
 * only settings. transform draws the source into a pooled bitmap reduced by the sampling factor,
 * then hands that bitmap to StackBlur. updateDiskCacheKey, equals and hashCode are all built from
 * the same two fields, so transformations with equal settings compare equal and produce the same
 * cache key.
 */
package galbetor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

public class BlurTransformation extends BaseBitmapTransformation {
    private int radius;
    private int sampling;

    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(("jp.wasabeef.glide.transformations.BlurTransformation.1" + this.radius + "" + this.sampling).getBytes(CacheKey.CHARSET));
    }

    @Override
    protected Bitmap transform(Context context, BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Integer division gives the reduced size, so 1000x600 with sampling 4 becomes 250x150; a
        // sampling of 0 throws ArithmeticException here.
        width /= this.sampling;
        height /= this.sampling;
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float scaleX = 1.0F;
        float scaleY = 1.0F;
        int scale = this.sampling;
        // Scaling the canvas by 1/sampling lets the full-size source, drawn at the origin, fit the
        // reduced bitmap exactly: with sampling 4, a 1000-pixel width lands on 250 pixels.
        canvas.scale(scaleX / (float)scale, scaleY / (float)scale);
        Paint paint = new Paint();
        // Paint.FILTER_BITMAP_FLAG
        paint.setFlags(2);
        canvas.drawBitmap(toTransform, 0.0F, 0.0F, paint);
        return StackBlur.blur(bitmap, this.radius, true);
    }

    @Override
    public boolean equals(Object other) {
        boolean isBlur = other instanceof BlurTransformation;
        boolean result = false;
        boolean matches = false;
        if(isBlur) {
            BlurTransformation that = (BlurTransformation)other;
            if(that.radius == this.radius && that.sampling == this.sampling) {
                matches = true;
            }

            result = matches;
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Equal radius and sampling give equal hashes, which equals requires; for example, radius
        // 25 and sampling 1 add 25010 to the constant.
        return 737513610 + this.radius * 1000 + this.sampling * 10;
    }

    @Override
    public String toString() {
        return "BlurTransformation(radius=" + this.radius + ", sampling=" + this.sampling + ")";
    }
}
