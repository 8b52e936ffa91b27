/*
 * Singleton ScopeHolder with no names or entries; getAll returns null for every name, and toString
 * prints an empty set.
 */
package galbetor

internal object EmptyHeaders : ScopeHolder {

    override fun names(): Set<String> = emptySet()

    override fun entries(): Set<Map.Entry<String, List<String>>> = emptySet()

    override fun getAll(name: String): List<String>? = null

    override val isCaseInsensitive: Boolean get() = true

    override fun isEmpty(): Boolean = true

    override fun toString(): String = "Headers ${entries()}"
}
