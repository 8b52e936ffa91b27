package galbetor

/**
 * The query is dropped first, so "a/b.mp4?x=1" gives "mp4"; a name without a dot returns the whole
 * string.
 */
fun String.getFileExtension(): String {
    return try {
        this.split("?").first().split(".").last()
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

/**
 * "a/b.mp4?x=1" gives "b.mp4"; a trailing slash gives "".
 */
fun String.getLastPathSegment(): String {
    return try {
        this.split("?").first().split("/").last()
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}
