/*
 * Declares offer, tryReceive, and a trySend that takes a prepare operation.
 */
package galbetor;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public interface ChannelOps<E> {
   void offer(E e);

   Object tryReceive();

   BracketedText trySend(E e, LockFreeLinkedListNode.PrepareOp op);
}
