package galbetor;

import kotlin.coroutines.Continuation;

/**
 * Keyed lookup, update and delete of the icon rows; results are untyped Objects.
 */
public interface SourceMarker {

    Object fetchByKey(String str, Continuation continuation);

    Object update(Object obj, Continuation continuation);

    Object delete(Object obj, Continuation continuation);
}
