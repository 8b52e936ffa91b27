/*
 * Returns a new zero-capacity heap ByteBuffer on every call, never a shared one.
 */
package galbetor;

import java.nio.ByteBuffer;

public abstract class EmptyByteBuffers {
    public static ByteBuffer emptyBuffer() {
        return ByteBuffer.allocate(0);
    }
}
