package galbetor

import java.nio.charset.Charset

/**
 * Retrieves the charset parameter, or `null` if it is missing or the charset is not supported.
 */
public fun HeaderValueWithParameters.charset(): Charset? = getParameter("charset")?.let {
    // IllegalCharsetNameException and UnsupportedCharsetException both extend
    // IllegalArgumentException, so unknown or malformed names give null.
    try {
        Charset.forName(it)
    } catch (_: IllegalArgumentException) {
        null
    }
}

/**
 * Returns this content type with a charset parameter for [charset] added.
 */
public fun ContentType.withCharset(charset: Charset): ContentType = withParameter(
    "charset",
    CharsetNames.name(charset)
)
