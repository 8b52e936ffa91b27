/*
 * Job interface that adds completion either with success or with an exception.
 */
package galbetor;

public interface CompletableHandle extends CoroutineJob3 {
    boolean complete();

    boolean completeExceptionally(Throwable exception);

}
