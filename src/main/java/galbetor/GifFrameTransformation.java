/*
 * Glide applies the wrapped bitmap transformation to the GIF's first frame and registers it with
 * the GifDrawable, which then uses it for its frames. The disk cache key, equals and hashCode all
 * come from the wrapped transformation, so two wrappers of equal transformations are
 * interchangeable.
 */
package galbetor;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.security.MessageDigest;

/**
 * Applies a bitmap transformation to the frames of a {@link GifDrawable}.
 */
public class GifFrameTransformation implements Transformation {
  private final Transformation wrapped;

  public GifFrameTransformation(Transformation wrapped) {
    // Preconditions.checkNotNull rejects a null transformation here instead of letting the failure
    // surface later in transform.
    this.wrapped = (Transformation) Preconditions.checkNotNull(wrapped);
  }

  @Override
  public Recyclable transform(
      Context context,
      Recyclable resource,
      int outWidth,
      int outHeight) {
    GifDrawable drawable = (GifDrawable) resource.get();
    BitmapPool2 bitmapPool = com.bumptech.glide.Glide.get(context).getBitmapPool();
    Recyclable firstFrameResource =
        new PooledBitmapResource(drawable.getFirstFrame(), bitmapPool);
    Recyclable transformedResource =
        wrapped.transform(context, firstFrameResource, outWidth, outHeight);

    // If the transformation returned the input resource itself, recycling it would free the bitmap
    // still in use, so the first-frame resource is recycled only when a new resource came back.
    if (!firstFrameResource.equals(transformedResource)) {
      firstFrameResource.recycle();
    }

    Bitmap transformedBitmap = (Bitmap) transformedResource.get();
    drawable.setFrameTransformation(wrapped, transformedBitmap);

    // Returns the original resource because the drawable was changed in place by
    // setFrameTransformation.
    return resource;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    wrapped.updateDiskCacheKey(messageDigest);
  }

  @Override public boolean equals(Object o) {
    if (o instanceof GifFrameTransformation) {
      GifFrameTransformation other = (GifFrameTransformation) o;
      return wrapped.equals(other.wrapped);
    }
    return false;
  }

  @Override public int hashCode() {
    return wrapped.hashCode();
  }
}
