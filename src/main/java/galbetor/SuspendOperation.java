/*
 * The JVM shape of a Kotlin suspend function: it takes a task and two ints, plus a trailing
 * Continuation, and returns Object.
 */
package galbetor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SuspendOperation<T extends Object> {
    Object process(T task, int status, int action, Continuation<? super Unit> continuation);
}
