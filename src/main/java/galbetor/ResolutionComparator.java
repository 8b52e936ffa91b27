/*
 * Orders Video objects by height, highest first, by passing the second object's height to
 * compareValues before the first object's height.
 */
package galbetor;

import java.util.Comparator;

public final class ResolutionComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((Video) second).getHeight(), ((Video) first).getHeight());
    }
}
