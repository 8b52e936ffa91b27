/*
 * Strips any query at the first '?' and returns the text after the last '.' or '/'.
 */
package galbetor

fun String.getFileExtension(): String {
    try {
        return this.split("?").first().split(".").last()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ""
}

fun String.getFileName(): String {
    try {
        return this.split("?").first().split("/").last()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ""
}
