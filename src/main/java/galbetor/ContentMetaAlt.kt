package galbetor

/**
 * Content type and length of a piece of content.
 * */
public data class ContentMetaAlt(
    val contentType: String?,
    val contentLength: Long,
) {
    /**
     * The output names ContentMeta, so logs read the same as for ContentMeta.
     */
    override fun toString(): String =
        "ContentMeta(contentType=$contentType, contentLength=$contentLength)"
}
