package galbetor;

import kotlin.coroutines.Continuation;

/**
 * Keyed lookup, update and delete of the icon rows; results are untyped Objects.
 */
public interface SourceMarker {

    Object fetchByKey(String key, Continuation continuation);

    Object update(Object entity, Continuation continuation);

    Object delete(Object entity, Continuation continuation);
}
