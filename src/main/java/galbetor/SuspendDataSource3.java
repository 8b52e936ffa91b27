package galbetor;

import kotlin.coroutines.Continuation;

/**
 * Suspend-style data source that loads, refreshes, or updates with a BrowserItem, each taking a
 * Continuation.
 */
public interface SuspendDataSource3 {
    Object loadData(Continuation continuation);

    Object refreshData(Continuation continuation);

    Object updateData(BrowserItem browserItem, Continuation continuation);
}
