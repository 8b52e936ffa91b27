/*
 * Stores each name with an ordered list of string values. The backing map comes from
 * MapFactory.createMap() when isCaseInsensitive is set and is an insertion-ordered LinkedHashMap
 * otherwise. All writes pass each value through validateValue and reach their list through
 * getOrPutList. getOrPutList calls onNewName once, when a name's list is first created, so
 * subclasses can check values and track names through these two hooks.
 */
package galbetor

abstract class MultiValueMap2(final override val isCaseInsensitive: Boolean, capacity: Int) :
    MultiValueMap {

    private val map: MutableMap<String, MutableList<String>> =
        if (isCaseInsensitive) MapFactory.createMap() else LinkedHashMap(capacity)

    protected val valueMap: MutableMap<String, MutableList<String>>
        get() = map

    private fun getOrPutList(name: String): MutableList<String> {
        // onNewName runs before the empty list is stored, so the name is not yet in the map while
        // the hook runs.
        return map[name] ?: mutableListOf<String>().also {
            onNewName(name)
            map[name] = it
        }
    }

    /**
     * Returns null both for an unknown name and for a name whose list is empty, as left by
     * appendAll with no values.
     */
    open operator fun get(name: String): String? {
        return getAll(name)?.firstOrNull()
    }

    override fun getAll(name: String): List<String>? {
        return map[name]
    }

    override operator fun contains(name: String): Boolean = map.containsKey(name)

    override fun names(): Set<String> = map.keys
    override val isEmpty: Boolean
        get() = map.isEmpty()

    override fun entries(): Set<Map.Entry<String, List<String>>> {
        return map.entries.unmodifiable()
    }

    override fun clear() {
        map.clear()
    }


    open fun remove(name: String) {
        map.remove(name)
    }
    override fun append(name: String, value: String) {
        validateValue(value)
        getOrPutList(name).add(value)
    }
    /**
     * The list is cleared in place, so a list returned earlier by getAll now holds only the new
     * value.
     */
    open operator fun set(name: String, value: String) {
        validateValue(value)
        val list = getOrPutList(name)
        list.clear()
        list.add(value)
    }
    override fun appendAll(stringValues: StringValues) {
        stringValues.forEach { name, values -> appendAll(name, values) }
    }
    /**
     * Values are checked one at a time, so a failing check leaves the earlier values of this call
     * already added.
     */
    override fun appendAll(name: String, values: Iterable<String>) {
        val list = getOrPutList(name)
        for (v in values) {
            validateValue(v)
            list.add(v)
        }
    }

    /**
     * Called when a new unique [name] is added to this map.
     */
    protected open fun onNewName(name: String) {
    }

    /**
     * Called before a value is inserted into this map.
     */
    protected open fun validateValue(value: String) {
    }

}
