/*
 * Contract for turning a model into LoadData, which bundles a source cache key, alternate keys and
 * a fetcher. canHandle tells whether a model is accepted, and buildLoadData may return null.
 */
package galbetor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

public interface ModelLoader2<Model, Data> {

    public static class LoadData<Data> {
        public final CacheKey sourceKey;
        public final List<CacheKey> alternateKeys;
        public final e70<Data> fetcher;

        public LoadData(@NonNull CacheKey cacheKey, @NonNull e70<Data> dataFetcher) {
            // Without alternates the list is the shared immutable empty list, so it cannot be
            // added to.
            this(cacheKey, Collections.emptyList(), dataFetcher);
        }

        public LoadData(@NonNull CacheKey cacheKey, @NonNull List<CacheKey> list, @NonNull e70<Data> dataFetcher) {
            this.sourceKey = ModelLoaderWrapper.checkNotNull(cacheKey);
            this.alternateKeys = ModelLoaderWrapper.checkNotNull(list);
            this.fetcher = ModelLoaderWrapper.checkNotNull(dataFetcher);
        }
    }

    @Nullable
    LoadData<Data> buildLoadData(@NonNull Model model, int i, int i2, @NonNull EncodeOptions options);

    boolean canHandle(@NonNull Model model);
}
