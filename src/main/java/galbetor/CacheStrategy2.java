/*
 * Five fixed policies decide whether loaded source data and decoded resources may be cached. Each
 * policy answers a general question per kind (isDataCacheable, isResourceCacheable) and a per-load
 * question that looks at the DataSource the item came from; only AUTOMATIC also reads the flag and
 * the EncodeStrategy. The instances are built once in the static block and shared.
 */
package galbetor;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;

public abstract class CacheStrategy2 {
  public static final CacheStrategy2 ALL;
  public static final CacheStrategy2 AUTOMATIC;
  public static final CacheStrategy2 DATA;
  public static final CacheStrategy2 NONE;
  public static final CacheStrategy2 RESOURCE;

  static {
    // ALL caches data only when it came from REMOTE, and caches resources from any source except
    // RESOURCE_DISK_CACHE and MEMORY_CACHE.
    ALL = new CacheStrategy2() {
      @Override
      public boolean isDataCacheable() {
        return true;
      }

      @Override
      public boolean isResourceCacheable() {
        return true;
      }

      @Override
      public boolean isDataCacheableFor(DataSource source) {
        boolean cacheable;
        if (source == DataSource.REMOTE) {
          cacheable = true;
        } else {
          cacheable = false;
        }

        return cacheable;
      }

      @Override
      public boolean isResourceCacheableFor(boolean flag, DataSource source, EncodeStrategy strategy) {
        boolean cacheable;
        if (source != DataSource.RESOURCE_DISK_CACHE && source != DataSource.MEMORY_CACHE) {
          cacheable = true;
        } else {
          cacheable = false;
        }

        return cacheable;
      }
    };
    // NONE answers false to every question, so nothing is cached.
    NONE = new CacheStrategy2() {
      @Override
      public boolean isDataCacheable() {
        return false;
      }

      @Override
      public boolean isResourceCacheable() {
        return false;
      }

      @Override
      public boolean isDataCacheableFor(DataSource source) {
        return false;
      }

      @Override
      public boolean isResourceCacheableFor(boolean flag, DataSource source, EncodeStrategy strategy) {
        return false;
      }
    };
    // DATA caches data from any source except DATA_DISK_CACHE and MEMORY_CACHE, so LOCAL and
    // REMOTE data both qualify, and never caches resources.
    DATA = new CacheStrategy2() {
      @Override
      public boolean isDataCacheable() {
        return true;
      }

      @Override
      public boolean isResourceCacheable() {
        return false;
      }

      @Override
      public boolean isDataCacheableFor(DataSource source) {
        boolean cacheable;
        if (source != DataSource.DATA_DISK_CACHE && source != DataSource.MEMORY_CACHE) {
          cacheable = true;
        } else {
          cacheable = false;
        }

        return cacheable;
      }

      @Override
      public boolean isResourceCacheableFor(boolean flag, DataSource source, EncodeStrategy strategy) {
        return false;
      }
    };
    // RESOURCE never caches data and caches resources from any source except RESOURCE_DISK_CACHE
    // and MEMORY_CACHE.
    RESOURCE = new CacheStrategy2() {
      @Override
      public boolean isDataCacheable() {
        return false;
      }

      @Override
      public boolean isResourceCacheable() {
        return true;
      }

      @Override
      public boolean isDataCacheableFor(DataSource source) {
        return false;
      }

      @Override
      public boolean isResourceCacheableFor(boolean flag, DataSource source, EncodeStrategy strategy) {
        boolean cacheable;
        if (source != DataSource.RESOURCE_DISK_CACHE && source != DataSource.MEMORY_CACHE) {
          cacheable = true;
        } else {
          cacheable = false;
        }

        return cacheable;
      }
    };
    // AUTOMATIC caches data only from REMOTE; its resource rule is narrower than the one in ALL.
    AUTOMATIC = new CacheStrategy2() {
      @Override
      public boolean isDataCacheable() {
        return true;
      }

      @Override
      public boolean isResourceCacheable() {
        return true;
      }

      @Override
      public boolean isDataCacheableFor(DataSource source) {
        boolean cacheable;
        if (source == DataSource.REMOTE) {
          cacheable = true;
        } else {
          cacheable = false;
        }

        return cacheable;
      }

      @Override
      public boolean isResourceCacheableFor(boolean flag, DataSource source, EncodeStrategy strategy) {
        boolean cacheable;
        // A resource qualifies when it came from LOCAL, or from DATA_DISK_CACHE while flag is
        // true; DATA_DISK_CACHE with flag false, REMOTE and MEMORY_CACHE do not.
        if ((!flag || source != DataSource.DATA_DISK_CACHE) && source != DataSource.LOCAL) {
          cacheable = false;
        } else {
          cacheable = true;
        }

        // A qualifying source still needs EncodeStrategy.TRANSFORMED: LOCAL with SOURCE returns
        // false, LOCAL with TRANSFORMED returns true.
        return cacheable && strategy == EncodeStrategy.TRANSFORMED;
      }
    };
  }

  public abstract boolean isDataCacheable();

  public abstract boolean isDataCacheableFor(DataSource source);

  public abstract boolean isResourceCacheable();

  /**
   * ALL, NONE, DATA and RESOURCE ignore flag and strategy and judge by source alone.
   */
  public abstract boolean isResourceCacheableFor(boolean flag, DataSource source, EncodeStrategy strategy);
}
