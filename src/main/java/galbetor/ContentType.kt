/*
 * Models a media type as a type, a subtype and header parameters, built either directly or by
 * parsing a header string. The public constructor derives the "type/subtype" value that the
 * private one stores. withParameter returns a new instance that reuses that value, and no member
 * reassigns any state. Equality and hashing ignore case in the type and subtype but compare the
 * parameter lists as they are. The nested objects and the companion hold predefined instances, and
 * the companion's wildcard is what parse returns for blank input or a bare "*".
 */
package galbetor

import io.ktor.http.BadContentTypeFormatException

/**
 * Represents a ContentType header
 */
public class ContentType private constructor(
    public val type: String,
    public val subtype: String,
    value: String,
    params: List<HeaderValueParam>
) : HeaderValueWithParameters(value, params) {

    /**
     * Builds the header value from its parts, e.g. ("text", "plain") gives "text/plain".
     */
    public constructor(
        contentType: String,
        contentSubtype: String,
        parameters: List<HeaderValueParam> = CollectionUtils.emptyList()
    ) : this(contentType, contentSubtype, "$contentType/$contentSubtype", parameters)


    /**
     * Returns a new [ContentType] with the given parameter added.
     * If a parameter with the same name and value is already present, returns the current object.
     * @param name the parameter name
     * @param value the parameter value
     * @return a new [ContentType] object
     */
    public fun withParameter(name: String, value: String): ContentType {
        // Name and value are both compared ignoring case, so adding charset=UTF-8 to a type that
        // already holds Charset=utf-8 returns the same instance.
        if (hasParameter(name, value)) return this

        // Passes this.value rather than rebuilding it, so the new instance keeps the same
        // type/subtype text with the extended parameter list.
        return ContentType(
            type,
            subtype,
            this.value,
            CollectionUtils.plus(params, HeaderValueParam(name, value))
        )
    }

    private fun hasParameter(name: String, value: String): Boolean {
        when (params.size) {
            0 -> return false
            1 -> {
                // no allocation
                val parameter = params[0]
                return parameter.name.equals(name, ignoreCase = true) &&
                        parameter.value.equals(value, ignoreCase = true)
            }
            else -> {
                return params.any {
                    it.name.equals(name, ignoreCase = true) && it.value.equals(value, ignoreCase = true)
                }
            }
        }
    }

    /**
     * Parameter lists are compared with list equality, so the same parameters in a different order
     * make two types unequal even when type and subtype match ignoring case.
     */
    override fun equals(other: Any?): Boolean {
        return (other is ContentType
                && type.equals(other.type, ignoreCase = true)
                && subtype.equals(other.subtype, ignoreCase = true)
                && params == other.params)
    }

    /**
     * Lowercasing keeps the hashes of types that are equal ignoring case the same; the steps work
     * out to 32 * hash(type) + hash(subtype) + 31 * hash(params).
     */
    override fun hashCode(): Int {
        var result = type.lowercase().hashCode()
        result += 31 * result + subtype.lowercase().hashCode()
        result += 31 * params.hashCode()
        return result
    }


    /**
     * Known Application types
     */
    public object Application {
        /**
         * Matches a protobuf content type
         */
        public val Protobuf: ContentType = ContentType("application", "protobuf")
        /**
         * Matches an octet-stream content type
         */
        public val OctetStream: ContentType = ContentType("application", "octet-stream")

        private val Any: ContentType = ContentType("application", "*")
        private val Atom: ContentType = ContentType("application", "atom+xml")
        private val Cbor: ContentType = ContentType("application", "cbor")
        private val Json: ContentType = ContentType("application", "json")
        private val HalJson: ContentType = ContentType("application", "hal+json")
        private val JavaScript: ContentType = ContentType("application", "javascript")
        private val Rss: ContentType = ContentType("application", "rss+xml")
        private val Xml: ContentType = ContentType("application", "xml")
        private val XmlDtd: ContentType = ContentType("application", "xml-dtd")
        private val Zip: ContentType = ContentType("application", "zip")
        private val GZip: ContentType = ContentType("application", "gzip")
        private val FormUrlEncoded: ContentType = ContentType("application", "x-www-form-urlencoded")
        private val Pdf: ContentType = ContentType("application", "pdf")
        private val Xlsx: ContentType =
            ContentType("application", "vnd.openxmlformats-officedocument.spreadsheetml.sheet")
        private val Docx: ContentType =
            ContentType("application", "vnd.openxmlformats-officedocument.wordprocessingml.document")
        private val Pptx: ContentType =
            ContentType("application", "vnd.openxmlformats-officedocument.presentationml.presentation")
        private val Wasm: ContentType = ContentType("application", "wasm")
        private val ProblemJson: ContentType = ContentType("application", "problem+json")
        private val ProblemXml: ContentType = ContentType("application", "problem+xml")
    }

    /**
     * Known Text types
     */
    public object Text {

        /**
         * Matches a text/plain content type
         */
        public val Plain: ContentType = ContentType("text", "plain")

        private val Any: ContentType = ContentType("text", "*")
        private val CSS: ContentType = ContentType("text", "css")
        private val CSV: ContentType = ContentType("text", "csv")
        private val Html: ContentType = ContentType("text", "html")
        private val JavaScript: ContentType = ContentType("text", "javascript")
        private val VCard: ContentType = ContentType("text", "vcard")
        private val Xml: ContentType = ContentType("text", "xml")
        private val EventStream: ContentType = ContentType("text", "event-stream")
    }

    public companion object {
        private val Any = ContentType("*", "*")

        public fun getAny(): ContentType = Any

        /**
         * Parses the string and returns matching ContentType object
         */
        public fun parse(value: String): ContentType {
            if (value.isBlank()) return Any

            // single() throws unless parseHeaderValue yields exactly one item, so input holding
            // several values is rejected.
            val header = parseHeaderValue(value).single()
            val headerValue = header.value

            val slash = headerValue.indexOf('/')

            // A value without a slash is accepted only when it is a lone "*", which maps to the
            // wildcard; "text" alone throws.
            if (slash == -1) {
                if (headerValue.trim() == "*") {
                    return Any
                }
                throw BadContentTypeFormatException(value)
            }

            val type = headerValue.substring(0, slash).trim()

            // An input such as "/json" leaves the type empty and throws.
            if (type.isEmpty()) {
                throw BadContentTypeFormatException(value)
            }

            val subtype = headerValue.substring(slash + 1).trim()
            // Outer spaces were already trimmed, so "text/ plain" passes while "te xt/plain"
            // throws.
            if (type.contains(' ') || subtype.contains(' ')) {
                throw BadContentTypeFormatException(value)
            }

            // "a/b/c" leaves the subtype "b/c", and "text/" leaves it empty; both throw.
            if (subtype.isEmpty() || subtype.contains('/')) {
                throw BadContentTypeFormatException(value)
            }

            // For example, in "text/plain" the slash is at index 4, which gives type "text" and
            // subtype "plain", and the header's parameters are kept.
            return ContentType(type, subtype, header.params)
        }
    }

}
