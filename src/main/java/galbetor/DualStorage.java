package galbetor;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Two-tier string store that puts a memory cache in front of a file store.
 */
public final class DualStorage {
    private final FileCache2 secureStore;
    private final MemoryCache cacheStore;

    public DualStorage(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.secureStore = FileCache2.companion.getInstance(context);
        this.cacheStore = MemoryCache.COMPANION.getInstance();

    }

    /**
     * skipMemory skips the memory cache and skipFile skips the file. A memory hit returns without reading the
     * file, and when both flags are true the result is null.
     */
    public final String readValue(String key, boolean skipMemory, boolean skipFile) throws FileNotFoundException {
        Intrinsics.checkNotNullParameter(key, "key");
        String cached = skipMemory ? null : this.cacheStore.get(key);
        if (cached != null) {
            return cached;
        }
        return skipFile ? null : this.secureStore.readText(key);
    }

    /**
     * skipMemory skips the memory write and skipFile skips the file write. Memory is written first, so a file
     * IOException leaves the cache already updated.
     */
    public final void writeValue(String key, String info, boolean skipMemory, boolean skipFile) throws IOException {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(info, "info");
        if (!skipMemory) {
            this.cacheStore.put(key, info);
        }
        if (!skipFile) {
            this.secureStore.writeText(key, info);
        }
    }

}
