/*
 * Glide transformation that crops bitmaps to a circle with TransformationUtils.circleCrop. All
 * instances behave the same, so the cache key, equality and hash are fixed values.
 */
package galbetor;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class CircleCropTransformation extends BitmapTransformation {
    /**
     * Constant identifier bytes give every instance the same disk cache key.
     */
    private static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CircleCrop.1".getBytes(CacheKey.CHARSET);

    @Override // galbetor.BitmapTransformation, galbetor.CacheKey
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override // galbetor.BitmapTransformation
    protected Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(bitmapPool, bitmap, outWidth, outHeight);
    }

    @Override // galbetor.BitmapTransformation, java.lang.Object
    public boolean equals(Object obj) {
        // Any instance equals any other, and hashCode returns a constant to stay consistent with
        // that.
        return obj instanceof CircleCropTransformation;
    }

    @Override // galbetor.BitmapTransformation, java.lang.Object
    public int hashCode() {
        return 1101716364;
    }
}
