/*
 * Builds a disk cache under the app's cache directory, sized by the caller or by the one-argument
 * default; the directory is resolved only when the provider's getDirectory is called.
 */
package galbetor;

import android.content.Context;

import java.io.File;

public final class DiskCacheFactory extends DiskCacheBuilder {

  public DiskCacheFactory(Context context) {
    // 250 MB
    this(context, "image_manager_disk_cache", 262144000L);
  }

  @SuppressWarnings("WeakerAccess")
  public DiskCacheFactory(final Context context, final String diskCacheName, long diskCacheSize) {
    super(new DiskCacheBuilder.DirectoryProvider() {
      @Override
      public File getDirectory() {
        File cacheDir = context.getCacheDir();
        // A null cache dir yields null; a null name uses the cache dir itself rather than a
        // subfolder.
        if (cacheDir == null) {
          return null;
        }

        if (diskCacheName != null) {
          return new File(cacheDir, diskCacheName);
        }

        return cacheDir;
      }
    }, diskCacheSize);
  }
}
