/*
 * Generic store contract with three write methods, each taking a key and a value.
 */
package galbetor;

public interface KeyValueStore {
   <T> void save(String key, T value);

   <T> void put(String key, T value);

   <T> void replace(String key, T value);
}
