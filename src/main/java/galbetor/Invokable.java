/*
 * Event sink that can also be invoked to produce an untyped result.
 */
package galbetor;

public interface Invokable extends EventSink {
	Object invoke();
}
