/*
 * Keeps a private copy of names mapped to value lists and answers StringValues lookups from it.
 * The constructor copies each input list into a map chosen by isCaseInsensitive, and every read
 * goes through that one map. Names and entries come back as unmodifiable views.
 */
package galbetor

import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap

abstract class MultiValueMap3(
    final override val isCaseInsensitive: Boolean,
    inputMap: Map<String, List<String>>
) : StringValues {

    private val values: Map<String, List<String>>

    /**
     * When isCaseInsensitive is set, the map comes from MapFactory.createMap, so key matching
     * follows that map's own rules.
     */
    init {
        // Without isCaseInsensitive, names keep their insertion order.
        @Suppress("UNCHECKED_CAST")
        val map: MutableMap<String, List<String>> = if (isCaseInsensitive) MapFactory.createMap() as MutableMap<String, List<String>> else LinkedHashMap()
        // Copy every value list so later changes to the input do not leak in
        for ((key, value) in inputMap) {
            val size = value.size
            val list = ArrayList<String>(size)
            for (i in 0 until size) {
                list.add(value[i])
            }
            map[key] = list
        }
        values = map
    }

    private fun getValuesFor(name: String) = values[name]

    override fun getAll(name: String): List<String>? = getValuesFor(name)

    /**
     * A name that maps to an empty list returns null here.
     */
    override fun get(name: String): String? = getValuesFor(name)?.firstOrNull()

    override fun entries(): Set<Map.Entry<String, List<String>>> = Collections.unmodifiableSet(values.entries)

    override fun forEach(body: (String, List<String>) -> Unit) {
        for ((key, value) in values) {
            body.invoke(key, value)
        }
    }

    override fun names(): Set<String> = Collections.unmodifiableSet(values.keys)

    override fun isEmpty(): Boolean = values.isEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is StringValues) return false

        // Two instances with the same entries but different case flags are not equal; any other
        // StringValues implementation can still compare equal.
        if (isCaseInsensitive != other.isCaseInsensitive) return false

        return entries() == other.entries()
    }


    override fun hashCode(): Int {
        // Mixes the case flag in with weight 961 so hashing stays consistent with equals.
        return isCaseInsensitive.hashCode() * 31 * 31 + entries().hashCode()
    }
}
