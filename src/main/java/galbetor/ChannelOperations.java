/*
 * Declares continuation-passing channel operations that send SearchKeyEntity elements and receive
 * elements, all returning untyped Object results.
 */
package galbetor;

import kotlin.coroutines.Continuation;

public interface ChannelOperations {
    Object receiveOrNull(Continuation continuation);

    Object receive(Continuation continuation);

    Object send(SearchKeyEntity element, Continuation continuation);

    Object sendOrNull(SearchKeyEntity element, Continuation continuation);
}
