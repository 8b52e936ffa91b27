package galbetor;

import java.io.File;

/** Computes a key string for a file. */
public final class FileKeyFactory implements AdKeyResolver {
  /** If true, append last modified date to {@link File#getPath}. */
  private final boolean includeModified;

  /**
   * @param includeModified If true, append last modified date to {@link File#getPath}.
   */
  public FileKeyFactory(boolean includeModified) {
    this.includeModified = includeModified;
  }

  @Override
  public String resolveKey(Object data, Callback2 cb) {
    // Data must be a File, or the cast throws.
    return buildKey((File) data, cb);
  }

  public String buildKey(File ioFile, Callback2 cb) {
    // With includeModified, editing a file changes its key, e.g. "photo.png:12345". Without it,
    // the key is the path alone.
    if (includeModified) {
      return ioFile.getPath() + ":" + ioFile.lastModified();
    } else {
      return ioFile.getPath();
    }
  }
}
