package galbetor;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

/**
 * An {@link InputStream} wrapper that remembers the last {@link IOException} thrown by the
 * wrapped stream. Instances are pooled and can be reused after {@link #release()}.
 */
public final class RecyclableInputStream extends InputStream {
  /**
   * Shared by all threads, so every poll and offer holds this queue's lock.
   */
  @GuardedBy("POOL")
  private static final Queue<RecyclableInputStream> POOL = CollectionUtils.createQueue(/*size=*/ 0);

  private InputStream wrapped;
  private IOException exception;

  /**
   * Package-private, so callers get instances through obtain, either from the pool or newly made.
   */
  RecyclableInputStream() { }

  @NonNull
  public static RecyclableInputStream obtain(@NonNull InputStream other) {
    RecyclableInputStream result;
    synchronized (POOL) {
      result = POOL.poll();
    }
    // An empty pool falls back to a new instance.
    if (result == null) {
      result = new RecyclableInputStream();
    }
    result.setStream(other);
    return result;
  }

  @Nullable
  public IOException getException() {
    return exception;
  }

  void setStream(@NonNull InputStream other) {
    this.wrapped = other;
  }

  @Override
  public int read() throws IOException {
    try {
      return wrapped.read();
    } catch (IOException e) {
      // Records the failure before rethrowing, so a caller that swallows it can still read it
      // through getException.
      this.exception = e;
      throw e;
    }
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    try {
      return wrapped.read(buffer);
    } catch (IOException e) {
      this.exception = e;
      throw e;
    }
  }

  @Override
  public int read(byte[] buffer, int offset, int byteCount) throws IOException {
    try {
      return wrapped.read(buffer, offset, byteCount);
    } catch (IOException e) {
      this.exception = e;
      throw e;
    }
  }

  @Override
  public long skip(long byteCount) throws IOException {
    try {
      return wrapped.skip(byteCount);
    } catch (IOException e) {
      this.exception = e;
      throw e;
    }
  }

  /**
   * These pass-through methods do not record exceptions.
   */
  @Override
  public int available() throws IOException {
    return wrapped.available();
  }

  @Override
  public void close() throws IOException {
    wrapped.close();
  }

  @Override
  public void mark(int readlimit) {
    wrapped.mark(readlimit);
  }

  @Override
  public synchronized void reset() throws IOException {
    wrapped.reset();
  }

  @Override
  public boolean markSupported() {
    return wrapped.markSupported();
  }

  /**
   * Releases this stream so that it can be reused, and clears any stored exception.
   *
   * <p>This method should be called any time this stream is no longer in use.
   */
  public void release() {
    // Both fields are cleared before pooling, so the next obtain starts with no stale error. The
    // wrapped stream is not closed here, and any read after release hits a null stream.
    exception = null;
    wrapped = null;
    synchronized (POOL) {
      POOL.offer(this);
    }
  }
}
