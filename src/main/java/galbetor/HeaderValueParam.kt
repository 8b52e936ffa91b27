package galbetor

/**
 * Header value param represented as a key-value pair of [name] and [value]. Also holds whether [value] should be escaped.
 */
public class HeaderValueParam(
    public val name: String,
    public val value: String,
    private val escapeValue: Boolean
) {

    /**
     * escapeValue defaults to false.
     */
    public constructor(name: String, value: String) : this(name, value, false)

    override fun equals(other: Any?): Boolean {
        if (other !is HeaderValueParam) return false

        // Name and value compare ignoring case. escapeValue plays no part in equality.
        return other.name.equals(name, ignoreCase = true) && other.value.equals(value, ignoreCase = true)
    }

    override fun hashCode(): Int {
        // Lowercases both parts so that values equal under equals get the same hash.
        var result = name.lowercase().hashCode()
        // This works out to result = 32 × hash(name) + hash(value).
        result += 31 * result + value.lowercase().hashCode()
        return result
    }

    override fun toString(): String {
        return "HeaderValueParam(name=$name, value=$value, escapeValue=$escapeValue)"
    }
}
