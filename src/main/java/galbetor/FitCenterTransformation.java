/*
 * Glide bitmap transformation that hands resizing to BitmapFitter.fitCenter and identifies itself
 * to caches by a fixed byte string.
 */
package galbetor;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public class FitCenterTransformation extends BitmapTransformation {
    private static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(CacheKey.CHARSET);

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The disk cache key depends only on this class identifier, so every instance adds the
        // same bytes.
        messageDigest.update(ID_BYTES);
    }

    @Override
    protected Bitmap transform(BitmapPool2 pool, Bitmap toTransform, int outWidth, int outHeight) {
        return BitmapFitter.fitCenter(pool, toTransform, outWidth, outHeight);
    }

    /**
     * The class holds no state, so any two instances are equal, which matches the constant
     * hashCode.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof FitCenterTransformation;
    }

    @Override
    public int hashCode() {
        return 1572326941;
    }
}
