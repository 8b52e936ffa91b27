/*
 * Extends SuspendableSource with boolean callbacks for a thrown error and for each value.
 */
package galbetor;

public interface ErrorAwareFilter<T> extends SuspendableSource<T> {

     boolean handleError(Throwable throwable);

     boolean handleValue(T value);
}
