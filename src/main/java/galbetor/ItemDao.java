/*
 * Declares suspend-style link record access: each method takes a Continuation last and returns
 * Object, covering listing, title search, field or entity insert, update and delete.
 */
package galbetor;

import kotlin.coroutines.Continuation;

public interface ItemDao {
    Object getAll(Continuation continuation);

    Object findByTitle(String query, Continuation continuation);

    Object addRecord(String title, String url, String iconUrl, long dateAdded, Continuation continuation);

    Object insert(LinkEntity2 entity, Continuation continuation);

    Object update(LinkEntity2 entity, Continuation continuation);

    Object delete(LinkEntity2 entity, Continuation continuation);
}
