/*
 * Declares coroutine-style calls for sessions, keyed lookups, events and LinkEntity submit, update
 * and delete, each taking a Continuation.
 */
package galbetor;

import kotlin.coroutines.Continuation;

public interface RequestApi
{
    Object loadSession(Continuation continuation);
    Object loadByKey(String upperCase, Continuation continuation);
    Object postEvent(String StartSession, String idStr, String LocalDate, long Loaded, Continuation continuation);
    Object submitRequest(LinkEntity entity, Continuation continuation);
    Object updateRequest(LinkEntity entity, Continuation continuation);
    Object deleteRequest(LinkEntity entity, Continuation continuation);
}
