package galbetor

import java.util.NoSuchElementException

internal object MapExtensions {


    // Returns the value for the key; a null value is allowed, a missing key throws
    @JvmStatic
    fun <K, V> getValue(map: Map<K, V>, key: K): Any? = when (map) {
        is LookupMap -> map.lookup(key)
        else -> map[key] ?: if (map.containsKey(key)) null
        else throw NoSuchElementException("Key $key is missing in the map.")
    }
}
