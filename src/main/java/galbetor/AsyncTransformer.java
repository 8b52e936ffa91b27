/*
 * Java view of a Kotlin suspend function taking a task and two integer codes.
 */
package galbetor;


import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface AsyncTransformer<T> {
    Object transform(T task, int status, int action, Continuation<? super Unit> continuation);
}
