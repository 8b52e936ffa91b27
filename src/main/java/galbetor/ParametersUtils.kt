/*
 * Copies name-value pairs between builders while converting their encoding: appendAllRaw decodes
 * and appendAllValues encodes. build yields decoded Parameters, and toBuilder yields an encoded
 * builder.
 */
package galbetor

fun StringValuesBuilder.appendAll(b: StringValues) = appendAllValues(b)

/**
 * Values are decoded with plusIsSpace and names without it. A name whose getAll is null is still
 * appended, with no values.
 */
private fun StringValuesBuilder.appendAllRaw(b: StringValuesBuilder) {
    b.names().forEach { name ->
        appendAll(name.decodeComponent(), (b.getAll(name) ?: emptyList()).map { it.decodeComponent(plusIsSpace = true) })
    }
}

private fun StringValuesBuilder.appendAllValues(b: StringValues) {
    b.names().forEach { name ->
        appendAll(
            name.encodeName(),
            (b.getAll(name) ?: emptyList()).map { it.encodeValue() })
    }
}

internal fun build(parameters: StringValuesBuilder): Parameters = newParametersBuilder().also { pf -> pf.appendAllRaw(parameters) }.build()

internal fun toBuilder(parameters: StringValues): ParametersBuilder = newParametersBuilder().also { pf -> pf.appendAllValues(parameters) }
