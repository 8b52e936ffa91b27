/*
 * Creates a MediaMuxer writing to a file descriptor in the given format; an IOException from the
 * constructor reaches the caller.
 */
package galbetor;

import android.media.MediaMuxer;

import java.io.FileDescriptor;
import java.io.IOException;

public abstract class MediaMuxerFactory {
    public static MediaMuxer createMuxer(FileDescriptor fd, int format) throws IOException {
        return new MediaMuxer(fd, format);
    }
}
