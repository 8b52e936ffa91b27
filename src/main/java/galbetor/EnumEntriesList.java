/*
 * Exposes an enum's constants as a read-only list fetched lazily from a producer and cached.
 * Lookups treat each constant's ordinal as its index, so contains and indexOf need one array read;
 * the Object overloads reject non-enum arguments before casting, and serialization writes a proxy
 * holding the constants.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import kotlin.collections.AbstractList;
import kotlin.enums.EnumEntriesSerializationProxy;

final class EnumEntriesList<T extends Enum<T>> extends AbstractList<T>
        implements EnumValueList<T>, Serializable {

    private final Producer<T[]> entriesProvider;
    private volatile T[] entriesCache;

    public EnumEntriesList(Producer<T[]> entriesProvider) {
        Intrinsics.checkNotNullParameter(entriesProvider, "entriesProvider");
        this.entriesProvider = entriesProvider;
    }

    private T[] getEntriesArray() {
        T[] entries = entriesCache;
        // Two threads may both call the producer before the cache is set; the volatile write keeps
        // whichever array is stored last.
        return entries != null ? entries : (entriesCache = entriesProvider.invoke());
    }

    @Override
    public int getSize() { return getEntriesArray().length; }

    @Override
    public T get(int index) {
        T[] entries = getEntriesArray();
        Companion.checkElementIndex$kotlin_stdlib(index, entries.length);
        return entries[index];
    }

    public boolean containsElement(T element) {
        Intrinsics.checkNotNullParameter(element, "element");
        // Compares by identity with the slot at the element's ordinal, so a constant of another
        // enum type with the same ordinal does not match.
        return ArrayFacade.getOrNull(getEntriesArray(), element.ordinal()) == element;
    }

    public int indexOfElement(T element) {
        Intrinsics.checkNotNullParameter(element, "element");
        int ordinal = element.ordinal();
        return ArrayFacade.getOrNull(getEntriesArray(), ordinal) == element ? ordinal : -1;
    }

    public int lastIndexOfElement(T element) {
        Intrinsics.checkNotNullParameter(element, "element");
        // Each constant appears once in the list, so its last index equals its first.
        return indexOf(element);
    }

    @Override
    public final boolean contains(Object o) {
        if (!(o instanceof Enum)) {
            return false;
        }
        return containsElement((T) o);
    }

    @Override
    public final int indexOf(Object o) {
        if (!(o instanceof Enum)) {
            return -1;
        }
        return indexOfElement((T) o);
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (!(o instanceof Enum)) {
            return -1;
        }
        return lastIndexOfElement((T) o);
    }

    private Object writeReplace() {
        return new EnumEntriesSerializationProxy<>(getEntriesArray());
    }

}
