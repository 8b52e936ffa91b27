/*
 * Suspend-style DAO for DownloadTask2 records: each query takes a Continuation and returns an
 * Object, while observeAll returns LiveData instead. DefaultImpls supplies the default limit of 8
 * for getAll.
 */
package galbetor;

import androidx.lifecycle.LiveData;
import kotlin.coroutines.Continuation;

public interface RecordDao2 {
  Object insert(DownloadTask2 data, Continuation $completion);

  Object update(DownloadTask2 task, Continuation $completion);

  Object delete(DownloadTask2 task, Continuation $completion);

  Object getByKey(String key, Continuation $completion);

  Object getAll(int limit, Continuation $completion);

  LiveData observeAll();

  Object getSince(long from, Continuation $completion);

  abstract class DefaultImpls {
    /** Uses a limit of 8 when bit 0 of {@code mask} is set. */
    public static Object getAll(RecordDao2 recordDao, int limit, Continuation continuation, int mask, Object obj) {
      if (obj != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAll");
      }
      // Example: mask 1 with limit 50 queries 8 rows; mask 0 passes 50 through unchanged.
      return recordDao.getAll((mask & 1) != 0 ? 8 : limit, continuation);
    }
  }
}
