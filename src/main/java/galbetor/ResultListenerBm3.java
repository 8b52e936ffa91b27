/*
 * Declares a generic interface adding nothing beyond the TypedFlow it extends.
 */
package galbetor;

public interface ResultListenerBm3<T> extends TypedFlow<T> {
}
