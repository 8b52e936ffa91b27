/*
 * Static helper that builds a new Kotlin Pair from two objects.
 */
package galbetor;

import kotlin.Pair;

public abstract class PairFactory {
    public static final Pair of(Object first, Object second) {
        return new Pair(first, second);
    }
}
