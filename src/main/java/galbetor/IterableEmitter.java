/*
 * Abstract emitter in coroutine style: subclasses supply single-item and iterator emission, and
 * emitAll feeds an iterable's iterator to emitIterator.
 */
package galbetor;

import kotlin.Unit;

import java.util.Iterator;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;

public abstract class IterableEmitter<T> {
  public abstract Object emit(T t, CoroutineContinuation<? super Unit> coroutineContinuation);

  public abstract Object emitIterator(Iterator<? extends T> iterator, CoroutineContinuation<? super Unit> coroutineContinuation);

  public final Object emitAll(ItemIterable<? extends T> iterable, CoroutineContinuation<? super Unit> coroutineContinuation) {
    Object emitIterator = emitIterator(iterable.iterator(), coroutineContinuation);
    // The suspension marker is passed back unchanged so the caller suspends. Any other result
    // means emission finished and becomes Unit.
    if (emitIterator == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return emitIterator;
    }
    return Unit.INSTANCE;
  }
}
