/*
 * Adapts a SendChannel to FlowCollector by passing each emitted value and the caller's
 * continuation straight to send.
 */
package galbetor;


import kotlinx.coroutines.channels.SendChannel;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.OooO00o;
import kotlin.Unit;

public final class FlowCollectorAdapter<T> implements FlowCollector<T> {
    private final SendChannel<T> collector;

    public FlowCollectorAdapter(SendChannel<? super T> channel) {
        this.collector = (SendChannel<T>) channel;
    }

    @Override
    public Object emit(T value, Continuation<? super Unit> completion) {
        Object result = this.collector.send(value, completion);
        // The same object as OooO00o.OooO0Oo() is returned as is; any other send result becomes
        // Unit.INSTANCE.
        return result == OooO00o.OooO0Oo() ? result : Unit.INSTANCE;
    }
}
