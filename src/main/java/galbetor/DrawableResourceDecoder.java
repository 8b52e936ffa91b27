/*
 * Decodes a Drawable by wrapping the same object in a resource holder. It accepts every source
 * whatever the options, and the requested width and height are ignored.
 */
package galbetor;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DrawableResourceDecoder implements ResourceDecoder<Drawable, Drawable> {
  @Override
  public boolean handles(@NonNull Drawable source, @NonNull com.bumptech.glide.load.Options options) {
    return true;
  }

  @Nullable
  @Override
  public ResourceHolder2<Drawable> decode(
      @NonNull Drawable source, int width, int height, @NonNull com.bumptech.glide.load.Options options) {
    return DrawableResource.wrap(source);
  }
}
