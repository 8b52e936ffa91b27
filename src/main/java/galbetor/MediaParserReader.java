/*
 * Reads up to length bytes into output at offset, returning the MediaParser reader's count.
 */
package galbetor;

import android.media.MediaParser;

import java.io.IOException;

public abstract class MediaParserReader {
    public static int readInput(MediaParser.InputReader reader, byte[] output, int offset, int length) throws IOException {
        return reader.read(output, offset, length);
    }
}
