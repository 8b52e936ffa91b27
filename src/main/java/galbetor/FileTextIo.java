/*
 * Reads and writes whole files as text or bytes. Text is decoded or encoded with a caller-given
 * charset, and the $default variants substitute UTF-8 when a mask bit is set. Every stream is
 * closed through CloseUtils.closeQuietly on both the success and failure paths. The reader passes
 * the first failure to the close call before propagating it. readText sends any Throwable through
 * rethrow$, so checked exceptions escape without a throws clause.
 */
package galbetor;


import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

class FileTextIo extends ActivityHelper {

    /**
     * Bit 1 of mask selects UTF-8 in place of charset; marker is ignored.
     */
    public static String readText$default(File file, Charset charset, int mask, Object marker) {
        if ((mask & 1) != 0) {
            charset = Charsets.UTF_8;
        }
        return readText(file, charset);
    }

    /**
     * Opens a reader over the file, reads it to the end through TextStreams, and closes it before
     * returning the text.
     */
    public static final String readText(File file, Charset charset) {
        try {
            Intrinsics.checkNotNullParameter(file, "<this>");
            Intrinsics.checkNotNullParameter(charset, "charset");
            InputStreamReader reader = new InputStreamReader(new FileInputStream(file), charset);
            String text;
            try {
                text = TextStreams.readText(reader);
            } catch (Throwable e) {
                try {
                    // Rethrowing inside try/finally runs closeQuietly with the original exception
                    // before it propagates.
                    throw e;
                } finally {
                    CloseUtils.closeQuietly(reader, e);
                }
            }
            // Success path closes with null, because there is no earlier failure to pass along.
            CloseUtils.closeQuietly(reader, null);
            return text;
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * Bit 2 of mask selects UTF-8 in place of charset; marker is ignored.
     */
    public static void writeText$default(File file, String text, Charset charset, int mask, Object marker) throws IOException {
        if ((mask & 2) != 0) {
            charset = Charsets.UTF_8;
        }
        writeText(file, text, charset);
    }

    /**
     * FileOutputStream(file) creates the file or truncates an existing one, so the array replaces
     * all previous contents.
     */
    public static final void writeBytes(File file, byte[] array) throws IOException {
        Intrinsics.checkNotNullParameter(file, "<this>");
        Intrinsics.checkNotNullParameter(array, "array");
        FileOutputStream output = new FileOutputStream(file);
        try {
            output.write(array);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseUtils.closeQuietly(output, e);
            }
        }
        CloseUtils.closeQuietly(output, null);
    }

    /**
     * Encodes the whole string with charset in memory, then hands the bytes to writeBytes.
     */
    public static final void writeText(File file, String text, Charset charset) throws IOException {
        Intrinsics.checkNotNullParameter(file, "<this>");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(charset, "charset");
        byte[] bytes = text.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        writeBytes(file, bytes);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so the original Throwable is thrown
        // unchanged.
        throw (T) thrown;
    }
}
