/*
 * Same shape as AdaptationSet, but its representations list is untyped.
 */
package galbetor

data class AdaptationSetAlt(
    val contentType: String,
    val mimeType: String,
    val representations: List<Any>
)
