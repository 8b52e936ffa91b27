package galbetor;

import kotlin.coroutines.Continuation;

public interface Collector2 {
    /**
     * Emits one value, passing the caller's Continuation through.
     */
    Object emit(Object value, Continuation completion);
}
