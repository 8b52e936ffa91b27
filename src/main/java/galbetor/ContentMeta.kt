package galbetor

/**
 * Content type and length of a piece of content.
 */
public data class ContentMeta(
    val contentType: String?,
    val contentLength: Long,
)
