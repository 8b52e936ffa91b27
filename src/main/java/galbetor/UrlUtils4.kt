package galbetor

/**
 * Drops the query, then takes the text after the last slash: "a/b.mp4?x=1" gives "b.mp4".
 */
fun String.getLastPathSegment(): String {
    return try {
        this.split("?").first().split("/").last()
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}
