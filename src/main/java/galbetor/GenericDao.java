/*
 * Declares a generic data-access contract in which every method takes a Kotlin Continuation typed
 * to its result and returns Object, covering reads in full or by key, a snapshot fetch, inserts,
 * updates and deletes.
 */
package galbetor;

import kotlin.Unit;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface GenericDao<T> {

    Object getAll(Continuation<? super List<? extends T>> continuation);

    Object getByKey(String key, Continuation<? super T> continuation);

    Object fetchSnapshot(Continuation<? super Unit> continuation);

    Object update(T entity, Continuation<? super Integer> continuation);

    Object insert(T entity, Continuation<? super Long> continuation);

    Object updateFor(String key, T entity, Continuation<? super Integer> continuation);

    Object delete(T entity, Continuation<? super Integer> continuation);
}
