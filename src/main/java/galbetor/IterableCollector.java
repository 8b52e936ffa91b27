/*
 * Abstract collector whose emitIterable feeds an iterable's iterator to emitAll. It returns
 * emitAll's result only when that result is the sentinel from a kotlin.coroutines.intrinsics call,
 * and Unit otherwise.
 */
package galbetor;

import kotlin.Unit;

import java.util.Iterator;
import kotlin.Unit;

public abstract class IterableCollector {
    public abstract Object emit(Object obj, Continuation continuation);

    public abstract Object emitAll(Iterator it, Continuation continuation);

    public final Object emitIterable(ResultIterable iterable, Continuation continuation) {
        Object invoke = emitAll(iterable.iterator(), continuation);
        return invoke == kotlin.coroutines.intrinsics.OooO00o.OooO0o() ? invoke : Unit.INSTANCE;
    }
}
