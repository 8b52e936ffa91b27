/*
 * Data access for SearchKeyEntity2 rows in continuation-passing form. It can read all rows, insert
 * one (completing with a Long), update one (completing with an Integer) and run a summary call
 * that completes with Unit.
 */
package galbetor;

import kotlin.Unit;

import java.util.List;
import kotlin.Unit;

public interface EntryDao {
    Object getAllEntries(CoroutineContinuation<? super List<SearchKeyEntity2>> coroutineContinuation);

    Object getSummary(CoroutineContinuation<? super Unit> coroutineContinuation);

    Object insert(SearchKeyEntity2 searchKeyEntity2, CoroutineContinuation<? super Long> coroutineContinuation);

    Object update(SearchKeyEntity2 searchKeyEntity2, CoroutineContinuation<? super Integer> coroutineContinuation);
}
