/*
 * Encoder that writes a ByteBuffer to a file through ByteBufferUtils.toFile. It returns true when
 * the write completes and false when an IOException is thrown.
 */
package galbetor;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ByteBufferFileEncoder implements DataEncoder {

    @Override
    public boolean encode(Object obj, File file, com.bumptech.glide.load.Options options) {
        return writeToFile((ByteBuffer) obj, file, options);
    }

    public boolean writeToFile(ByteBuffer data, File file, com.bumptech.glide.load.Options options) {
        try {
            ByteBufferUtils.toFile(data, file);
            return true;
        } catch (IOException e) {
            // Only asks whether the tag logs at DEBUG (3) and logs nothing, so callers see the
            // failure only as the false return.
            Log.isLoggable("ByteBufferEncoder", 3);
            return false;
        }
    }
}
