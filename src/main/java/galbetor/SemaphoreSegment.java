/*
 * A Segment whose slots live in an AtomicReferenceArray sized by
 * SemaphoreConstants.getSegmentSize(), the same value getSegmentSize reports. On cancellation, the
 * slot at the given index is overwritten with the shared cancelled marker before addPointer is
 * called.
 */
package galbetor;

import java.util.concurrent.atomic.AtomicReferenceArray;

final class SemaphoreSegment extends Segment {
    private final AtomicReferenceArray slots = new AtomicReferenceArray(SemaphoreConstants.getSegmentSize());

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
    }

    @Override
    public int getSegmentSize() {
        return SemaphoreConstants.getSegmentSize();
    }

    @Override
    public void onCancellation(int index, Throwable cause, kotlin.coroutines.CoroutineContext context) {
        BracketedString bracketedString = SemaphoreConstants.getCancelledMarker();
        getSlots().set(index, bracketedString);
        addPointer();
    }

    public final AtomicReferenceArray getSlots() {
        return this.slots;
    }

    @Override
    public String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + ']';
    }
}
