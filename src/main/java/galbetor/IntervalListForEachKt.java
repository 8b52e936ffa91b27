/*
 * Default-argument bridge for iterating an IntervalList over an index range. With mask 2,
 * fromIndex 4 and a list of size 10, it calls forEach(4, 9). A non-null superCallMarker throws
 * instead.
 */
package galbetor;

import androidx.compose.foundation.lazy.layout.IntervalList;

public abstract class IntervalListForEachKt {
    public static void forEachInRange(IntervalList intervalList, int fromIndex, int toIndex, Predicate2 block, int defaultsMask, Object superCallMarker) {
        if (superCallMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: forEach");
        }
        // Bits 0 and 1 of the mask select the default start and end index.
        if ((defaultsMask & 1) != 0) {
            fromIndex = 0;
        }
        if ((defaultsMask & 2) != 0) {
            toIndex = intervalList.getSize() - 1;
        }
        intervalList.forEach(fromIndex, toIndex, block);
    }
}
