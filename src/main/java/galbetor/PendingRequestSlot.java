/*
 * A slot that one collector holds inside a BufferedFlow. A requestId of -1 marks the slot as free,
 * and any value of 0 or more means it is taken. tryAcquire must succeed before release.
 */
package galbetor;

public final class PendingRequestSlot extends FlowSlot<BufferedFlow<?>> {
    public CoroutineContinuation<? super UnitValue> pendingContinuation;
    public long requestId = -1;

    @Override
    public boolean tryAcquire(BufferedFlow<?> slotAllocator) {
        // A slot that is already taken turns down a second acquire instead of overwriting its
        // index.
        if (requestId >= 0) {
            return false;
        }
        requestId = slotAllocator.nextCollectorIndex();
        return true;
    }

    @Override
    public CoroutineContinuation<UnitValue>[] release(BufferedFlow<?> slotAllocator) {
        // The index is read before the reset, so the allocator gets the held index rather than -1;
        // the continuations it returns go to the caller.
        long index = requestId;
        requestId = -1L;
        pendingContinuation = null;
        return slotAllocator.releaseCollectorIndex(index);
    }
}
