/*
 * Declares a one-method callback that receives a LogMarker-bounded value.
 */
package galbetor;

public interface ErrorCallback<T extends LogMarker> {
    void handleError(T t);
}
