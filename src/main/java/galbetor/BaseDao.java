package galbetor;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Common suspending data access operations for an entity type.
 *
 * @param <T> The entity type associated with this DAO.
 */
public interface BaseDao<T> {

    /**
     * Inserts an item into the database.
     *
     * @param item         The item to be inserted.
     * @param continuation Receives the result of the insertion.
     */
    Object insert(T item, Continuation<? super Long> continuation);

    /**
     * Updates an existing item in the database.
     *
     * @param item         The item to be updated.
     * @param continuation Receives the result of the update.
     */
    Object update(T item, Continuation<? super Integer> continuation);

    /**
     * Deletes an item from the database.
     *
     * @param item         The item to be deleted.
     * @param continuation Receives the result of the deletion.
     */
    Object delete(T item, Continuation<? super Integer> continuation);

    /**
     * Retrieves all items from the database.
     *
     * @param continuation Receives the list of items.
     */
    Object getAll(Continuation<? super List<? extends T>> continuation);

    /**
     * Deletes all items from the database.
     *
     * @param continuation Resumed when the deletion is complete.
     */
    Object deleteAll(Continuation<? super Unit> continuation);

    /**
     * Finds the item stored under the given key.
     *
     * @param key          The key to look up.
     * @param continuation Receives the item found.
     */
    Object findByKey(String key, Continuation<? super T> continuation);

    /**
     * Updates the item stored under the given key.
     *
     * @param key          The key of the item.
     * @param item         The new item.
     * @param continuation Receives the result of the update.
     */
    Object updateByKey(String key, T item, Continuation<? super Integer> continuation);
}
