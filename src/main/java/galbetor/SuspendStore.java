package galbetor;

import kotlin.coroutines.Continuation;

/**
 * Store operations that each take a Continuation as the last argument. All results are untyped
 * Objects.
 */
public interface SuspendStore {

    Object fetch(Continuation continuation);

    Object fetchByKey(String str, Continuation continuation);

    Object putByKey(String str, Object obj, Continuation continuation);

    Object insert(Object obj, Continuation continuation);

    Object update(Object obj, Continuation continuation);

    Object delete(Object obj, Continuation continuation);
}
