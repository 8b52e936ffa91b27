/*
 * Scales bitmaps to fit centered within the requested size by delegating to
 * BitmapTransformUtils.fitCenter. It writes a fixed identifier into the disk cache key.
 */
package galbetor;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * Fit-center bitmap transformation.
 */
public class FitCenterTransform extends BitmapTransformation {
  private static final byte[] ID_BYTES =
      "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(CacheKey.UTF8);

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
  }

  @Override
  protected Bitmap transform(
      @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
    return BitmapTransformUtils.fitCenter(pool, toTransform, outWidth, outHeight);
  }

  @Override
  public boolean equals(Object o) {
    // All instances are equal and share one constant hash, which matches the fixed cache-key
    // bytes, so caches treat any two instances as the same transform.
    return o instanceof FitCenterTransform;
  }

  @Override
  public int hashCode() {
    return 1572326941;
  }
}
