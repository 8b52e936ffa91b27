/*
 * Adapts a decoder that yields Bitmap resources into one that yields BitmapDrawable resources.
 * decode runs the wrapped decoder with the same data, size and options, then passes the result and
 * the stored Resources to LazyBitmapDrawableResource.obtain. handles just asks the wrapped
 * decoder. Both constructor arguments go through Preconditions.checkNotNull before they are
 * stored.
 */
package galbetor;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import java.io.IOException;

public class BitmapDrawableTranscoder<DataType> implements ResourceDecoder<DataType, BitmapDrawable> {
  private final Resources resources;
  private final ResourceDecoder<DataType, Bitmap> bitmapDecoder;

  public BitmapDrawableTranscoder(
      @NonNull Resources resources,
      @NonNull ResourceDecoder<DataType, Bitmap> bitmapDecoder) {
    this.resources = Preconditions.checkNotNull(resources);
    this.bitmapDecoder = Preconditions.checkNotNull(bitmapDecoder);
  }

  @Override
  public ResourceHolder2<BitmapDrawable> decode(
      @NonNull DataType data, int width, int height, @NonNull com.bumptech.glide.load.Options options)
      throws IOException {
    final ResourceHolder2<Bitmap> bitmapResource =
        bitmapDecoder.decode(data, width, height, options);

    return LazyBitmapDrawableResource.obtain(resources, bitmapResource);
  }

  @Override
  public boolean handles(@NonNull DataType source, @NonNull com.bumptech.glide.load.Options options)
      throws IOException {
    return bitmapDecoder.handles(source, options);
  }
}
