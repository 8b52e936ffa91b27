/*
 * A ValueSource that returns one fixed Size2. Two holders are equal exactly when their sizes are
 * equal, and hashCode follows the same rule.
 */
package galbetor

class SizeHolder(
    private val value: Size2,
) : ValueSource {
    override suspend fun getValue() = value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SizeHolder) return false
        return value == other.value
    }

    override fun hashCode() = value.hashCode()
}
