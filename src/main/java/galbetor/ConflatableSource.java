/*
 * Declares a Flow that can be fused with a context, a buffer capacity and an overflow policy, plus
 * a helper that fills in defaults. In fuseWithDefaults, bits 1, 2 and 4 of mask select the empty
 * context, capacity -3 and SUSPEND in place of the passed values. A non-null marker is rejected
 * with UnsupportedOperationException.
 */
package galbetor;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

public interface ConflatableSource<T> extends Flow<T> {
    Flow<T> fuse(CoroutineContext context, int capacity,
                 BufferOverflow onBufferOverflow);

    final class FuseDefaults {
        public static Flow fuseWithDefaults(ConflatableSource source, CoroutineContext context, int capacity, BufferOverflow bufferOverflow, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fuse");
            }
            CoroutineContext resolvedContext = (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context;
            int resolvedCapacity = (mask & 2) != 0 ? -3 : capacity;
            BufferOverflow resolvedOverflow = (mask & 4) != 0 ? BufferOverflow.SUSPEND : bufferOverflow;
            return source.fuse(resolvedContext, resolvedCapacity, resolvedOverflow);
        }
    }
}
