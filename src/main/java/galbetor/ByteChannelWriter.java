/*
 * A byte channel with a buffered write path, a flush, and checks for an empty or full buffer.
 */
package galbetor;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;

public interface ByteChannelWriter extends ByteChannel {
  boolean isBufferEmpty();
  void flushBuffer() throws IOException;
  int writeBuffered(ByteBuffer data) throws IOException;
  boolean isFull();
}
