/*
 * Bitmap transformation that hands scaling to BitmapScaling.centerInside and identifies itself by
 * fixed identifier bytes in disk cache keys.
 */
package galbetor;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class CenterInsideTransformation extends BitmapTransformation {
    private static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterInside".getBytes(CacheKey.UTF8);

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool bitmapPoolVar, @NonNull Bitmap bitmap, int i, int i2) {
        return BitmapScaling.centerInside(bitmapPoolVar, bitmap, i, i2);
    }

    @Override
    public boolean equals(Object obj) {
        // Every instance equals every other, which fits the constant hashCode, so all instances
        // count as one transformation.
        return obj instanceof CenterInsideTransformation;
    }

    @Override
    public int hashCode() {
        return -670243078;
    }
}
