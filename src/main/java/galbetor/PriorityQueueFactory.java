/*
 * Creates an empty, raw PriorityQueue with default capacity, ordered by the given comparator.
 */
package galbetor;

import java.util.Comparator;
import java.util.PriorityQueue;

public abstract class PriorityQueueFactory {
    public static PriorityQueue create(Comparator comparator) {
        return new PriorityQueue(comparator);
    }
}
