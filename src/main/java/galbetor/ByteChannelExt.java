/*
 * Extends a byte channel with a readability query and buffer reading.
 */
package galbetor;

import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;

public interface ByteChannelExt extends ByteChannel {
    boolean isReadable();

    int readBuffer(ByteBuffer dst);
}
