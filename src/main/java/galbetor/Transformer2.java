/*
 * Declares a coroutine-style transform with a result limit, an offset and a Continuation.
 */
package galbetor;

import kotlin.coroutines.Continuation;

public interface Transformer2 {
    Object transform(Object input, int maxResults, int offset, Continuation continuation);
}
