/*
 * Static helpers over a slice of an object array given by startIndex and length. They compare the
 * slice with a list, hash it and turn it into text, and they also create, copy and null-fill
 * arrays. The three public content methods only forward to private workers. None of them checks
 * bounds, so a slice that runs past the array end throws ArrayIndexOutOfBoundsException.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.List;

public final class ArrayUtilsKt2 {

    /**
     * The sizes must match first. Then element startIndex + i is compared with list entry i,
     * stopping at the first mismatch. An empty slice equals an empty list.
     */
    private static final <T> boolean contentEqualsList(T[] array, int startIndex, int length, List<?> other) {
        if (length != other.size()) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (!Intrinsics.areEqual(array[startIndex + i], other.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses the same 31-based fold as List.hashCode, so a slice hashes like a list of the same
     * elements. For example, hashes 2 and 3 give (31 + 2) * 31 + 3 = 1026. Null counts as 0, and
     * an empty slice gives 1.
     */
    private static final <T> int arrayHashCode(T[] array, int startIndex, int length) {
        int result = 1;
        for (int i = 0; i < length; i++) {
            T element = array[startIndex + i];
            result = result * 31 + (element != null ? element.hashCode() : 0);
        }
        return result;
    }

    private static final <T> String contentToStringBuilder(T[] array, int startIndex, int length) {
        final int maxItemLength = 3;
        // The capacity is only a starting guess: 2 for the brackets plus 3 per item. The builder
        // grows when items are longer.
        StringBuilder sb = new StringBuilder(2 + maxItemLength * length);
        sb.append("[");
        for (int i = 0; i < length; i++) {
            if (i > 0) sb.append(", ");
            // StringBuilder.append(Object) writes a null element as "null".
            sb.append(array[startIndex + i]);
        }
        sb.append("]");
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "sb.toString()");
        return string;
    }

    public static final boolean contentEquals(Object[] array, int startIndex, int length, List<?> list) {
        return contentEqualsList(array, startIndex, length, list);
    }

    public static final int contentHashCode(Object[] array, int startIndex, int length) {
        return arrayHashCode(array, startIndex, length);
    }

    public static final String contentToString(Object[] array, int startIndex, int length) {
        return contentToStringBuilder(array, startIndex, length);
    }

    /**
     * Returns a new array of the specified [capacity] size with its elements set to null.
     */
    public static final <E> E[] arrayOfNulls(int capacity) {
        // Zero is allowed and gives an empty array. Only negative values throw.
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity must be non-negative.".toString());
        } else {
            // The array is really an Object[] cast to E[], so its runtime type is Object[]
            // whatever E is.
            E[] result = (E[]) (new Object[capacity]);
            return result;
        }
    }

    public static final <E> void setNullAt(E[] array, int index) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        array[index] = null;
    }

    public static final <T> T[] copyOfSize(T[] array, int newSize) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        // Arrays.copyOf pads with nulls when newSize is larger and truncates when it is smaller.
        T[] copy = (T[]) Arrays.copyOf(array, newSize);
        Intrinsics.checkNotNullExpressionValue(copy, "copyOf(this, newSize)");
        return copy;
    }

    public static final <E> void fillNullRange(E[] array, int fromIndex, int toIndex) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        // Clears from fromIndex inclusive to toIndex exclusive. An empty or reversed range changes
        // nothing.
        for (int index = fromIndex; index < toIndex; index++) {
            setNullAt(array, index);
        }
    }
}
