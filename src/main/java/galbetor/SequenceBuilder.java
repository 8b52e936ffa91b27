/*
 * Turns a block that takes an emitter and a continuation into an iterator or an iterable.
 * createIterator makes a GeneratorIterator and gives it the block's first step from
 * OooO00o.OooO0O0, passing the iterator as both of that call's arguments. createSequence calls
 * createIterator again for each iterator() request, so every iteration runs the block from the
 * start.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

import kotlin.coroutines.intrinsics.OooO00o;

class SequenceBuilder {

  public static final <T> Iterator<T> createIterator(
          final BinaryFunction<? super IterableEmitter<? super T>, ? super CoroutineContinuation<? super p14>, ? extends Object> block) {
    Intrinsics.checkNotNullParameter(block, "block");
    GeneratorIterator<T> iterator = new GeneratorIterator<T>();
    iterator.setNextStep(OooO00o.OooO0O0(block, iterator, iterator));
    return iterator;
  }

  public static <T> ItemIterable<T> createSequence(final BinaryFunction<? super IterableEmitter<? super T>, ? super CoroutineContinuation<? super p14>, ? extends Object> block) {
    Intrinsics.checkNotNullParameter(block, "block");
    return new ItemIterable<T>() {
      @Override
      public Iterator<T> iterator() {
        return createIterator(block);
      }
    };
  }
}
