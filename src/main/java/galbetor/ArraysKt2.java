/*
 * Static array helpers for searching, dropping nulls, picking first or single elements, bounded
 * access, sorting, converting to lists and joining elements into text. Most methods start by
 * checking their non-null reference parameters with Intrinsics.checkNotNullParameter, which names
 * the receiver "<this>". The two joinTo overloads build the text; each joinToString wraps one
 * around a fresh StringBuilder, and each joinToStringDefault fills defaulted arguments from a bit
 * mask before calling joinToString. The contains methods are true when an indexOf lookup is
 * non-negative, and the list helpers build on sortedArray or on ArrayFacade, CollectionHelpersKt
 * and CollectionWrappersKt.
 */
package galbetor;


import kotlin.ranges.IntRange;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.NoSuchElementException;

class ArraysKt2 extends ArrayUtilsKt {
    /**
     * Linear scan through indexOf, so an empty array always gives false.
     */
    public static boolean contains(int[] array, int i) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        return indexOf(array, i) >= 0;
    }

    public static boolean contains(char[] array, char c) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        return indexOf(array, c) >= 0;
    }

    /**
     * Delegates to ArrayFacade.indexOf rather than this class's generic indexOf; any index from 0
     * upward counts as found.
     */
    public static <T> boolean contains(T[] array, T t) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        return ArrayFacade.indexOf(array, t) >= 0;
    }

    public static final <T> int getLastIndex(T[] array) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        // An empty array yields -1, which makes indices produce the empty range 0..-1.
        return array.length - 1;
    }

    /**
     * Adds non-null elements in array order and returns the same destination, so results pile up
     * if one collection is passed to several calls.
     */
    public static final <C extends Collection<? super T>, T> C filterNotNullTo(T[] array, C destination) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        for (T t : array) {
            if (t != null) {
                destination.add(t);
            }
        }
        return destination;
    }

    public static <T> List<T> filterNotNull(T[] array) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        // A new ArrayList on every call; for {a, null, b} the result is [a, b].
        return filterNotNullTo(array, new ArrayList<>());
    }

    public static <T> T first(T[] array) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        // The boxed ternary is null exactly when the array has elements, so a non-empty array
        // returns slot 0 and an empty one falls through to the exception.
        if ((array.length == 0 ? 1 : null) == null) {
            return array[0];
        }
        throw new NoSuchElementException("Array is empty.");
    }

    public static <T> IntRange indices(T[] array) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        // For length 3 the range is 0..2; for length 0 it is 0..-1, which holds no values.
        return new IntRange(0, getLastIndex(array));
    }

    /**
     * Returns the first matching position, so with duplicates the lowest index wins; -1 when the
     * char is absent.
     */
    public static final int indexOf(char[] array, char c) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        int length = array.length;
        for (int i = 0; i < length; i++) {
            if (c == array[i]) {
                return i;
            }
        }
        return -1;
    }

    public static <T> T getOrNull(T[] array, int i) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        // Both bounds are tested, so -1 or array.length give null instead of an
        // ArrayIndexOutOfBoundsException; a stored null also gives null and cannot be told apart
        // from an out-of-range index.
        if (i < 0 || i > getLastIndex(array)) {
            return null;
        }
        return array[i];
    }

    /**
     * Same first-match scan as the char overload: lowest index among duplicates, -1 when absent.
     */
    public static final int indexOf(int[] array, int i) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        int length = array.length;
        for (int index = 0; index < length; index++) {
            if (i == array[index]) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Writes prefix, then up to i elements joined by separator, then truncated if elements were
     * left out, then postfix; a negative i means no limit. Each byte goes through unaryFunction
     * when one is given, otherwise it is written as its decimal value.
     */
    public static final <A extends Appendable> A joinTo(byte[] array, A buffer, CharSequence separator, CharSequence prefix, CharSequence postfix, int i, CharSequence truncated, UnaryFunction<? super Byte, ? extends CharSequence> unaryFunction) {
        try {
            Intrinsics.checkNotNullParameter(array, "<this>");
            Intrinsics.checkNotNullParameter(buffer, "buffer");
            Intrinsics.checkNotNullParameter(separator, "separator");
            Intrinsics.checkNotNullParameter(prefix, "prefix");
            Intrinsics.checkNotNullParameter(postfix, "postfix");
            Intrinsics.checkNotNullParameter(truncated, "truncated");
            buffer.append(prefix);
            int count = 0;
            for (byte b : array) {
                count++;
                // The separator is written before every element after the first, including the one
                // that trips the limit, so truncated follows a separator: {1, 2, 3} with i = 2,
                // separator ", " and truncated "..." gives the body "1, 2, ...".
                if (count > 1) {
                    buffer.append(separator);
                }
                // count has already been raised, so count > i means this would be element number i
                // + 1; with i = 0 and a non-empty array only the truncated marker appears between
                // prefix and postfix.
                if (i >= 0 && count > i) {
                    break;
                } else if (unaryFunction != null) {
                    buffer.append(unaryFunction.invoke(Byte.valueOf(b)));
                } else {
                    // The int cast keeps the byte's sign, so a byte holding -1 prints as "-1".
                    buffer.append(String.valueOf((int) b));
                }
            }
            // Tested again because the loop can also end by running out of elements; count exceeds
            // i only when the break was taken, so an array no longer than i gets no marker.
            if (i >= 0 && count > i) {
                buffer.append(truncated);
            }
            buffer.append(postfix);
            return buffer;
        } catch (Throwable thrown) {
            // Any Throwable, including an IOException from the Appendable, is passed on unchanged
            // through rethrow, which lets this overload omit a throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * A null t is matched by reference in its own loop and finds the first null slot; other values
     * go through Intrinsics.areEqual, which compares with equals.
     */
    public static <T> int indexOf(T[] array, T t) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        int i = 0;
        if (t == null) {
            int length = array.length;
            while (i < length) {
                if (array[i] == null) {
                    return i;
                }
                i++;
            }
        } else {
            int length2 = array.length;
            while (i < length2) {
                if (Intrinsics.areEqual(t, (Object) array[i])) {
                    return i;
                }
                i++;
            }
        }
        return -1;
    }

    /**
     * Same layout and limit rules as the byte overload; each kept element is handed, with the
     * buffer and unaryFunction, to kotlin.text.OooOOO.OooO00o. IOException from the buffer is
     * declared here instead of being passed through rethrow.
     */
    public static final <T, A extends Appendable> A joinTo(T[] array, A buffer, CharSequence separator, CharSequence prefix, CharSequence postfix, int i, CharSequence truncated, UnaryFunction<? super T, ? extends CharSequence> unaryFunction) throws IOException {
        Intrinsics.checkNotNullParameter(array, "<this>");
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        Intrinsics.checkNotNullParameter(separator, "separator");
        Intrinsics.checkNotNullParameter(prefix, "prefix");
        Intrinsics.checkNotNullParameter(postfix, "postfix");
        Intrinsics.checkNotNullParameter(truncated, "truncated");
        buffer.append(prefix);
        int count = 0;
        for (T t : array) {
            count++;
            if (count > 1) {
                buffer.append(separator);
            }
            if (i >= 0 && count > i) {
                break;
            }
            kotlin.text.OooOOO.OooO00o(buffer, t, unaryFunction);
        }
        if (i >= 0 && count > i) {
            buffer.append(truncated);
        }
        buffer.append(postfix);
        return buffer;
    }

    public static final String joinToString(byte[] array, CharSequence separator, CharSequence prefix, CharSequence postfix, int i, CharSequence truncated, UnaryFunction<? super Byte, ? extends CharSequence> unaryFunction) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        Intrinsics.checkNotNullParameter(separator, "separator");
        Intrinsics.checkNotNullParameter(prefix, "prefix");
        Intrinsics.checkNotNullParameter(postfix, "postfix");
        Intrinsics.checkNotNullParameter(truncated, "truncated");
        // A fresh StringBuilder per call keeps separate joins apart; joinTo returns that same
        // builder, so toString yields the whole text.
        String result = joinTo(array, new StringBuilder(), separator, prefix, postfix, i, truncated, unaryFunction).toString();
        Intrinsics.checkNotNullExpressionValue(result, "joinTo(StringBuilder(), \u2026ed, transform).toString()");
        return result;
    }

    /**
     * Needs exactly one element: length 0 throws NoSuchElementException, while length 2 or more
     * throws IllegalArgumentException.
     */
    public static char single(char[] array) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        int length = array.length;
        if (length == 0) {
            throw new NoSuchElementException("Array is empty.");
        } else if (length == 1) {
            return array[0];
        } else {
            throw new IllegalArgumentException("Array has more than one element.");
        }
    }

    public static final <T> String joinToString(T[] array, CharSequence separator, CharSequence prefix, CharSequence postfix, int i, CharSequence truncated, UnaryFunction<? super T, ? extends CharSequence> unaryFunction) throws IOException {
        Intrinsics.checkNotNullParameter(array, "<this>");
        Intrinsics.checkNotNullParameter(separator, "separator");
        Intrinsics.checkNotNullParameter(prefix, "prefix");
        Intrinsics.checkNotNullParameter(postfix, "postfix");
        Intrinsics.checkNotNullParameter(truncated, "truncated");
        String result = joinTo(array, new StringBuilder(), separator, prefix, postfix, i, truncated, unaryFunction).toString();
        Intrinsics.checkNotNullExpressionValue(result, "joinTo(StringBuilder(), \u2026ed, transform).toString()");
        return result;
    }

    // Each set bit of mask makes the matching argument fall back to its default value.
    public static String joinToStringDefault(byte[] receiver, CharSequence separator, CharSequence prefix, CharSequence postfix, int i, CharSequence truncated, UnaryFunction unaryFunction, int mask, Object obj) {
        // Example: mask 9 sets bits 1 and 8, so the join uses ", " as separator and -1 (no limit)
        // while keeping the caller's prefix, postfix, truncated and transform.
        return joinToString(receiver, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix, (mask & 4) != 0 ? "" : postfix, (mask & 8) != 0 ? -1 : i, (mask & 16) != 0 ? "..." : truncated, (mask & 32) != 0 ? null : unaryFunction);
    }

    // Each set bit of mask makes the matching argument fall back to its default value.
    public static String joinToStringDefault(Object[] receiver, CharSequence separator, CharSequence prefix, CharSequence postfix, int i, CharSequence truncated, UnaryFunction unaryFunction, int mask, Object obj) throws IOException {
        // Same bit layout as the byte overload: bit 16 restores "..." as the truncation marker and
        // bit 32 drops the transform to null.
        return joinToString(receiver, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix, (mask & 4) != 0 ? "" : postfix, (mask & 8) != 0 ? -1 : i, (mask & 16) != 0 ? "..." : truncated, (mask & 32) != 0 ? null : unaryFunction);
    }

    /**
     * Unlike single nothing throws here: empty and multi-element arrays both give null, as does a
     * one-element array holding null.
     */
    public static <T> T singleOrNull(T[] array) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        if (array.length == 1) {
            return array[0];
        }
        return null;
    }

    public static final <T> T[] sortedArray(T[] array, Comparator<? super T> comparator) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        Intrinsics.checkNotNullParameter(comparator, "comparator");
        // An empty array is returned as is, without a copy; otherwise only the copy is passed to
        // ArrayUtilsKt.sortArrayWith, so the caller's array keeps its order.
        if ((array.length == 0 ? 1 : null) != null) {
            return array;
        }
        T[] copyOf = Arrays.copyOf(array, array.length);
        Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(this, size)");
        ArrayUtilsKt.sortArrayWith(copyOf, comparator);
        return copyOf;
    }

    /**
     * Adds every element, nulls included, in array order; duplicates stay if destination allows
     * them.
     */
    public static final <T, C extends Collection<? super T>> C toCollection(T[] array, C destination) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        for (T t : array) {
            destination.add(t);
        }
        return destination;
    }

    public static <T> List<T> sortedList(T[] array, Comparator<? super T> comparator) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        Intrinsics.checkNotNullParameter(comparator, "comparator");
        // Goes through sortedArray, so the input array itself is not reordered.
        return ArrayFacade.asList(sortedArray(array, comparator));
    }

    public static <T> List<T> toList(T[] array) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        int length = array.length;
        // Chooses by length: 0 gives CollectionHelpersKt.emptyList(), 1 gives
        // CollectionHelpersKt.listOf(array[0]), and longer arrays go to ArrayFacade.toMutableList.
        return length != 0 ? length != 1 ? ArrayFacade.toMutableList(array) : CollectionHelpersKt.listOf(array[0]) : CollectionHelpersKt.emptyList();
    }

    public static <T> List<T> toMutableList(T[] array) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        // The elements are copied into a new ArrayList, so adding to or removing from the list
        // does not touch the array.
        return new ArrayList<>(CollectionWrappersKt.asCollection(array));
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable is thrown as is; the
        // RuntimeException return type lets callers write throw rethrow(...) so the compiler
        // treats that branch as ending there.
        throw (T) thrown;
    }
}
