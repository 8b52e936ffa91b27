/*
 * Keeps elements in an array-backed binary min-heap ordered by compareTo, so the smallest sits at
 * slot 0. Each element records its own slot through setIndex and its owning heap through bind,
 * which lets remove(T) delete it in place without a search. add puts an element at the end and
 * sifts it up, and removeAt moves the last element into the gap and sifts it whichever way
 * restores order. poll, remove and peekSafe lock on the heap, while add, peek and removeAt take no
 * lock of their own.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public class BinaryHeap<T extends ItemHolder & Comparable<? super T>> {
    private T[] items;
    private volatile int _size = 0;

    /**
     * Allocates four slots on first use and doubles when full: at size 4 with length 4 the array
     * grows to 8.
     */
    private final T[] ensureCapacity() {
        T[] tArr = this.items;
        if (tArr == null) {
            tArr = (T[]) new ItemHolder[4];
            this.items = tArr;
        } else if (size() >= tArr.length) {
            Object[] copyOf = Arrays.copyOf(tArr, size() * 2);
            Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(this, newSize)");
            tArr = (T[]) ((ItemHolder[]) copyOf);
            this.items = tArr;
        }
        return tArr;
    }

    private final void setSize(int i) {
        this._size = i;
    }

    /**
     * Moves slot i down while a child is smaller, using the smaller of children 2i+1 and 2i+2.
     * Equal keys stop the move.
     */
    private final void siftDown(int i) {
        while (true) {
            int child = (i * 2) + 1;
            if (child >= size()) {
                return;
            }
            T[] tArr = this.items;
            Intrinsics.checkNotNull(tArr);
            int rightChild = child + 1;
            if (rightChild < size()) {
                T t = tArr[rightChild];
                Intrinsics.checkNotNull(t);
                Comparable comparable = (Comparable) t;
                T t2 = tArr[child];
                Intrinsics.checkNotNull(t2);
                if (comparable.compareTo(t2) < 0) {
                    child = rightChild;
                }
            }
            T t3 = tArr[i];
            Intrinsics.checkNotNull(t3);
            Comparable comparable2 = (Comparable) t3;
            T t4 = tArr[child];
            Intrinsics.checkNotNull(t4);
            if (comparable2.compareTo(t4) <= 0) {
                return;
            }
            swap(i, child);
            i = child;
        }
    }

    private final void siftUp(int i) {
        while (i > 0) {
            T[] tArr = this.items;
            Intrinsics.checkNotNull(tArr);
            // For i = 5 the parent is (5-1)/2 = 2. The loop ends at the root or once the parent is
            // not larger.
            int parent = (i - 1) / 2;
            T t = tArr[parent];
            Intrinsics.checkNotNull(t);
            Comparable comparable = (Comparable) t;
            T t2 = tArr[i];
            Intrinsics.checkNotNull(t2);
            if (comparable.compareTo(t2) <= 0) {
                return;
            }
            swap(i, parent);
            i = parent;
        }
    }

    private final void swap(int i, int j) {
        T[] tArr = this.items;
        Intrinsics.checkNotNull(tArr);
        T t = tArr[j];
        Intrinsics.checkNotNull(t);
        T t2 = tArr[i];
        Intrinsics.checkNotNull(t2);
        tArr[i] = t;
        tArr[j] = t2;
        // Both elements get their new slots recorded so that remove(T) can still find them.
        t.setIndex(i);
        t2.setIndex(j);
    }

    public final T poll() {
        T t;
        synchronized (this) {
            // An empty heap returns null instead of calling removeAt.
            t = size() > 0 ? removeAt(0) : null;
        }
        return t;
    }

    public final void add(T t) {
        t.bind(this);
        T[] ensureCapacity = ensureCapacity();
        int size = size();
        setSize(size + 1);
        ensureCapacity[size] = t;
        t.setIndex(size);
        siftUp(size);
    }

    public final T peek() {
        T[] tArr = this.items;
        if (tArr != null) {
            // Slot 0 is null once every element has been removed, because removeAt clears the slot
            // it vacates.
            return tArr[0];
        }
        return null;
    }

    public final int size() {
        return this._size;
    }

    public final boolean isEmpty() {
        return size() == 0;
    }

    public final T peekSafe() {
        T peek;
        synchronized (this) {
            peek = peek();
        }
        return peek;
    }

    public final boolean remove(T t) {
        synchronized (this) {
            // An element whose getItem() is null counts as absent, and the heap is left unchanged.
            if (t.getItem() == null) {
                return false;
            }
            removeAt(t.getIndex());
            return true;
        }
    }

    public final T removeAt(int i) {
        T[] tArr = this.items;
        Intrinsics.checkNotNull(tArr);
        // Size drops first, so size() now names the last occupied slot. For size 5 and
        // removeAt(1), slots 1 and 4 swap, and the moved element is then compared with its parent
        // at slot 0 to choose siftUp or siftDown. Removing the last slot needs no swap.
        setSize(size() - 1);
        if (i < size()) {
            swap(i, size());
            int parent = (i - 1) / 2;
            if (i <= 0) {
                siftDown(i);
            } else {
                T t = tArr[i];
                Intrinsics.checkNotNull(t);
                Comparable comparable = (Comparable) t;
                T t2 = tArr[parent];
                Intrinsics.checkNotNull(t2);
                if (comparable.compareTo(t2) < 0) {
                    swap(i, parent);
                    siftUp(parent);
                } else {
                    siftDown(i);
                }
            }
        }
        // The removed element now sits just past the live range. It is unbound, given index -1,
        // and its slot is cleared.
        T t3 = tArr[size()];
        Intrinsics.checkNotNull(t3);
        t3.bind(null);
        t3.setIndex(-1);
        tArr[size()] = null;
        return t3;
    }
}
