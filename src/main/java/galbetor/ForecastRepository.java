package galbetor;

import kotlin.coroutines.Continuation;

/**
 * Favicon rows by domain: lookup, save and removal.
 */
public interface ForecastRepository {

    Object findByDomain(String domain, Continuation<? super IconEntity> continuation);

    Object saveEntity(IconEntity entity, Continuation<? super Long> continuation);

    Object removeEntity(IconEntity entity, Continuation<? super Integer> continuation);
}
