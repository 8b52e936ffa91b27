/*
 * Map builders and conversions that return the shared empty map for zero entries, a singleton map
 * for one, and an insertion-ordered LinkedHashMap otherwise. The putAll overloads fill a
 * destination in order, so a later duplicate key overwrites an earlier one.
 */
package galbetor

public fun <K, V> Map<K, V>.getOrImplicitDefault(key: K): V = lookupValue(this, key)

/**
 * One shared instance serves every K and V because it holds no entries.
 */
public fun <K, V> emptyMap(): Map<K, V> = EmptyMap as Map<K, V>

/**
 * Presized from the pair count; a repeated key keeps its last value.
 */
public fun <K, V> hashMapOf(vararg pairs: Pair<K, V>): HashMap<K, V> =
    HashMap<K, V>(mapCapacity(pairs.size)).also { putAll(it, pairs) }

public fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> =
    if (pairs.size > 0) pairs.toMap(LinkedHashMap<K, V>(mapCapacity(pairs.size))) else emptyMap()

/** Returns a new map containing all key-value pairs from the original map except the pair with the given [key]. */
public operator fun <K, V> Map<K, V>.minus(key: K): Map<K, V> {
    return toMutableMap().apply { remove(key) }.optimizeReadOnlyMap()
}

/**
 * With two or more entries the receiver itself is returned, not a copy.
 */
public fun <K, V> Map<K, V>.optimizeReadOnlyMap(): Map<K, V> = when (size) {
    0 -> emptyMap()
    1 -> this.toSingletonMap()
    else -> this
}

public fun <K, V> linkedMapOf(vararg pairs: Pair<K, V>): MutableMap<K, V> =
    LinkedHashMap<K, V>(mapCapacity(pairs.size)).also { putAll(it, pairs) }

/**
 * Entries from the right-hand map win on a key clash, and a new map is built even when both are
 * empty.
 */
public operator fun <K, V> Map<out K, V>.plus(map: Map<out K, V>): Map<K, V> {
    val result = LinkedHashMap<K, V>(this)
    result.putAll(map)
    return result
}

public operator fun <K, V> Map<out K, V>.plus(pair: Pair<K, V>): Map<K, V> {
    // An empty receiver skips the copy and yields a singleton map.
    if (isEmpty()) return singletonMapOf(pair)
    val result = LinkedHashMap<K, V>(this)
    result[pair.first] = pair.second
    return result
}

internal fun <K, V> putAll(m: MutableMap<in K, in V>, pairs: Iterable<Pair<K, V>>) {
    for ((key, value) in pairs) {
        m.put(key, value)
    }
}

internal fun <K, V> putAll(m: MutableMap<in K, in V>, pairs: ResultIterable<Pair<K, V>>) {
    for ((key, value) in pairs) {
        m.put(key, value)
    }
}

internal fun <K, V> putAll(m: MutableMap<in K, in V>, pairs: Array<out Pair<K, V>>) {
    for ((key, value) in pairs) {
        m.put(key, value)
    }
}

public fun <K, V> Map<out K, V>.toMap(): Map<K, V> = when (size) {
    0 -> emptyMap()
    1 -> toSingletonMap()
    else -> toMutableMap()
}

public fun <K, V, M : MutableMap<in K, in V>> ResultIterable<Pair<K, V>>.toMap(destination: M): M {
    putAll(destination, this)
    return destination
}

public fun <K, V> ResultIterable<Pair<K, V>>.toMap(): Map<K, V> = toMap(LinkedHashMap<K, V>()).optimizeReadOnlyMap()

public fun <K, V> Iterable<Pair<K, V>>.toMap(): Map<K, V> {
    if (this is Collection) {
        return when (size) {
            0 -> emptyMap()
            // A List is read by index and other collections by their iterator.
            1 -> singletonMapOf(if (this is List) this[0] else iterator().next())
            else -> toMap(LinkedHashMap<K, V>(mapCapacity(size)))
        }
    }
    // An iterable that is not a Collection has no size, so it fills an unsized map and then
    // shrinks it by entry count.
    return toMap(LinkedHashMap<K, V>()).optimizeReadOnlyMap()
}

public fun <K, V, M : MutableMap<in K, in V>> Iterable<Pair<K, V>>.toMap(destination: M): M {
    putAll(destination, this)
    return destination
}

public fun <K, V, M : MutableMap<in K, in V>> Array<out Pair<K, V>>.toMap(destination: M): M {
    putAll(destination, this)
    return destination
}

public fun <K, V> Array<out Pair<K, V>>.toMap(): Map<K, V> {
    return when (size) {
        0 -> emptyMap()
        1 -> singletonMapOf(this[0])
        else -> toMap(LinkedHashMap<K, V>(mapCapacity(size)))
    }
}

public fun <K, V> Map<out K, V>.toMutableMap(): MutableMap<K, V> = LinkedHashMap(this)
