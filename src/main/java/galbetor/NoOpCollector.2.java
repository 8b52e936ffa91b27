/*
 * FlowCollector implementation that declares no members of its own.
 */
package galbetor;

public final class NoOpCollector implements FlowCollector<Object> {
}
