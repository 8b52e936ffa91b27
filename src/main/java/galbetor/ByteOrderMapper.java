/*
 * Maps a java.nio byte order to Ktor's ByteOrder. Only BIG_ENDIAN maps to big-endian; every other
 * value, null included, becomes LITTLE_ENDIAN.
 */
package galbetor;

import io.ktor.utils.io.core.ByteOrder;

public abstract class ByteOrderMapper {
    public static final ByteOrder toKtorByteOrder(java.nio.ByteOrder byteOrder) {
        return convertByteOrder(byteOrder);
    }

    private static final ByteOrder convertByteOrder(java.nio.ByteOrder byteOrder) {
        return byteOrder == java.nio.ByteOrder.BIG_ENDIAN ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN;
    }
}
