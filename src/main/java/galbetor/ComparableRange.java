/*
 * Extends Kotlin's ClosedRange with comparison and membership checks that take Comparable values.
 */
package galbetor;

import kotlin.ranges.ClosedRange;

public interface ComparableRange extends ClosedRange {
    boolean lessThanOrEqual(Comparable a, Comparable b);
    boolean contains(Comparable value);
    @Override
    boolean isEmpty();
}
