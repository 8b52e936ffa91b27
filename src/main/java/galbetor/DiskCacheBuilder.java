package galbetor;

import java.io.File;

/**
 * Builds a DiskCache under the provided directory, creating the directory first if needed.
 */
public class DiskCacheBuilder implements FileCache.FileCacheBuilder {

  /**
   * Provides the directory that will be used for the disk cache.
   */
  public interface DirectoryProvider {
    File getDirectory();
  }

  private final DirectoryProvider directoryProvider;
  private final long maxSize;

  /**
   * @param directoryProvider a provider for the directory that will be used for the disk cache
   * @param maxSize the desired maximum size of the disk cache
   */
  public DiskCacheBuilder(DirectoryProvider directoryProvider, long maxSize) {
    this.maxSize = maxSize;
    this.directoryProvider = directoryProvider;
  }

  @Override
  public FileCache build() {
    File directory = directoryProvider.getDirectory();
    // A null directory, or one that can neither be found nor created, gives null instead of a
    // cache, so callers must check the result.
    if (directory == null) {
      return null;
    }

    if (!directory.isDirectory() && !directory.mkdirs()) {
      return null;
    }

    return DiskCache.create(directory, maxSize);
  }
}
