/*
 * Declares a FlowCollector over Object values that adds no members of its own.
 */
package galbetor;

public final class ObjectFlowCollector implements FlowCollector<Object> {
}
