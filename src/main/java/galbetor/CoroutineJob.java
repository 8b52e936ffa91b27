/*
 * Declares receive-side operations: a receive clause, an immediate tryReceive, continuation-taking
 * receive and receiveCatching, cancellation with a CancellationException, and an iterator.
 */
package galbetor;

import java.util.concurrent.CancellationException;

public interface CoroutineJob {
    ReceiveClause getOnReceive();

    Object tryReceive();

    Object receive(CoroutineContinuation continuation);

    Object receiveCatching(CoroutineContinuation continuation);

    void cancel(CancellationException cause);

    ReceiveIterator iterator();
}
