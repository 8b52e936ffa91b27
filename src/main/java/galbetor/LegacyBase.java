/*
 * Collection helpers that add many elements at once, remove from either end of a list, and remove
 * elements by predicate. Each public method first rejects null arguments through Intrinsics. The
 * add and remove helpers change the collection they are given, so it must be mutable. asCollection
 * returns the iterable itself when it is already a Collection, and otherwise the result of
 * toArrayList. The add helpers report whether the target changed, and removeAll reports whether
 * anything was removed.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

class LegacyBase extends CollectionsBase {
    public static <T> boolean addAllArray(Collection<? super T> collection, T[] elements) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        Intrinsics.checkNotNullParameter(elements, "elements");
        return collection.addAll((Collection) ArrayFacade.asList(elements));
    }

    public static <T> boolean addAllIterable(Collection<? super T> collection, Iterable<? extends T> elements) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        Intrinsics.checkNotNullParameter(elements, "elements");
        // Collections take the bulk addAll path, and other iterables are added one element at a
        // time. modified turns true only when some add reports a change: adding a, a to an empty
        // set gives true, even though the second add returns false.
        if (elements instanceof Collection) {
            return collection.addAll((Collection) elements);
        }
        boolean modified = false;
        for (T t : elements) {
            if (!collection.add(t)) continue;
            modified = true;
        }
        return modified;
    }

    public static final <T> Collection<T> asCollection(Iterable<? extends T> iterable) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        return (Collection)(!(iterable instanceof Collection)? CollectionHelpersKt.toArrayList(iterable): iterable);
    }

    /**
     * Returns null both for an empty list and when element 0 is itself null, so callers cannot
     * tell these two cases apart.
     */
    public static <T> T removeFirstOrNull(List<T> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        if(list.isEmpty()) {
            return null;
        } else {
            return list.remove(0);
        }
    }

    private static final <T> boolean removeAllMatching(Iterable<? extends T> iterable, UnaryFunction<? super T, Boolean> predicate, boolean predicateResult) {
        // Removing through the iterator avoids a concurrent-modification error, but the iterable's
        // iterator must support remove.
        Iterator<? extends T> iterator = iterable.iterator();
        boolean result = false;
        while (iterator.hasNext()) {
            T item = iterator.next();
            // Unboxing throws if the predicate returns null. An item is removed when its result
            // equals predicateResult: with 1, 2, 3, an even test and true, only 2 is removed and
            // true is returned.
            boolean b = predicate.invoke(item);
            if(b == predicateResult) {
                iterator.remove();
                result = true;
            }
        }
        return result;
    }

    public static <T> T removeLast(List<T> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // Unlike removeLastOrNull, an empty list here is an error rather than a null result.
        if(list.isEmpty()) throw new NoSuchElementException("List is empty.");
        else return list.remove(CollectionHelpersKt.getLastIndex(list));
    }

    public static <T> T removeLastOrNull(List<T> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        if(list.isEmpty()) return null;
        else  return list.remove(CollectionHelpersKt.getLastIndex(list));
    }

    public static <T> boolean removeAll(Iterable<? extends T> iterable, UnaryFunction<? super T, Boolean> predicate) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        Intrinsics.checkNotNullParameter(predicate, "predicate");
        return removeAllMatching(iterable, predicate, true);
    }
}
