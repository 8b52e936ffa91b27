/*
 * A JSON primitive whose text is the body's toString and whose string flag is fixed at
 * construction. Equality and hashing use both the flag and the text, so an unquoted 42 and a
 * quoted 42 are unequal. toString writes the text through printQuoted only when the flag is set.
 */
package galbetor

import kotlinx.serialization.json.JsonPrimitive

class JsonLiteral(body: Any, private val quoted: Boolean) : JsonPrimitive() {
    override val content: String = body.toString()

    override val isString: Boolean
        get() = quoted

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as JsonLiteral

        if (isString != other.isString) return false
        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isString.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String =
        if (isString) buildString { printQuoted(content) } else content
}
