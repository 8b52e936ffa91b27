/*
 * Immutable value pairing a content type and MIME type with its Representation list, compared
 * field by field.
 */
package galbetor

data class AdaptationSet(
    val contentType: String,
    val mimeType: String,
    val representations: List<Representation>
)
