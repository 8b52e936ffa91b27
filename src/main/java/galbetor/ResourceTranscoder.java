/*
 * Converts a resource of type Z into type R using options; may return null.
 */
package galbetor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ResourceTranscoder<Z, R> {
    @Nullable
    ResourceHolder2<R> transcode(@NonNull ResourceHolder2<Z> resource, @NonNull EncodeOptions options);
}
