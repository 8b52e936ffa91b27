/*
 * Task job that delivers a T result through the continuation passed to awaitValue.
 */
package galbetor;

public interface SuspendableSource<T> extends TaskJob {
   Object awaitValue(CoroutineContinuation<? super T> continuation);
}
