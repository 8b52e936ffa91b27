package galbetor;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class CenterCropTransformation extends zl {
  /**
   * These bytes form the cache key. Keep them consistent with equals and hashCode so cached
   * results still match.
   */
  private static final byte[] ID_BYTES =
      "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(CacheKey.UTF8);

  @Override
  public void updateDigest(@NonNull MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
  }

  @Override
  protected Bitmap transform(
      @NonNull ul pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
    return dz3.centerCrop(pool, toTransform, outWidth, outHeight);
  }

  @Override
  public boolean equals(Object o) {
    // The transform has no parameters, so all instances are equal and share one fixed hash.
    return o instanceof CenterCropTransformation;
  }

  @Override
  public int hashCode() {
    return -599754482;
  }
}
