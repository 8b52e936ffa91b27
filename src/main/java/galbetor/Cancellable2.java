/*
 * Extends the coroutine Job interface with one accessor returning a CancellationException.
 */
package galbetor;

import java.util.concurrent.CancellationException;

public interface Cancellable2 extends kotlinx.coroutines.Job {
    CancellationException getCancellationException2();
}
