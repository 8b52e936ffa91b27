/*
 * Copies a map's entries into key-value pairs in iteration order, with shortcuts for empty and
 * single-entry maps.
 */
package galbetor

internal fun <K, V> Map<K, V>.toPairList(): List<Pair<K, V>> = when (size) {
    0 -> emptyList()
    1 -> with(iterator().next()) { listOf(key to value) }
    else -> ArrayList<Pair<K, V>>(size).apply {
        for (item in this@toPairList) {
            add(item.key to item.value)
        }
    }
}
