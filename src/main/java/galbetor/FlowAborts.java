/*
 * Rethrows the given AbortFlowException unless its owner field refers to the very same object as
 * owner.
 */
package galbetor;

import kotlinx.coroutines.flow.internal.AbortFlowException;

public abstract class FlowAborts {
   public static final void checkOwner(AbortFlowException abortFlowException, Object owner) {
      if (abortFlowException.owner != owner) {
         throw abortFlowException;
      }
   }
}
