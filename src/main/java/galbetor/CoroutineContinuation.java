package galbetor;

/**
 * resumeWith takes an untyped Object, so values and failures share one parameter.
 */
public interface CoroutineContinuation<T> {
    CoroutineContext getContext();
    void resumeWith(Object result);
}
