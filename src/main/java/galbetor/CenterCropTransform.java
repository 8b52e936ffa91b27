package galbetor;

import android.graphics.Bitmap;

import java.security.MessageDigest;

/**
 * equals, hashCode and the digest depend only on the class, so all instances share one cache key.
 */
public class CenterCropTransform extends BitmapTransformation {
    @Override
    public void updateDigest(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    /**
     * These bytes form the cache key; changing them changes the keys of every center-cropped
     * image.
     */
    private static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(CacheKey.CHARSET);

    @Override
    protected Bitmap transform(BitmapPool2 pool, Bitmap toTransform, int outWidth, int outHeight) {
        return BitmapFitter.centerCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CenterCropTransform;
    }

    @Override
    public int hashCode() {
        return -599754482;
    }
}
