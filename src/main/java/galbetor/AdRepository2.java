/*
 * Kotlin suspend-style calls seen from Java: load or fetch by IconEntity, or load by id.
 */
package galbetor;

import kotlin.coroutines.Continuation;

public interface AdRepository2 {

    Object load(IconEntity entity, Continuation continuation);

    Object loadById(String id, Continuation continuation);

    Object fetch(IconEntity entity, Continuation continuation);

}
