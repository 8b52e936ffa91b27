/*
 * File cache that keeps nothing: load always returns null, and store and clear do nothing.
 */
package galbetor;

import java.io.File;

public class NullCacheStore implements FileCache {
  @Override
  public void store(CacheKey cacheKey, FileCache.FileAcceptor fileAcceptor) {
    // nop
  }

  @Override
  public File load(CacheKey cacheKey) {
    return null;
  }

  @Override
  public void clear() {
    // nop
  }
}
