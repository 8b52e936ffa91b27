/*
 * Declares four methods that each take a Kotlin Continuation and return Object; two of them also
 * take a SearchKeyEntity2 first.
 */
package galbetor;

import kotlin.coroutines.Continuation;

public interface ResultHandler {

    Object handle(Continuation paramContinuation);

    Object handleOther(Continuation paramContinuation);

    Object handleWith(SearchKeyEntity2 paramSearchKeyEntity2, Continuation paramContinuation);

    Object handleWithOther(SearchKeyEntity2 paramSearchKeyEntity2, Continuation paramContinuation);
}
