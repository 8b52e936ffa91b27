/*
 * Presents an encoded ParametersBuilder as if it held plain text. Writes encode the name and value
 * before they reach the inner builder. Lookups encode the name and decode what comes back. build
 * and entries decode through the build helper.
 */
package galbetor

internal class ParametersWrapper(encodedParametersBuilder: ParametersBuilder) :
    ParametersBuilder {

    private val builder: ParametersBuilder = encodedParametersBuilder

    /**
     * The flag is read once, when the wrapper is created.
     */
    private val caseInsensitive: Boolean = encodedParametersBuilder.isCaseInsensitive()

    /**
     * Values come back with plus signs turned into spaces, because plusIsSpace is set.
     */
    override fun getAll(name: String): List<String>? =
        builder.getAll(name.encodeName())?.map { it.decodeComponent(plusIsSpace = true) }

    override fun isCaseInsensitive(): Boolean = caseInsensitive


    override fun appendAll(name: String, values: Iterable<String>) {
        builder.appendAll(name.encodeName(), values.map { it.encodeValue() })
    }

    override fun appendAllFrom(stringValues: StringValues) {
        builder.appendAll(stringValues)
    }

    override fun append(name: String, value: String) {
        builder.append(name.encodeName(), value.encodeValue())
    }

    override fun build(): Parameters = build(builder)

    override fun clear() {
        builder.clear()
    }

    override fun contains(name: String): Boolean = builder.contains(name.encodeName())

    /**
     * Each call builds a full decoded Parameters, which copies every pair.
     */
    override fun entries(): Set<Map.Entry<String, List<String>>> = build(builder).entries()

    override fun isEmpty(): Boolean = builder.isEmpty()

    /**
     * Names are decoded without plusIsSpace, unlike the values returned by getAll.
     */
    override fun names(): Set<String> =
        builder.names().map { it.decodeComponent() }.toSet()

}
