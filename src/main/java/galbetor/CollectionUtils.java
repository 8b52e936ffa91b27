package galbetor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Static facade: every method forwards its arguments unchanged and in order to the helper named in
 * its body. Null, empty and out-of-range handling is left entirely to that helper.
 */
public final class CollectionUtils extends IterableOperations {
    public static List unmodifiableList(List list) {
        return ListBuilders.unmodifiableList(list);
    }

    public static List emptyList() {
        return ListBuilders.emptyList();
    }

    public static List newListWithCapacity(int i) {
        return ListBuilders.newListWithCapacity(i);
    }

    public static List toList(Iterable iterable) {
        return ListBuilders.toList(iterable);
    }

    public static List singletonList(Object obj) {
        return ListBuilders.singletonList(obj);
    }

    public static ArrayList arrayListOf(Object... objArr) {
        return ListFactories.arrayListOf(objArr);
    }

    /**
     * All six arguments pass straight through in the same order, so callers must follow the
     * argument layout of ListFactories.binarySearch.
     */
    public static int binarySearch(List list, Comparable comparable, int i, int i2, int i3, Object obj) {
        return ListFactories.binarySearch(list, comparable, i, i2, i3, obj);
    }

    public static List mutableListOf() {
        return ListFactories.mutableListOf();
    }

    public static IndexRange indicesOf(Collection collection) {
        return ListFactories.indicesOf(collection);
    }

    public static List listOf(Object... objArr) {
        return ListFactories.listOf(objArr);
    }

    public static int lastIndex(List list) {
        return ListFactories.lastIndex(list);
    }

    public static List asList(Object... objArr) {
        return ListFactories.asList(objArr);
    }

    public static List reversedCopy(List list) {
        return ListFactories.reversedCopy(list);
    }

    /**
     * Forwards to ListFactories.initialize; it is exposed next to release so callers can reach
     * both from this facade.
     */
    public static void initialize() {
        ListFactories.initialize();
    }

    public static void release() {
        ListFactories.release();
    }

    public static void sortWith(List list, Comparator comparator) {
        CollectionsBase.sortWith(list, comparator);
    }

    public static int safeIndex(Iterable iterable, int i) {
        return IterableSupport.safeIndex(iterable, i);
    }

    public static List toMutableList(Iterable iterable) {
        return IterableSupport.toMutableList(iterable);
    }

    public static void reverse(List list) {
        CollectionsBase.reverse(list);
    }

    public static boolean addAllArray(Collection collection, Object[] objArr) {
        return MutableCollectionHelpers.addAllArray(collection, objArr);
    }

    public static boolean addAllIterable(Collection collection, Iterable iterable) {
        return MutableCollectionHelpers.addAllIterable(collection, iterable);
    }

    public static Object removeFirstOrNull(List list) {
        return MutableCollectionHelpers.removeFirstOrNull(list);
    }

    public static Object removeFirst(List list) {
        return MutableCollectionHelpers.removeFirst(list);
    }

    public static Object removeLastOrNull(List list) {
        return MutableCollectionHelpers.removeLastOrNull(list);
    }

    /**
     * last and lastItem both take a List but go to differently named helpers, so keep each caller
     * on the one it already uses.
     */
    public static Object last(List list) {
        return IterableOperations.last(list);
    }

    public static boolean containsItem(Iterable iterable, Object obj) {
        return IterableOperations.containsItem(iterable, obj);
    }

    public static boolean removeAll(Iterable iterable, UnaryFunction unaryFunction) {
        return MutableCollectionHelpers.removeAll(iterable, unaryFunction);
    }

    public static ItemIterable iterate(Iterable iterable) {
        return IterableOperations.iterate(iterable);
    }

    public static List toMutableListCopy(Iterable iterable) {
        return IterableOperations.toMutableListCopy(iterable);
    }

    public static List distinctList(Iterable iterable) {
        return IterableOperations.distinctList(iterable);
    }

    public static Object firstItem(Iterable iterable) {
        return IterableOperations.firstItem(iterable);
    }

    public static Object lastItem(List list) {
        return IterableOperations.lastItem(list);
    }

    public static Object singleItem(Iterable iterable) {
        return IterableOperations.singleItem(iterable);
    }

    public static Object elementAt(List list, int i) {
        return IterableOperations.elementAt(list, i);
    }

    public static int indexOfItem(List list, Object obj) {
        return IterableOperations.indexOfItem(list, obj);
    }

    /**
     * The nine trailing arguments are forwarded positionally, so their order must match
     * IterableOperations.joinTo exactly.
     */
    public static Appendable joinTo(Iterable iterable, Appendable appendable, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, int i, CharSequence charSequence4, UnaryFunction unaryFunction, int i2, Object obj) {
        return IterableOperations.joinTo(iterable, appendable, charSequence, charSequence2, charSequence3, i, charSequence4, unaryFunction, i2, obj);
    }

    public static String joinToString(Iterable iterable, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, int i, CharSequence charSequence4, UnaryFunction unaryFunction, int i2, Object obj) {
        return IterableOperations.joinToString(iterable, charSequence, charSequence2, charSequence3, i, charSequence4, unaryFunction, i2, obj);
    }

    public static Object removeLast(List list) {
        return IterableOperations.removeLast(list);
    }

    public static Object first(List list) {
        return IterableOperations.first(list);
    }

    public static Double maxValue(Iterable iterable) {
        return IterableOperations.maxValue(iterable);
    }

    public static Comparable maxComparable(Iterable iterable) {
        return IterableOperations.maxComparable(iterable);
    }

    public static List plusIterable(Iterable iterable, Iterable iterable2) {
        return IterableOperations.plusIterable(iterable, iterable2);
    }

    public static List plusItem(Iterable iterable, Object obj) {
        return IterableOperations.plusItem(iterable, obj);
    }

    public static List plusAll(Collection collection, Iterable iterable) {
        return IterableOperations.plusAll(collection, iterable);
    }

    public static List filterNotNullList(Iterable iterable) {
        return IterableOperations.filterNotNullList(iterable);
    }

    public static Object firstNotNull(Iterable iterable) {
        return IterableOperations.firstNotNull(iterable);
    }

    public static List sortedList(Iterable iterable) {
        return IterableOperations.sortedList(iterable);
    }

    public static List sortedWith(Iterable iterable, Comparator comparator) {
        return IterableOperations.sortedWith(iterable, comparator);
    }

    public static int sizeOf(Iterable iterable) {
        return IterableOperations.sizeOf(iterable);
    }

    public static HashSet toHashSet(Iterable iterable) {
        return IterableOperations.toHashSet(iterable);
    }

    public static int[] toIntArray(Collection collection) {
        return IterableOperations.toIntArray(collection);
    }

    public static List toListCopy(Iterable iterable) {
        return IterableOperations.toListCopy(iterable);
    }

    public static List union(Iterable iterable, Iterable iterable2) {
        return IterableOperations.union(iterable, iterable2);
    }

    public static Set toSet(Iterable iterable) {
        return IterableOperations.toSet(iterable);
    }

    public static List toListFromCollection(Collection collection) {
        return IterableOperations.toListFromCollection(collection);
    }

    public static List take(Iterable iterable, int i) {
        return IterableOperations.take(iterable, i);
    }

    public static Set toLinkedSet(Iterable iterable) {
        return IterableOperations.toLinkedSet(iterable);
    }
}
