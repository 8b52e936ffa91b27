/*
 * Generic final class that implements FlowCollector and declares no members of its own.
 */
package galbetor;

public final class GenericHolder2<T> implements FlowCollector {
}
