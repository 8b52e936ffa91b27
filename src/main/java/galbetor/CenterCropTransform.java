/*
 * Glide bitmap transformation that center-crops to the requested output size; every instance is
 * equal and writes the same cache key bytes.
 */
package galbetor;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class CenterCropTransform extends BitmapTransformation {
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Every instance writes identical bytes, so this transformation adds the same component to
        // the disk cache key for all instances.
        messageDigest.update(ID_BYTES);
    }

    /**
     * Changing this string or its charset changes the cache key, so results cached under the old
     * key are no longer found.
     */
    private static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(CacheKey.CHARSET);

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CenterCropTransform;
    }

    @Override
    public int hashCode() {
        // Constant hash that agrees with equals, under which any two instances are equal.
        return -599754482;
    }
}
