/*
 * Wraps an ItemIterable so that it can be iterated only once. The first iterator call atomically
 * takes the stored sequence and clears it. Any later call, even one racing concurrently, finds
 * null and throws IllegalStateException.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class OnceSequence<T> implements ItemIterable<T> {
    private final AtomicReference<ItemIterable<T>> sequence;

    public OnceSequence(ItemIterable<? extends T> sequence) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        this.sequence = new AtomicReference<>((ItemIterable<T>) sequence);
    }

    @Override
    public Iterator<T> iterator() {
        ItemIterable<T> current = this.sequence.getAndSet(null);
        if (current == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        } else {
            return current.iterator();
        }
    }
}
