/*
 * Singleton ParametersResult with no entries; getAll gives null for any name, and equals treats
 * any empty ParametersResult as equal to this object.
 */
package galbetor

internal object EmptyParameters : ParametersResult {
    override fun getAll(name: String): List<String>? = null

    override fun names(): Set<String> = emptySet()

    override fun entries(): Set<Map.Entry<String, List<String>>> = emptySet()

    override fun isEmpty(): Boolean = true

    override val isCaseInsensitive: Boolean = true

    override fun equals(other: Any?): Boolean = other is ParametersResult && other.isEmpty()

    override fun toString(): String = "Parameters ${entries()}"
}
