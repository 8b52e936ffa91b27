/*
 * A Map that adds a nullable lookup by key.
 */
package galbetor

interface LookupMap<K, V> : Map<K, V> {

    fun lookup(key: K): V?
}
