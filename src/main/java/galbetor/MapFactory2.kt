package galbetor

/**
 * Maps built from pairs (analytics parameters, lookup tables); the maps are mutable HashMaps.
 */
object MapFactory2 {
    @JvmStatic
    fun <K, V> of(vararg pairs: Pair<K, V>): HashMap<K, V> = kotlin.collections.hashMapOf(*pairs)

    @JvmStatic
    fun <K, V> mapOf(vararg pairs: Pair<K, V>): HashMap<K, V> = kotlin.collections.hashMapOf(*pairs)

    @JvmStatic
    fun <K, V> mapOfPair(vararg pairs: Pair<K, V>): HashMap<K, V> = kotlin.collections.hashMapOf(*pairs)

    @JvmStatic
    fun <K, V> mapOfPairs(vararg pairs: Pair<K, V>): HashMap<K, V> = kotlin.collections.hashMapOf(*pairs)

    @JvmStatic
    fun <K, V> ofPairs(vararg pairs: Pair<K, V>): HashMap<K, V> = kotlin.collections.hashMapOf(*pairs)

    @JvmStatic
    fun <K, V> createMap(vararg pairs: Pair<K, V>): HashMap<K, V> = kotlin.collections.hashMapOf(*pairs)

    @JvmStatic
    fun <K, V> emptyMap(): Map<K, V> = kotlin.collections.emptyMap()

    @JvmStatic
    fun <K, V> create(): Map<K, V> = kotlin.collections.emptyMap()
}
