/*
 * Crops bitmaps the way Glide's center crop does: the source is scaled to cover the requested size
 * and the overflow is trimmed. The cache key, equals and hashCode all ignore instance state, so
 * any two instances count as the same transformation.
 */
package galbetor;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class CenterCropTransformation extends BitmapTransformation {
  private static final byte[] ID_BYTES =
      "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(CHARSET);

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Only the fixed id bytes go into the digest, so every instance produces the same disk cache
    // key and cached results are shared.
    messageDigest.update(ID_BYTES);
  }

  @Override
  protected Bitmap transform(
      @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
    return TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof CenterCropTransformation;
  }

  @Override
  public int hashCode() {
    // Constant so it stays consistent with equals, which treats all instances as equal.
    return -599754482;
  }
}
