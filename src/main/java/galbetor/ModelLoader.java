/*
 * Contract for turning a model, a target size and options into LoadData, which pairs a primary
 * cache key and alternate keys with the fetcher that loads the data. handles lets callers skip
 * loaders that cannot take a model.
 */
package galbetor;

import java.util.Collections;
import java.util.List;

public interface ModelLoader<Model, Data> {

  ModelLoader.LoadData<Data> buildLoadData( Model model,
                                            int width,
                                            int height,
                                            com.bumptech.glide.load.Options options);

  boolean handles( Model model);

  class LoadData<Data> {
    public final CacheKey sourceKey;
    public final List alternateKeys;
    public final DataRequest fetcher;

    public LoadData(
             CacheKey sourceKey,
             DataRequest fetcher) {
      // This two-argument form supplies an empty list of alternate keys.
      this(sourceKey, Collections.<CacheKey>emptyList(), fetcher);
    }

    public LoadData(
             CacheKey sourceKey,
             List alternateKeys,
             DataRequest fetcher) {
      this.sourceKey = (CacheKey) Preconditions.checkNotNull(sourceKey);
      this.alternateKeys = (List) Preconditions.checkNotNull(alternateKeys);
      this.fetcher = (DataRequest) Preconditions.checkNotNull(fetcher);
    }
  }
}
