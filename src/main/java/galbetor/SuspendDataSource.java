package galbetor;

/**
 * Callback-driven store for T values, with lookup and put by string key.
 */
public interface SuspendDataSource<T> {
	Object clear(SuspendCallback callback);

	Object findByKey(String key, SuspendCallback callback);

	Object loadAll(SuspendCallback callback);

	Object put(String key, T value, SuspendCallback callback);

	Object remove(T value, SuspendCallback callback);

	Object save(T value, SuspendCallback callback);

	Object update(T value, SuspendCallback callback);
}
