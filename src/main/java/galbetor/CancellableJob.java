/*
 * Extends TaskJob with a getter for the job's CancellationException.
 */
package galbetor;

import java.util.concurrent.CancellationException;

public interface CancellableJob extends TaskJob {
    CancellationException getCancellationException();
}
