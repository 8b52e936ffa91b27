/*
 * Static helpers that hand collection work to Kotlin's standard library functions, with a few
 * built directly on java.util types such as ArrayDeque, ArrayList and Collections. The class holds
 * no state, so its methods can be called in any order. binarySearch, joinTo and joinToString take
 * a bit mask that swaps chosen arguments for Kotlin's default values, so callers can skip those
 * arguments. Methods that take a UnaryFunction wrap its invoke method as a Kotlin Function1 before
 * forwarding.
 */
package galbetor;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;

/**
 * Static facade over Kotlin's collection functions (kotlin.collections.CollectionsKt): every method
 * forwards its arguments to the function named in its body, which handles nulls, empty and
 * out-of-range input.
 */
public final class CollectionUtils {
    /** An empty pool queue with room for size items to start; it grows as objects are put back. */
    public static <T> Queue<T> createQueue(int size) {
        return new ArrayDeque<>(size);
    }

    /**
     * Returns a read-only view: changes made through the original list still show, while writes
     * through the view throw UnsupportedOperationException.
     */
    public static List unmodifiableList(List list) {
        return Collections.unmodifiableList(list);
    }

    public static <T> List<T> emptyList() {
        // Kotlin's shared empty list is read-only, so adding to the result throws
        // UnsupportedOperationException.
        return CollectionsKt.emptyList();
    }

    public static List newListWithCapacity(int capacity) {
        // The capacity only presizes the backing array; the list starts empty, and a negative
        // value throws IllegalArgumentException.
        return new ArrayList(capacity);
    }

    public static List toList(Iterable iterable) {
        // Copies the elements into a new list, so later changes to the source do not show in it.
        return CollectionsKt.toList(iterable);
    }

