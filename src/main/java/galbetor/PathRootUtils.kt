/*
 * Measures the root prefix of a path using the platform separator, and exposes File.isAbsolutePath
 * as true when that prefix is non-empty.
 */
package galbetor

import java.io.File

/**
 * Returns the length of the file system root of the path, or 0 if it has none.
 */
private fun getRootLength(path: String): Int {
    val separatorChar = File.separatorChar

    val slash = path.indexOf(separatorChar, 0)
    // With '/' as separator, "/a/b" gives 1, "//srv/share/a" gives 12 (just past the share's
    // separator), and "c:/x" gives 3.
    if (slash == 0) {
        if (path.length > 1 && path[1] == separatorChar) {
            val nextSlash = path.indexOf(separatorChar, 2)
            if (nextSlash >= 0) {
                val afterNextSlash = path.indexOf(separatorChar, nextSlash + 1)
                if (afterNextSlash >= 0) {
                    return afterNextSlash + 1
                }
                return path.length
            }
        }

        return 1
    }
    if (slash > 0 && path[slash - 1] == ':') {
        return slash + 1
    }

    if (slash == -1 && path.contains(':'))
        return path.length

    return 0
}

val File.isAbsolutePath: Boolean
    get() = getRootLength(path) > 0
