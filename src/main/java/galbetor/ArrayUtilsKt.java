/*
 * Static array helpers that null-check their array arguments, then delegate to java.util.Arrays or
 * System.arraycopy and return either a new array or the destination. The $default variants read a
 * bit mask that replaces chosen index arguments with defaults, then pass the result to the
 * ArraysFacade method of the same name.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

class ArrayUtilsKt extends LegacyHelper {

    /**
     * Returns a new array holding elements from fromIndex inclusive to toIndex exclusive. toIndex
     * and the array length go to ArrayRangeChecks.checkToIndex before the copy; for example,
     * length 5, from 1 and to 4 gives 3 elements.
     */
    public static <T> T[] copyRange(T[] array, int fromIndex, int toIndex) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        ArrayRangeChecks.checkToIndex(toIndex, array.length);
        T[] result = (T[]) Arrays.copyOfRange(array, fromIndex, toIndex);
        Intrinsics.checkNotNullExpressionValue(result, "copyOfRange(this, fromIndex, toIndex)");
        return result;
    }

    public static <T> List<T> asList(T[] array) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        List list = ArrayUtils.asList(array);
        Intrinsics.checkNotNullExpressionValue(list, "asList(this)");
        return list;
    }

    // Bits 2, 4 and 8 of the mask select the default for the offset, start and end index.
    public static byte[] copyBytesInto$default(byte[] source, byte[] destination, int destinationOffset, int startIndex, int endIndex, int mask, Object unused) {
        if ((mask & 2) != 0) {
            destinationOffset = 0;
        }
        if ((mask & 4) != 0) {
            startIndex = 0;
        }
        if ((mask & 8) != 0) {
            endIndex = source.length;
        }
        // Example: mask 12 keeps the given offset but copies the whole source, from 0 to
        // source.length.
        return ArraysFacade.copyBytesInto(source, destination, destinationOffset, startIndex, endIndex);
    }

    /**
     * Copies endIndex minus startIndex bytes into destination at destinationOffset and returns
     * destination itself; start 2 and end 5 copy three bytes. System.arraycopy throws
     * IndexOutOfBoundsException if either range falls outside its array or if end is below start.
     */
    public static byte[] copyBytesInto(byte[] source, byte[] destination, int destinationOffset, int startIndex, int endIndex) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
        return destination;
    }

    /**
     * Uses the same mask rule as copyBytesInto$default: bit 2 sets the offset to zero, bit 4 sets
     * the start to zero, and bit 8 sets the end to source.length.
     */
    public static Object[] copyInto$default(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex, int mask, Object unused) {
        if ((mask & 2) != 0) {
            destinationOffset = 0;
        }
        if ((mask & 4) != 0) {
            startIndex = 0;
        }
        if ((mask & 8) != 0) {
            endIndex = source.length;
        }
        return ArraysFacade.copyInto(source, destination, destinationOffset, startIndex, endIndex);
    }

    /**
     * Source and destination may be the same array, because System.arraycopy copies overlapping
     * ranges as if through a temporary copy.
     */
    public static <T> T[] copyInto(T[] source, T[] destination, int destinationOffset, int startIndex, int endIndex) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
        return destination;
    }

    public static byte[] copyOfRange(byte[] array, int fromIndex, int toIndex) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        ArrayRangeChecks.checkToIndex(toIndex, array.length);
        byte[] copyOfRange = Arrays.copyOfRange(array, fromIndex, toIndex);
        Intrinsics.checkNotNullExpressionValue(copyOfRange, "copyOfRange(this, fromIndex, toIndex)");
        return copyOfRange;
    }

    /**
     * Writes element into the indices from fromIndex up to, but not including, toIndex;
     * Arrays.fill rejects a from greater than to and any index outside the array.
     */
    public static void fillInts(int[] array, int element, int fromIndex, int toIndex) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        Arrays.fill(array, fromIndex, toIndex, element);
    }

    public static <T> void fill(T[] array, T element, int fromIndex, int toIndex) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        Arrays.fill(array, fromIndex, toIndex, element);
    }

    /**
     * Mask 6 fills the whole array, because bit 2 resets fromIndex to 0 and bit 4 sets toIndex to
     * the array length.
     */
    public static void fill$default(Object[] array, Object element, int fromIndex, int toIndex, int mask, Object unused) {
        if ((mask & 2) != 0) {
            fromIndex = 0;
        }
        if ((mask & 4) != 0) {
            toIndex = array.length;
        }
        ArraysFacade.fill(array, element, fromIndex, toIndex);
    }

    /**
     * Arrays.copyOf grows a copy of array to the combined length, then elements are copied in
     * after the original ones; lengths 3 and 2 give length 5, with elements at indices 3 and 4.
     * The result keeps the runtime component type of array.
     */
    public static <T> T[] plus(T[] array, T[] elements) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        Intrinsics.checkNotNullParameter(elements, "elements");
        int length = array.length;
        int length2 = elements.length;
        T[] result = Arrays.copyOf(array, length + length2);
        System.arraycopy(elements, 0, result, length, length2);
        Intrinsics.checkNotNullExpressionValue(result, "result");
        return result;
    }

    /**
     * The zero-filled tail that Arrays.copyOf adds is overwritten by elements.
     */
    public static float[] plusFloats(float[] array, float[] elements) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        Intrinsics.checkNotNullParameter(elements, "elements");
        int length = array.length;
        int length2 = elements.length;
        float[] result = Arrays.copyOf(array, length + length2);
        System.arraycopy(elements, 0, result, length, length2);
        Intrinsics.checkNotNullExpressionValue(result, "result");
        return result;
    }

    /**
     * Sorts in natural order only when there are at least two elements; the elements must be
     * mutually Comparable.
     */
    public static final <T> void sortArray(T[] array) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        if (array.length > 1) {
            Arrays.sort(array);
        }
    }

    /**
     * Arrays.sort on objects is stable, so elements the comparator treats as equal keep their
     * order.
     */
    public static final <T> void sortArrayWith(T[] array, Comparator<? super T> comparator) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        Intrinsics.checkNotNullParameter(comparator, "comparator");
        if (array.length > 1) {
            Arrays.sort(array, comparator);
        }
    }
}
