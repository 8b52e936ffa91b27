/*
 * Generic decoder contract that turns a source of type T into a held resource of type Z at a
 * target width and height. handles tells whether decode applies to a source, and decode may return
 * null.
 */
package galbetor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {

   @Nullable
   ResourceHolder2<Z> decode(@NonNull T source, int width, int height, @NonNull com.bumptech.glide.load.Options options) throws IOException;

   boolean handles(@NonNull T source, @NonNull com.bumptech.glide.load.Options options) throws IOException;
}
