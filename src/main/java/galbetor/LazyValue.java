/*
 * Holder exposing its value and whether it is initialized yet.
 */
package galbetor;

public interface LazyValue {

    Object getValue();

    boolean isInitialized();
}
