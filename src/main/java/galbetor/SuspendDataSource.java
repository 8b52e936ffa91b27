/*
 * Key-value store contract in Kotlin suspend-function style: each operation takes a Continuation
 * as its last argument and returns Object, so an implementation can suspend or return a result
 * directly.
 */
package galbetor;

import kotlin.coroutines.Continuation;

public interface SuspendDataSource<T> {
	Object clear(Continuation callback);

	Object findByKey(String key, Continuation callback);

	Object loadAll(Continuation callback);

	Object put(String key, T value, Continuation callback);

	Object remove(T value, Continuation callback);

	Object save(T value, Continuation callback);

	Object update(T value, Continuation callback);
}
