/*
 * Converts a Bitmap resource holder into a BitmapDrawable holder by delegating to
 * BitmapResourceFactory.wrap. The Resources it uses are passed through
 * ModelLoaderWrapper.wrapResources once, in the constructor, and that wrapped object is reused for
 * every transcode call.
 */
package galbetor;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An {@link ResourceTranscoder} that converts {@link Bitmap}s into {@link
 * BitmapDrawable}s.
 */
public class BitmapDrawableTranscoder2 implements ResourceTranscoder<Bitmap, BitmapDrawable> {
  private final Resources resources;

  public BitmapDrawableTranscoder2(@NonNull Resources resources) {
    this.resources = ModelLoaderWrapper.wrapResources(resources);
  }

  @Nullable
  @Override
  public ResourceHolder2<BitmapDrawable> transcode(
      @NonNull ResourceHolder2<Bitmap> data, @NonNull LoadOptions options) {
    return BitmapResourceFactory.wrap(resources, data);
  }

}
