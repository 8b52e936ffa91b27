package galbetor;

/**
 * Each of the three fetches takes a continuation and returns Object.
 */
public interface SuspendDataSource2 {
    Object fetchFirst(CoroutineContinuation continuation);
    Object fetchSecond(CoroutineContinuation continuation);
    Object fetchWithParam(HistoryEntry param, CoroutineContinuation continuation);
}
