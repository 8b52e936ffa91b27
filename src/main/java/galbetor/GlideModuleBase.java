package galbetor;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * Has no abstract methods; subclasses override only the hooks they need.
 */
public abstract class GlideModuleBase {
  /** Hook for adding or replacing components in the given {@link Registry}; does nothing by default. */
  public void registerComponents(
      @NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
  }
}
