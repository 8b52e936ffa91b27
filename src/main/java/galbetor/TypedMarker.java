/*
 * Declares a generic FlowCollector with an empty body that adds no members of its own.
 */
package galbetor;

public final class TypedMarker<T> implements FlowCollector {
}
