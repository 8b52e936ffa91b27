/*
 * Index-addressed object store backed by an AtomicReferenceArray that grows when a write lands
 * past its end. Reads past the end return null instead of throwing.
 */
package galbetor;

import java.util.concurrent.atomic.AtomicReferenceArray;

import org.jetbrains.annotations.NotNull;

public final class GrowableArray {
    @NotNull
    private volatile AtomicReferenceArray<Object> array;

    public GrowableArray(int i) {
        this.array = new AtomicReferenceArray<>(i);
    }

    public final int getSize() {
        return this.array.length();
    }

    public final Object getItem(int i) {
        // The volatile field is read once, so the bound check and the get use the same array even
        // if a concurrent write swaps it.
        AtomicReferenceArray<Object> arrayRef = this.array;
        if (i < arrayRef.length()) {
            return arrayRef.get(i);
        }
        return null;
    }

    public final void setItem(int i, Object value) {
        AtomicReferenceArray<Object> oldRef = this.array;
        int length = oldRef.length();
        if (i < length) {
            oldRef.set(i, value);
            return;
        }
        // The new size is the larger of i+1 and double the length: length 4 and index 9 give 10,
        // and length 0 and index 0 give 1.
        int maxIndex = Math.max(i + 1, length * 2);
        AtomicReferenceArray<Object> newRef = new AtomicReferenceArray<>(maxIndex);
        for (int j = 0; j < length; j++) {
            newRef.set(j, oldRef.get(j));
        }
        newRef.set(i, value);
        // The new array is published only after copying and storing, so readers keep seeing the
        // old array until this assignment.
        this.array = newRef;
    }
}
