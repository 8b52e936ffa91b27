/*
 * Copies one stream into another through a buffer of the given size until end of stream, returns
 * the byte count, and closes neither stream.
 */
package galbetor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamCopyKt {
    public static final long copyTo(InputStream inputStream, OutputStream outputStream, int bufferSize) throws IOException {
        byte[] buffer = new byte[bufferSize];
        int read = inputStream.read(buffer);
        long total = 0;
        // Only -1 ends the loop, so a zero-byte read keeps copying.
        while (read >= 0) {
            outputStream.write(buffer, 0, read);
            total += read;
            read = inputStream.read(buffer);
        }
        return total;
    }
}
