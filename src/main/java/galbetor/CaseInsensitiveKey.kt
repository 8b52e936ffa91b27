package galbetor

/**
 * A [String] wrapper whose equality and hash code ignore case.
 */
class CaseInsensitiveKey(
    /** The original string exactly as given (case preserved, used for display). */
    val content: String,
) {

    /** Hash of the lowercased content, computed once. */
    private val hash: Int = content.lowercase().hashCode()

    override fun equals(other: Any?): Boolean {
        // Only another CaseInsensitiveKey can be equal; a plain String with the same text is not.
        val key = other as? CaseInsensitiveKey ?: return false
        return key.content.equals(content, ignoreCase = true)
    }

    override fun hashCode(): Int = hash

    override fun toString(): String = content
}
