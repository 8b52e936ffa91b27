/*
 * Rethrows the given abort exception unless its owner field is this exact collector, compared by
 * reference.
 */
package galbetor;

import kotlinx.coroutines.flow.internal.AbortFlowException;

public final class AbortFlowKt {

    public static final void checkOwner(AbortFlowException abortFlowException, FlowCollector<?> flowCollector) {
        if (abortFlowException.owner != flowCollector) {
            throw abortFlowException;
        }
    }
}
