/*
 * File helpers over an okio FileSystem: creating an empty file only when the path is absent, and
 * emptying a directory tree depth first while still trying every entry after a failure.
 */
package galbetor;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import okio.FileSystem;
import okio.Path;

public abstract class FileSystemUtils {
    /**
     * Opening and closing a sink leaves a new empty file, and an existing path is not opened at
     * all.
     */
    public static final void createFileIfMissing(FileSystem fileSystem, Path path) throws IOException {
        if (!fileSystem.exists(path)) {
            ActionErrorCode.closeQuietly(fileSystem.sink(path));
        }
    }

    /**
     * Deletes everything under path but leaves path itself, and a missing directory is a silent
     * no-op. The first IOException is kept, later ones are dropped, and it is rethrown unchecked
     * after the loop.
     */
    public static final void deleteRecursively(FileSystem fileSystem, Path path) {
        try {
            List<Path> children;
            try {
                children = fileSystem.list(path);
            } catch (FileNotFoundException e) {
                return;
            }
            IOException iOException = null;
            for (Path path2 : children) {
                try {
                    // Recursing first empties a subdirectory before its delete. An IOException
                    // rethrown by the recursion is still caught below, because the catch matches
                    // the runtime type.
                    if (fileSystem.metadata(path2).isDirectory()) {
                        deleteRecursively(fileSystem, path2);
                    }
                    fileSystem.delete(path2);
                } catch (IOException e) {
                    if (iOException == null) {
                        iOException = e;
                    }
                }
            }
            if (iOException != null) {
                throw iOException;
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
