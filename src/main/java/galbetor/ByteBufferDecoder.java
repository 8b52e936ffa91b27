/*
 * Suspend action that wraps a byte array in a ByteBuffer, ignoring the continuation and returning
 * the buffer directly.
 */
package galbetor;

import java.nio.ByteBuffer;

public final class ByteBufferDecoder implements SuspendAction {

    @Override
    public Object invoke(Object obj, Callback2 continuation) {
        return wrap((byte[]) obj, continuation);
    }

    public ByteBuffer wrap(byte[] bytes, Callback2 continuation) {
        return ByteBuffer.wrap(bytes);
    }
}
