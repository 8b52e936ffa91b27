/*
 * Holds a representation's base URL, height and width as strings and prints all three.
 */
package galbetor

data class Representation2 constructor(
    val baseUrl: String,
    val height: String,
    private val width: String
) {
    override fun toString(): String =
        "Representation(baseUrl=$baseUrl, height=$height, width=$width)"
}
