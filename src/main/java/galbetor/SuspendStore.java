/*
 * Store in suspend form: each method takes a Continuation and returns Object. It covers a plain
 * fetch, keyed fetch and put, and insert, update and delete.
 */
package galbetor;

import kotlin.coroutines.Continuation;

public interface SuspendStore {

    Object fetch(Continuation continuation);

    Object fetchByKey(String key, Continuation continuation);

    Object putByKey(String key, Object entity, Continuation continuation);

    Object insert(Object entity, Continuation continuation);

    Object update(Object entity, Continuation continuation);

    Object delete(Object entity, Continuation continuation);
}
