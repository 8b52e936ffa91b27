/*
 * Contract for a store read and removed by int keys, with typed lookups.
 */
package galbetor;

public interface DataStore2 {
	void clear();
	<T> T get(int key, Class<T> type);
	<T> T getOrDefault(int key, Class<T> type);
	<T> void put(T data);
	void remove(int key);
}
