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

    public static List unmodifiableList(List list) {
        return Collections.unmodifiableList(list);
    }

    public static <T> List<T> emptyList() {
        return CollectionsKt.emptyList();
    }

    public static List newListWithCapacity(int i) {
        return new ArrayList(i);
    }

    public static List toList(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static List singletonList(Object obj) {
        return CollectionsKt.listOf(obj);
    }

    public static ArrayList arrayListOf(Object... objArr) {
        return CollectionsKt.arrayListOf(objArr);
    }

    /**
     * All six arguments pass straight through in the same order, so callers must follow the
     * argument layout of Kotlin's binarySearch with defaults.
     */
    public static int binarySearch(List list, Comparable comparable, int i, int i2, int i3, Object obj) {
        // i3 marks the defaults taken: bit 2 the start, bit 4 the end of the list.
        return CollectionsKt.binarySearch(list, comparable, (i3 & 2) != 0 ? 0 : i, (i3 & 4) != 0 ? list.size() : i2);
    }

    public static List mutableListOf() {
        return new ArrayList();
    }

    public static IntRange indicesOf(Collection collection) {
        return CollectionsKt.getIndices(collection);
    }

    public static List listOf(Object... objArr) {
        return CollectionsKt.listOf(objArr);
    }

    public static int lastIndex(List list) {
        return CollectionsKt.getLastIndex(list);
    }

    public static List asList(Object... objArr) {
        return ArraysKt.asList(objArr);
    }

    public static List reversedCopy(List list) {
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
        CollectionsKt.sortWith(list, comparator);
    }

    public static int safeIndex(Iterable iterable, int i) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : i;
    }

    public static List toMutableList(Iterable iterable) {
        return CollectionsKt.toMutableList(iterable);
    }

    public static void reverse(List list) {
        CollectionsKt.reverse(list);
    }

    public static boolean addAllArray(Collection collection, Object[] objArr) {
        return CollectionsKt.addAll(collection, objArr);
    }

    public static boolean addAllIterable(Collection collection, Iterable iterable) {
        return CollectionsKt.addAll(collection, iterable);
    }

    public static Object removeFirstOrNull(List list) {
        return CollectionsKt.removeFirstOrNull(list);
    }

    public static Object removeFirst(List list) {
        return CollectionsKt.removeFirst(list);
    }

    public static Object removeLastOrNull(List list) {
        return CollectionsKt.removeLastOrNull(list);
    }

    /**
     * last and lastItem both take a List but go to differently named helpers, so keep each caller
     * on the one it already uses.
     */
    public static Object last(List list) {
        return CollectionsKt.last(list);
    }

    public static boolean containsItem(Iterable iterable, Object obj) {
        return CollectionsKt.contains(iterable, obj);
    }

    public static boolean removeAll(Iterable iterable, UnaryFunction unaryFunction) {
        return CollectionsKt.removeAll(iterable, (Function1) unaryFunction::invoke);
    }

    public static Iterable iterate(Iterable iterable) {
        return CollectionsKt.withIndex(iterable);
    }

    public static List toMutableListCopy(Iterable iterable) {
        return CollectionsKt.toMutableList(iterable);
    }

    public static List distinctList(Iterable iterable) {
        return CollectionsKt.distinct(iterable);
    }

    public static Object firstItem(Iterable iterable) {
        return CollectionsKt.first(iterable);
    }

    public static Object lastItem(List list) {
        return CollectionsKt.lastOrNull(list);
    }

    public static Object singleItem(Iterable iterable) {
        return CollectionsKt.single(iterable);
    }

    public static Object elementAt(List list, int i) {
        return CollectionsKt.elementAt((Iterable) list, i);
    }

    public static int indexOfItem(List list, Object obj) {
        return list.indexOf(obj);
    }

    /**
     * The nine trailing arguments are forwarded positionally, so their order must match
     * Kotlin's joinTo with defaults exactly.
     */
    public static Appendable joinTo(Iterable iterable, Appendable appendable, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, int i, CharSequence charSequence4, UnaryFunction unaryFunction, int i2, Object obj) {
        return CollectionsKt.joinTo(iterable, appendable,
                (i2 & 2) != 0 ? ", " : charSequence, (i2 & 4) != 0 ? "" : charSequence2, (i2 & 8) != 0 ? "" : charSequence3,
                (i2 & 16) != 0 ? -1 : i, (i2 & 32) != 0 ? "..." : charSequence4,
                (i2 & 64) != 0 || unaryFunction == null ? null : (Function1) unaryFunction::invoke);
    }

    public static String joinToString(Iterable iterable, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, int i, CharSequence charSequence4, UnaryFunction unaryFunction, int i2, Object obj) {
        return CollectionsKt.joinToString(iterable,
                (i2 & 1) != 0 ? ", " : charSequence, (i2 & 2) != 0 ? "" : charSequence2, (i2 & 4) != 0 ? "" : charSequence3,
                (i2 & 8) != 0 ? -1 : i, (i2 & 16) != 0 ? "..." : charSequence4,
                (i2 & 32) != 0 || unaryFunction == null ? null : (Function1) unaryFunction::invoke);
    }

    public static Object removeLast(List list) {
        return CollectionsKt.removeLast(list);
    }

    public static Object first(List list) {
        return CollectionsKt.first(list);
    }

    public static Double maxValue(Iterable iterable) {
        return CollectionsKt.maxOrNull((Iterable<Double>) iterable);
    }

    public static Comparable maxComparable(Iterable iterable) {
        return CollectionsKt.maxOrNull((Iterable<Comparable>) iterable);
    }

    public static List plusIterable(Iterable iterable, Iterable iterable2) {
        return CollectionsKt.plus(iterable, iterable2);
    }

    public static List plusItem(Iterable iterable, Object obj) {
        return CollectionsKt.plus(iterable, obj);
    }

    public static List plusAll(Collection collection, Iterable iterable) {
        return CollectionsKt.plus(collection, iterable);
    }

    public static List filterNotNullList(Iterable iterable) {
        return CollectionsKt.filterNotNull(iterable);
    }

    public static Object firstNotNull(Iterable iterable) {
        return CollectionsKt.firstOrNull(iterable);
    }

    public static List sortedList(Iterable iterable) {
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
        return CollectionsKt.toList(CollectionsKt.union(iterable, iterable2));
    }

    public static Set toSet(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }

    public static List toListFromCollection(Collection collection) {
        return CollectionsKt.toList(collection);
    }

    public static List take(Iterable iterable, int i) {
        return CollectionsKt.take(iterable, i);
    }

    public static Set toLinkedSet(Iterable iterable) {
        return CollectionsKt.toCollection(iterable, new java.util.LinkedHashSet());
    }
}
