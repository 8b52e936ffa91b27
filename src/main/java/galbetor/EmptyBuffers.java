/*
 * Supplies a new zero-capacity heap ByteBuffer on each call to empty().
 */
package galbetor;

import java.nio.ByteBuffer;

public class EmptyBuffers {
    public static ByteBuffer empty() {
        return ByteBuffer.allocate(0);
    }

}
