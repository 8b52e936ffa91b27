/*
 * Static pass-throughs to Guava's SortedMapDifference views: entries whose values differ, entries
 * in common, and entries found only in the left map or only in the right. Each returns the map
 * exactly as the library call gives it.
 */
package galbetor;

import com.google.common.collect.SortedMapDifference;

import java.util.Map;

public abstract class SortedMapDiffUtils {
    public static Map getDiffering(SortedMapDifference sortedMapDifference) {
        return sortedMapDifference.entriesDiffering();
    }

    public static Map getInCommon(SortedMapDifference sortedMapDifference) {
        return sortedMapDifference.entriesInCommon();
    }

    public static Map getOnlyOnLeft(SortedMapDifference sortedMapDifference) {
        return sortedMapDifference.entriesOnlyOnLeft();
    }

    public static Map getOnlyOnRight(SortedMapDifference sortedMapDifference) {
        return sortedMapDifference.entriesOnlyOnRight();
    }
}
