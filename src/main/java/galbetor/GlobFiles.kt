/*
 * Lists the entries of a directory whose names match a glob pattern.
 */
package galbetor

import java.nio.file.Files
import java.nio.file.Path

public fun Path.listDirectory(glob: String = "*"): List<Path> {
    return Files.newDirectoryStream(this, glob).use { stream ->
        stream.toList()
    }
}
