/*
 * Declares suspending reads and writes over byte arrays, packets and ByteBuffers, plus
 * close-cause, read-closed and flush operations.
 */
package galbetor;

import java.nio.ByteBuffer;

public interface ChannelIo {
    Object writeBytes(byte[] bytes, int offset, int length, oOooOO0 continuation);

    Object readPacket(PacketSource packetSource, oOooOO0 continuation);

    boolean hasCloseCause(Throwable cause);

    Object readBuffer(ByteBuffer byteBuffer, oOooOO0 continuation);

    boolean isClosedForRead();

    void flush();
}
