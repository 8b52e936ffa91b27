/*
 * Data-access contract for quick-transfer file records: delete all or one, update, a
 * continuation-based bulk insert, and LiveData queries by finished state or start time.
 * DefaultImpls supplies the default start time for the recent-transfers query.
 */
package galbetor;

import androidx.lifecycle.LiveData;

import com.calculator.velrevel.transfer.db.QuickTransferFileEntity;

import java.util.List;

public abstract interface QuickTransferDao
{
  public abstract void deleteAll();
  
  public abstract void deleteFile(QuickTransferFileEntity entity);
  
  public abstract void updateFile(QuickTransferFileEntity entity);
  
  public abstract Object insertFiles(QuickTransferFileEntity[] entities, CoroutineContinuation continuation);
  
  public abstract LiveData observeFinished(boolean finished);
  
  public abstract List queryByName(String name);
  
  public abstract LiveData findTransfersSince(long since);
  
  public static abstract class DefaultImpls
  {
    /**
     * Bit 0x1 of mask replaces startTime with 5000 less than SystemClock2.now(). For example, a
     * clock reading of 100000 queries from 95000. A non-null marker throws
     * UnsupportedOperationException instead.
     */
    public static LiveData findNowTransfer$default(QuickTransferDao dao, long startTime, int mask, Object marker)
    {
      if (marker != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: findNowTransfer");
      }
      if ((mask & 0x1) != 0)
        startTime = SystemClock2.now() - 5000;
      return dao.findTransfersSince(startTime);
    }
  }
}
