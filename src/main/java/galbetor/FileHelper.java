package galbetor;

import java.io.File;

/**
 * Thin wrapper around java.io.File operations.
 */
class FileHelper {

    /**
     * Checks if a specified file exists in the filesystem.
     *
     * @param file the file object to check for existence
     * @return true if the file or directory exists, false otherwise
     */
    public boolean fileExists(File file) {
        // Passing a null file throws NullPointerException.
        return file.exists();
    }

    /**
     * Converts a string path into a File object.
     *
     * @param path the file system path as a string
     * @return a File object representing the given path
     */
    public File toFile(String path) {
        // Does not touch the disk, and the path need not exist.
        return new File(path);
    }

    /**
     * Returns the length of the file in bytes.
     *
     * @param file the file object whose length is to be determined
     * @return the length of the file in bytes, or 0 if the file does not exist
     */
    public long getFileLength(File file) {
        // File.length also gives 0 on I/O errors, and its result for directories is unspecified.
        return file.length();
    }
}
