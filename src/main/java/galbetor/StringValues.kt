/*
 * Describes a multimap from string names to value lists. get returns the first value and forEach
 * walks entries(). Implementations supply the rest.
 */
package galbetor

interface StringValues {
    fun getAll(name: String): List<String>?

    val isCaseInsensitive: Boolean

    fun forEach(body: (String, List<String>) -> Unit) {
        for ((key, value) in entries()) {
            body.invoke(key, value)
        }
    }

    fun entries(): Set<Map.Entry<String, List<String>>>

    fun get(name: String): String? = getAll(name)?.firstOrNull()

    fun isEmpty(): Boolean

    fun names(): Set<String>
}
