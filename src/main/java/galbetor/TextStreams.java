/*
 * Copies all characters from a Reader to a Writer, or reads a Reader fully into a String. copyTo
 * loops until read reports end of stream and returns the character count. readText goes through
 * copyToDefault with mask 2, which picks an 8192-char buffer. IOExceptions leave unchecked through
 * sneakyThrow.
 */
package galbetor;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

import kotlin.jvm.internal.Intrinsics;

public final class TextStreams {
    public static final long copyTo(Reader reader, Writer out, int bufferSize) {
        try {
            long charsCopied = 0;
            Intrinsics.checkNotNullParameter(reader, "<this>");
            Intrinsics.checkNotNullParameter(out, "out");
            char[] buffer = new char[bufferSize];
            int bytesRead = reader.read(buffer);

            // read returns -1 at end of stream. A count of 0 writes nothing and the loop reads
            // again.
            while (bytesRead >= 0) {
                out.write(buffer, 0, bytesRead);
                charsCopied += bytesRead;
                bytesRead = reader.read(buffer);
            }

            return charsCopied;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public static long copyToDefault(Reader readerIn, Writer out, int bufferSize, int mask, Object callResolverChain) {
        // Bit 2 of mask selects the 8192 default and ignores bufferSize. Otherwise bufferSize is
        // used, and a negative size fails when the array is allocated.
        return copyTo(readerIn, out, (mask & 2) != 0 ? 8192 : bufferSize);
    }

    public static final String readText(Reader reader) {
        Intrinsics.checkNotNullParameter(reader, "<this>");
        StringWriter buffer = new StringWriter();
        copyToDefault(reader, buffer, 0, 2, null);
        String text = buffer.toString();
        Intrinsics.checkNotNullExpressionValue(text, "buffer.toString()");
        return text;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown unchanged. The RuntimeException
        // return type exists only so callers can write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
