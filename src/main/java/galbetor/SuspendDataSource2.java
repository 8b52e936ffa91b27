package galbetor;

import kotlin.coroutines.Continuation;

/**
 * The page history DAO (history_table): fetchFirst lists the entries newest first, fetchSecond
 * deletes them all, fetchWithParam inserts or replaces one.
 */
public interface SuspendDataSource2 {
    Object fetchFirst(Continuation continuation);
    Object fetchSecond(Continuation continuation);
    Object fetchWithParam(HistoryEntry param, Continuation continuation);
}
