/*
 * Flow operator that hands an upstream flow to a collector unchanged. Its base class holds the
 * context, buffer capacity and overflow settings. Changing those settings builds a new instance
 * around the same upstream flow, not a copy of the collected values.
 */
package galbetor;


import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.Unit;

public final class BufferedChannelFlow<T> extends FlowOperator<T, T> {
    public BufferedChannelFlow(Flow<? extends T> flow, CoroutineContext context, int capacity, BufferOverflow overflow) {
        super(flow, context, capacity, overflow);
    }

    /**
     * Default-argument constructor. Bits 2, 4 and 8 of i replace the context, capacity and
     * overflow with EmptyCoroutineContext, -3 and SUSPEND. For example, i = 6 replaces only the
     * context and the capacity.
     */
    public BufferedChannelFlow(Flow flow, CoroutineContext context, int capacity, BufferOverflow overflow, int i, DefaultConstructorMarker marker) {
        this(flow, (i & 2) != 0 ? EmptyCoroutineContext.INSTANCE : context, (i & 4) != 0 ? -3 : capacity, (i & 8) != 0 ? BufferOverflow.SUSPEND : overflow);
    }

    @Override
    protected ChannelFlowBase<T> withContextAndBuffer(CoroutineContext context, int capacity, BufferOverflow overflow) {
        return new BufferedChannelFlow(this.flow, context, capacity, overflow);
    }

    @Override
    protected Object collectInto(FlowCollector<? super T> collector, Continuation<? super Unit> continuation) {
        Object collect = this.flow.collect(collector, continuation);
        // If upstream collection suspends, the suspension marker is passed back so the caller can
        // resume later. Otherwise collection has finished and Unit is returned.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
