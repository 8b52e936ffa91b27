package galbetor;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Extension functions for File I/O operations.
 */
public final class FileIoKt extends FileUtilsBase {

    /**
     * Copies a file to the target.
     *
     * @param defaultsMask Bits selecting arguments that take their default value
     */
    public static File copyTo(File file, File target, boolean overwrite, int bufferSize, int defaultsMask,
            Object marker) throws IOException {
        // Passes defaultsMask and marker through unchanged, so the rules for default arguments are
        // those of FileUtilsBase.copyTo.
        return FileUtilsBase.copyTo(file, target, overwrite, bufferSize, defaultsMask, marker);
    }

    /**
     * Reads the contents of a file as a string.
     *
     * @param charset      The charset to use for decoding
     * @param defaultsMask Bits selecting arguments that take their default value
     * @return The file contents as a string
     */
    public static String readText(File file, Charset charset, int defaultsMask, Object marker) {
        // Forwards all arguments unchanged. Charset defaults and read errors follow
        // FileTextIo.readText.
        return FileTextIo.readText(file, charset, defaultsMask, marker);
    }

    /**
     * Writes text to a file.
     *
     * @param text         The text content to write
     * @param charset      The charset to use for encoding
     * @param defaultsMask Bits selecting arguments that take their default value
     */
    public static void writeText(File file, String text, Charset charset, int defaultsMask, Object marker)
            throws IOException {
        // Forwards all arguments unchanged. Overwriting and write errors follow
        // FileTextIo.writeText.
        FileTextIo.writeText(file, text, charset, defaultsMask, marker);
    }

    /**
     * Recursively deletes a file or directory and all its contents.
     */
    public static boolean deleteRecursively(File file) {
        return FileUtilsBase.deleteRecursively(file);
    }

    /**
     * Gets the file name without its extension.
     */
    public static String getFileBaseName(File file) {
        return FileUtilsBase.getFileBaseName(file);
    }

}
