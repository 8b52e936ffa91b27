/*
 * Job that can take a cancellable child through attachChild.
 */
package galbetor;

public interface JobAttachable extends kotlinx.coroutines.Job {
    void attachChild(Cancellable2 cancellable2);
}
