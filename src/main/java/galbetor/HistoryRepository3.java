/*
 * UpdateListener backed by HistoryDao. Each call hands its coroutine continuation to the matching
 * DAO method, so reads, deletes and inserts suspend whenever the DAO does.
 */
package galbetor;

import java.util.List;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class HistoryRepository3 implements UpdateListener {
    private final HistoryDao historyDao;

    public HistoryRepository3(HistoryDao historyDao) {
        yl1.OooO0o(historyDao, "historyDao");
        this.historyDao = historyDao;
    }

    @Override
    public Object getAll(CoroutineContinuation<? super List<HistoryEntity2>> coroutineContinuation) {
        return this.historyDao.getAllHistory(coroutineContinuation);
    }

    @Override
    public Object deleteAll(CoroutineContinuation<? super p14> coroutineContinuation) {
        Object result = this.historyDao.deleteAllHistory(coroutineContinuation);
        // If the DAO suspended, the marker is passed up so the caller suspends too. Otherwise the
        // DAO's result is replaced by p14.OooO00o.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return p14.OooO00o;
    }

    public Object insertHistory(HistoryEntity2 historyEntity2, CoroutineContinuation<? super Long> coroutineContinuation) {
        return this.historyDao.insertHistory(historyEntity2, coroutineContinuation);
    }
}
