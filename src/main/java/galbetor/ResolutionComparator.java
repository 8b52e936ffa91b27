package galbetor;

import java.util.Comparator;

public final class ResolutionComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // The arguments are passed in swapped order, so entries sort by descending height.
        return kotlin.comparisons.ComparisonsKt.compareValues(((Video) obj2).getHeight(), ((Video) obj).getHeight());
    }
}
