/*
 * Declares a final FlowCollector implementation whose body declares no members.
 */
package galbetor;

public final class FlowCollectorBase<T> implements FlowCollector<T> {
}
