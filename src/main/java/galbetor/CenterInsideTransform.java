/*
 * A bitmap transformation that hands resizing to BitmapFitter.centerInside and identifies itself
 * to the image cache by a fixed byte ID. Every instance equals every other, so all instances share
 * one cache identity.
 */
package galbetor;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public class CenterInsideTransform extends ooOOOoo0 {
   private static final byte[] ID = "com.bumptech.glide.load.resource.bitmap.CenterInside".getBytes(CacheKey.CHARSET);

   @Override
   public boolean equals(Object other) {
      return other instanceof CenterInsideTransform;
   }

   @Override
   public int hashCode() {
      // A constant, so hashing stays consistent with equals, which treats all instances as equal.
      return -670243078;
   }

   @Override
   public void updateDiskCacheKey(MessageDigest digest) {
      // Only the ID bytes go into the digest; no size values are added, because the transform
      // holds no configurable state.
      digest.update(ID);
   }

   @Override
   protected Bitmap transform(BitmapPool2 pool, Bitmap bitmap, int outWidth, int outHeight) {
      return BitmapFitter.centerInside(pool, bitmap, outWidth, outHeight);
   }
}