    public static List singletonList(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static ArrayList arrayListOf(Object... elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    /**
     * All six arguments pass straight through in the same order, so callers must follow the
     * argument layout of Kotlin's binarySearch with defaults.
     */
    public static int binarySearch(List list, Comparable element, int fromIndex, int toIndex, int mask, Object marker) {
        // mask marks the defaults taken: bit 2 the start, bit 4 the end of the list.
        return CollectionsKt.binarySearch(list, element, (mask & 2) != 0 ? 0 : fromIndex, (mask & 4) != 0 ? list.size() : toIndex);
    }

    public static List mutableListOf() {
        return new ArrayList();
    }

    public static IntRange indicesOf(Collection collection) {
        // The range runs from 0 to size minus one; an empty collection gives the empty range
        // 0..-1.
        return CollectionsKt.getIndices(collection);
    }

    public static List listOf(Object... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static int lastIndex(List list) {
        // Returns size minus one, so an empty list gives -1 rather than throwing.
        return CollectionsKt.getLastIndex(list);
    }

    public static List asList(Object... elements) {
        // The list is backed by the given array, so setting an element in one shows in the other,
        // and its size is fixed.
        return ArraysKt.asList(elements);
    }

    public static List reversedCopy(List list) {
        // Builds a new list in reverse order and leaves the input unchanged, whereas reverse
        // further down reorders the list in place.
        return CollectionsKt.reversed(list);
    }

    public static <T> List<T> reversed(List<T> list) {
        return CollectionsKt.reversed(list);
    }

    /**
     * Kotlin's throwIndexOverflow; release is its throwCountOverflow. Both always throw
     * ArithmeticException.
     */
    public static void initialize() {
        CollectionsKt.throwIndexOverflow();
    }

    public static void release() {
        CollectionsKt.throwCountOverflow();
    }

    public static void sortWith(List list, Comparator comparator) {
        // Sorts the list in place; elements that the comparator calls equal keep their relative
        // order.
        CollectionsKt.sortWith(list, comparator);
    }

    public static int safeIndex(Iterable iterable, int defaultSize) {
        // Uses the collection's size when one is passed and otherwise falls back to defaultSize,
        // so a three-element set gives 3 and a bare Iterable gives defaultSize.
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }

    public static List toMutableList(Iterable iterable) {
        return CollectionsKt.toMutableList(iterable);
    }

    public static void reverse(List list) {
        CollectionsKt.reverse(list);
    }

    public static boolean addAllArray(Collection collection, Object[] elements) {
        // Returns true only when at least one element was actually added.
        return CollectionsKt.addAll(collection, elements);
    }

    public static boolean addAllIterable(Collection collection, Iterable iterable) {
        return CollectionsKt.addAll(collection, iterable);
    }

    public static Object removeFirstOrNull(List list) {
        // Returns null on an empty list, where removeFirst below throws NoSuchElementException
        // instead.
        return CollectionsKt.removeFirstOrNull(list);
    }

    public static Object removeFirst(List list) {
        return CollectionsKt.removeFirst(list);
    }

    public static Object removeLastOrNull(List list) {
        return CollectionsKt.removeLastOrNull(list);
    }

    public static Object last(List list) {
        return CollectionsKt.last(list);
    }

    public static boolean containsItem(Iterable iterable, Object element) {
        return CollectionsKt.contains(iterable, element);
    }

    public static boolean removeAll(Iterable iterable, UnaryFunction unaryFunction) {
        // Removes every element for which the function returns true; a plain Iterable needs an
        // iterator that supports remove.
        return CollectionsKt.removeAll(iterable, (Function1) unaryFunction::invoke);
    }

    public static Iterable iterate(Iterable iterable) {
        return CollectionsKt.withIndex(iterable);
    }

    public static List toMutableListCopy(Iterable iterable) {
        return CollectionsKt.toMutableList(iterable);
    }

    public static List distinctList(Iterable iterable) {
        // Keeps the first occurrence of each element in its original order, so [a, b, a] gives [a,
        // b].
        return CollectionsKt.distinct(iterable);
    }

    public static Object firstItem(Iterable iterable) {
        return CollectionsKt.first(iterable);
    }

    public static Object lastItem(List list) {
        // A null result means either an empty list or a null last element.
        return CollectionsKt.lastOrNull(list);
    }

    public static Object singleItem(Iterable iterable) {
        // Throws NoSuchElementException when the input is empty and IllegalArgumentException when
        // it holds more than one element.
        return CollectionsKt.single(iterable);
    }

    public static Object elementAt(List list, int index) {
        // An index outside 0..size-1 throws IndexOutOfBoundsException.
        return CollectionsKt.elementAt((Iterable) list, index);
    }

    public static int indexOfItem(List list, Object element) {
        // Returns the first matching position by equals, or -1 when the element is absent.
        return list.indexOf(element);
    }

    /**
     * The nine trailing arguments are forwarded positionally, so their order must match
     * Kotlin's joinTo with defaults exactly.
     */
    public static Appendable joinTo(Iterable iterable, Appendable appendable, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, UnaryFunction transform, int mask, Object marker) {
        // Mask bits select defaults: 2 gives the separator ", ", 4 an empty prefix, 8 an empty
        // postfix, 16 a limit of -1 (no limit), 32 the truncation "..." and 64 no transform. A
        // null transform is dropped as well, and elements are then appended as strings. Example:
        // mask 6 uses ", " and an empty prefix but keeps the given postfix, limit, truncation and
        // transform.
        return CollectionsKt.joinTo(iterable, appendable,
                (mask & 2) != 0 ? ", " : separator, (mask & 4) != 0 ? "" : prefix, (mask & 8) != 0 ? "" : postfix,
                (mask & 16) != 0 ? -1 : limit, (mask & 32) != 0 ? "..." : truncated,
                (mask & 64) != 0 || transform == null ? null : (Function1) transform::invoke);
    }

    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, UnaryFunction transform, int mask, Object marker) {
        // Uses the same scheme as joinTo with every bit one place lower, because there is no
        // Appendable argument: 1 separator, 2 prefix, 4 postfix, 8 limit, 16 truncated, 32
        // transform. Example: mask 63 sets all six bits and joins [1, 2] as "1, 2".
        return CollectionsKt.joinToString(iterable,
                (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix, (mask & 4) != 0 ? "" : postfix,
                (mask & 8) != 0 ? -1 : limit, (mask & 16) != 0 ? "..." : truncated,
                (mask & 32) != 0 || transform == null ? null : (Function1) transform::invoke);
    }

    public static Object removeLast(List list) {
        return CollectionsKt.removeLast(list);
    }

    public static Object first(List list) {
        return CollectionsKt.first(list);
    }

    public static Double maxValue(Iterable iterable) {
        // Returns null for an empty input, and a NaN element makes the result NaN.
        return CollectionsKt.maxOrNull((Iterable<Double>) iterable);
    }

    public static Comparable maxComparable(Iterable iterable) {
        return CollectionsKt.maxOrNull((Iterable<Comparable>) iterable);
    }

    public static List plusIterable(Iterable iterable, Iterable iterable2) {
        // Returns a new list of the first input's elements followed by the second's; neither input
        // changes.
        return CollectionsKt.plus(iterable, iterable2);
    }

    public static List plusItem(Iterable iterable, Object element) {
        return CollectionsKt.plus(iterable, element);
    }

    public static List plusAll(Collection collection, Iterable iterable) {
        return CollectionsKt.plus(collection, iterable);
    }

    public static List filterNotNullList(Iterable iterable) {
        return CollectionsKt.filterNotNull(iterable);
    }

    public static Object firstNotNull(Iterable iterable) {
        // Returns the first element whatever its value, so null can mean an empty input or a null
        // first element.
        return CollectionsKt.firstOrNull(iterable);
    }

    public static List sortedList(Iterable iterable) {
        // Sorts in natural order into a new list; elements that are not mutually Comparable make
        // the sort throw ClassCastException.
        return CollectionsKt.sorted(iterable);
    }

    public static List sortedWith(Iterable iterable, Comparator comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    public static int sizeOf(Iterable iterable) {
        return CollectionsKt.count(iterable);
    }

    public static HashSet toHashSet(Iterable iterable) {
        return CollectionsKt.toHashSet(iterable);
    }

    public static int[] toIntArray(Collection collection) {
        return CollectionsKt.toIntArray(collection);
    }

    public static List toListCopy(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static List union(Iterable iterable, Iterable iterable2) {
        // Duplicates are dropped and first-seen order is kept, so [1, 2, 2] joined with [2, 3]
        // gives [1, 2, 3].
        return CollectionsKt.toList(CollectionsKt.union(iterable, iterable2));
    }

    public static Set toSet(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }

    public static List toListFromCollection(Collection collection) {
        return CollectionsKt.toList(collection);
    }

    public static List take(Iterable iterable, int count) {
        // Returns at most count leading elements: a negative count throws
        // IllegalArgumentException, and a count past the end returns every element.
        return CollectionsKt.take(iterable, count);
    }

    public static Set toLinkedSet(Iterable iterable) {
        // Fills a new mutable LinkedHashSet, so duplicates are dropped and insertion order is
        // kept.
        return CollectionsKt.toCollection(iterable, new java.util.LinkedHashSet());
    }
}
