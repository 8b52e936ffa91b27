/*
 * Joins TypedFlow and FlowCollector and adds a boolean test on a single input.
 */
package galbetor;

public interface Predicate2<T> extends TypedFlow<T>, FlowCollector<T> {
    boolean test(T input);
}
