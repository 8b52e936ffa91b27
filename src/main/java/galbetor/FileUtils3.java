/*
 * Deletes files and whole directory trees. deleteContents lists a directory and calls deleteFile
 * on each child, and deleteFile hands directories to forceDelete. forceDelete empties a directory
 * through deleteContents unless it is a symbolic link and then removes the directory itself, so
 * the three methods recurse down the tree. Checked IOExceptions are rethrown through sneakyThrow,
 * so deleteContents and deleteFile can throw them without declaring them. deleteQuietly swallows
 * every failure and reports only a boolean.
 */
package galbetor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class FileUtils3 {
    public static void deleteContents(File file) {
        try {
            // Holds the latest child failure; deletion goes on past errors, and only the last one
            // is rethrown once every child has been tried.
            IOException e = null;
            for (File child : listFilesOrThrow(file)) {
                try {
                    // deleteFile throws IOException without declaring it; this keeps the catch below legal
                    if (false) {
                        throw (IOException) null;
                    }
                    deleteFile(child);
                } catch (IOException caught) {
                    e = caught;
                }
            }
            if (e != null) {
                throw e;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static void forceDelete(File file) throws IOException {
        if (file.exists()) {
            // A symlinked directory is removed as a link only, so the contents of its target stay
            // in place.
            if (file.isDirectory() && !isSymlink(file)) {
                deleteContents(file);
            }
            if (file.delete()) {
                return;
            }
            throw new IOException("Unable to delete directory " + file + ".");
        }
    }

    public static boolean deleteQuietly(File file) {
        if (file == null) {
            return false;
        }
        try {
            // Failures while emptying are ignored so that the final delete is still attempted; its
            // boolean is the only result.
            if (file.isDirectory()) {
                deleteContents(file);
            }
        } catch (Exception e) {
        }
        try {
            return file.delete();
        } catch (Exception e) {
            return false;
        }
    }

    public static void deleteFile(File file) {
        try {
            if (file.isDirectory()) {
                forceDelete(file);
                return;
            }
            // Existence is read before the delete so that a failure can be told apart: a missing
            // file gives FileNotFoundException, a present one gives IOException.
            boolean exists = file.exists();
            if (file.delete()) {
                return;
            }
            if (!exists) {
                throw new FileNotFoundException("File does not exist: " + file);
            }
            throw new IOException("Unable to delete file: " + file);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static File[] listFilesOrThrow(File file) {
        try {
            if (!file.exists()) {
                throw new IllegalArgumentException(file + " does not exist");
            } else if (!file.isDirectory()) {
                throw new IllegalArgumentException(file + " is not a directory");
            } else {
                File[] listFiles = file.listFiles();
                // listFiles returns null on an I/O error, and that null is turned into an
                // IOException.
                if (listFiles != null) {
                    return listFiles;
                }
                throw new IOException("Failed to list contents of " + file);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static boolean isSymlink(File file) throws IOException {
        File fileInCanonicalDir;
        if (file == null) {
            throw new NullPointerException("File must not be null");
        } else if (file.getParent() == null) {
            fileInCanonicalDir = file;
        } else {
            File canonicalFile = file.getParentFile().getCanonicalFile();
            fileInCanonicalDir = new File(canonicalFile, file.getName());
        }
        // Only the parent is canonicalised in fileInCanonicalDir, so a difference after resolving
        // the full path means the last component is a link; for example a/b pointing to c resolves
        // to a/c rather than a/b.
        return !file.getCanonicalFile().equals(fileInCanonicalDir.getAbsoluteFile());
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
