/*
 * Holds the base URL of one media representation, with its height and width kept as strings.
 */
package galbetor

data class Representation(
    val baseUrl: String,
    val height: String,
    val width: String
)
