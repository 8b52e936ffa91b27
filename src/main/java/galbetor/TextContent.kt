/*
 * Encodes the text into bytes once, at construction, and reports their count as the payload
 * length.
 */
package galbetor

class TextContent(
        private val text: String,
        private val contentType: ContentType,
        private val status: StatusCode? = null
) : Payload.BytesPayload() {

    private val bytes: ByteArray = run {
        // If the content type names no charset, UTF-8 is used.
        val charset = getCharset(contentType) ?: Charsets.UTF_8
        if (charset == Charsets.UTF_8) {
            // toByteArray with no argument encodes as UTF-8.
            text.toByteArray()
        } else {
            val encoder = charset.newEncoder()
            CharsetNames.encode(encoder, text, 0, text.length)
        }
    }

    override val length: Long get() = bytes.size.toLong()
    override val sessionInfo: ContentType get() = contentType
    override fun getBytes(): ByteArray = bytes
    /**
     * Only the first 30 characters of the text are shown.
     */
    override fun toString(): String = "TextContent[$sessionInfo] \"${text.take(30)}\""
}
