/*
 * Holds a shared zero-length Continuation array; having no elements, it cannot be changed.
 */
package galbetor;

import kotlin.coroutines.Continuation;

public abstract class ContinuationConstants {
    public static final Continuation[] EMPTY = new Continuation[]{};
}
