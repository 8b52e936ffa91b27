/*
 * Loads local content for a Uri through a ContentResolver and leaves opening and closing to
 * subclasses through openData and close. loadData opens the content synchronously, keeps the
 * result for cleanup and passes it to the callback; a FileNotFoundException goes to onLoadFailed
 * instead.
 */
package galbetor;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class LocalUriFetcher implements DataRequest {

  private final ContentResolver contentResolver;
  private final Uri uri;
  private Object data;

  public LocalUriFetcher(ContentResolver contentResolver, Uri uri) {
    this.contentResolver = contentResolver;
    this.uri = uri;
  }

  @Override
  public final void loadData(
      Priority priority, DataRequest.DataCallback callback) {
    try {
      // Stored before the callback runs so that cleanup can close it later; runtime exceptions
      // from openData propagate to the caller of loadData.
      data = openData(uri, contentResolver);
      callback.onDataReady(data);
    } catch (FileNotFoundException e) {
      Log.isLoggable("LocalUriFetcher", Log.DEBUG);
      callback.onLoadFailed(e);
    }
  }

  @Override
  public void cleanup() {
    if (data != null) {
      try {
        // Close errors are swallowed, so cleanup never throws; data is not cleared, so a second
        // cleanup call closes it again.
        close(data);
      } catch (IOException e) {
        // Ignored.
      }
    }
  }

  /**
   * Nothing needs stopping, because loading finishes inside loadData before it returns.
   */
  @Override
  public void cancel() {
    // Do nothing.
  }

  @Override
  public DataSource getDataSource() {
    return DataSource.LOCAL;
  }

  /** Opens the data for the given Uri. */
  protected abstract Object openData(Uri uri, ContentResolver contentResolver)
      throws FileNotFoundException;

  /** Closes the resulting resource if necessary. */
  protected abstract void close(Object data) throws IOException;
}
