/*
 * Immutable pair of an int position and a value, with equality, hashing and text built from both
 * fields.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

public final class IndexedValue<T> {
    private final int index;
    private final T value;

    public IndexedValue(int index, T value) {
        this.index = index;
        this.value = value;
    }

    public final int getIndex() {
        return this.index;
    }

    public final T getValue() {
        return this.value;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IndexedValue)) {
            return false;
        }
        IndexedValue other2 = (IndexedValue) other;
        if (this.index != other2.index) {
            return false;
        }
        // Intrinsics.areEqual is null-safe, so two null values count as equal and a null never
        // equals a non-null value.
        if (!Intrinsics.areEqual(this.value, other2.value)) {
            return false;
        }
        return true;
    }

    /**
     * The index hash is the index itself, so index 2 with a null value gives 2 * 31 + 0 = 62.
     */
    public int hashCode() {
        int intValue = Integer.valueOf(this.index).hashCode();
        T t = this.value;
        return (intValue * 31) + (t != null ? t.hashCode() : 0);
    }

    public String toString() {
        return "IndexedValue(index=" + this.index + ", value=" + this.value + ')';
    }
}
