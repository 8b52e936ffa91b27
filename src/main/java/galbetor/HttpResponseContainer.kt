/*
 * Pairs a response object with the type it is expected to have.
 */
package galbetor

public class HttpResponseContainer(
    public val expectedType: TypeInfo,
    public val response: Any
) {
    /**
     * Lets destructuring read the response as the second component.
     */
    @Suppress("UNUSED")
    public operator fun component2(): Any = response

    override fun toString(): String = "HttpResponseContainer(expectedType=$expectedType, response=$response)"

    /**
     * Combines the same two fields that equals compares, as 31 * hash(expectedType) +
     * hash(response), so equal containers hash alike.
     */
    override fun hashCode(): Int {
        var result = expectedType.hashCode()
        result = result * 31 + response.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HttpResponseContainer) return false

        if (expectedType != other.expectedType) return false
        if (response != other.response) return false

        return true
    }
}
