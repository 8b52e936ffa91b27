/*
 * Keyed file cache interface: store takes a CacheKey and a FileAcceptor callback, load returns a
 * File or null, and a builder's build may also return null.
 */
package galbetor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public interface FileCache {

    void store(final CacheKey key,
               final FileAcceptor fileAcceptor);

    @Nullable
    File load(final CacheKey key);

    void clear();

    interface FileAcceptor {
        boolean accept(@NonNull final File file);
    }

    interface FileCacheBuilder {
        @Nullable
        FileCache build();
    }

}
