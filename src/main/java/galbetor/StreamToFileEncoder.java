/*
 * Copies an InputStream into a file through a 64 KiB buffer borrowed from the DataStore2 pool,
 * returning true only if every read, write and close succeeded.
 */
package galbetor;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 将{@link InputStream}写入文件的编码器，中间缓冲区从{@link DataStore2}获取并在结束后归还。
 */
public class StreamToFileEncoder implements ResourceEncoder<InputStream> {
    private final DataStore2 pool;

    public StreamToFileEncoder(DataStore2 pool) {
        this.pool = pool;
    }

    @Override
    public boolean encode(@NonNull InputStream data, @NonNull File file, @NonNull com.bumptech.glide.load.Options options) {
        // The buffer is handed back in the finally block, on success and on failure alike.
        byte[] buffer = pool.get(65536, byte[].class);
        boolean success = false;
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            int read;
            while ((read = data.read(buffer)) != -1) {
                os.write(buffer, 0 /*offset*/, read);
            }
            // Closing inside the try makes a failed close count as failure; the close in finally
            // covers the exception path.
            os.close();
            success = true;
        } catch (IOException e) {
            // Any IOException from opening, reading, writing or closing makes encode return false,
            // and the partly written file is left as it is.
            Log.isLoggable("StreamEncoder", Log.DEBUG);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    // Do nothing.
                }
            }
            pool.put(buffer);
        }
        return success;
    }
}
