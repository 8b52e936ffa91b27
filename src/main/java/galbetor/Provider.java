/*
 * Generic supplier interface whose one method returns a value of type T.
 */
package galbetor;

public interface Provider<T> {
    T get();
}
