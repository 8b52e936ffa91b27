/*
 * Serves a file on an okio FileSystem as a response body. source2 opens the file on its first call
 * and returns the same buffered source after that. close marks the body closed and quietly closes
 * that source and the extra Closeable. Both lock on the instance, so any source2 call after close
 * throws IllegalStateException.
 */
package galbetor;

import java.io.Closeable;

import okio.BufferedSource;
import okio.FileSystem;
import okio.Okio;
import okio.Path;
import okio.Source;

/** A {@link ResponseBody2} backed by a file on a {@link FileSystem}. */
public final class FileSnapshot extends ResponseBody2 {
  private final String key;
  private final Closeable closeable;
  private final MediaType metadata;
  private  BufferedSource source;

  public FileSnapshot(Path path, FileSystem system,String key,
      Closeable closeable, MediaType metadata) {
    super(null);
    this.path = path;
    this.fileSystem = system;
    this.key = key;
    this.closeable = closeable;
    this.metadata = metadata;
  }

  private final Path path;

  private final FileSystem fileSystem;

  private boolean closed;

  @Override
  public MediaType contentType() {
    return this.metadata;
  }

  @Override
  public BufferedSource source2() {
    synchronized(this) {
      try {
        checkNotClosed();
        BufferedSource current = source;
        if (current != null) {
          return current;
        } else {
          Source fileSource = getFileSystem().source(path);
          source = Okio.buffer(fileSource);
          return  source;
        }
      } catch (Throwable thrown) {
        // Any failure, including a checked IO exception from opening the file, is rethrown as is
        // rather than wrapped.
        throw sneakyThrow(thrown);
      }
    }
  }

  public FileSystem getFileSystem() {
    return fileSystem;
  }

  public final String getKey() {
    return key;
  }

  @Override
  public synchronized void close() {
    this.closed = true;
    BufferedSource current = source;
    if (current != null) {
      IoUtils.closeQuietly((Closeable)current);
    }
    Closeable closeableRef = this.closeable;
    if (closeableRef != null) {
      IoUtils.closeQuietly(closeableRef);
    }
  }

  private void checkNotClosed() {
    if (this.closed) {
      throw new IllegalStateException("closed");
    }
  }

  // Rethrows checked exceptions from okio without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original Throwable is thrown; the RuntimeException return
    // type only lets callers write throw.
    throw (T) thrown;
  }
}
