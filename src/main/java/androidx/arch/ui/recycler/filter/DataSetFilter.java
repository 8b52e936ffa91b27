/*
 * Single-method predicate that returns a boolean for each item of type T.
 */
package androidx.arch.ui.recycler.filter;

public interface DataSetFilter<T> {

    boolean filter(T item);
}
