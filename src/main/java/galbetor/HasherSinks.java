/*
 * Static helpers that each pass one value to the matching put method of a Guava Hasher and return
 * the sink it gives back, so calls can be chained. Call order matters, because the hasher takes in
 * bytes in the order they arrive. As a result, the same values fed in a different order give a
 * different hash.
 */
package galbetor;

import com.google.common.hash.Hasher;
import com.google.common.hash.PrimitiveSink;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class HasherSinks {

    public static PrimitiveSink putInt(Hasher hasher, int value) {
        return hasher.putInt(value);
    }

    public static PrimitiveSink putBoolean(Hasher hasher, boolean value) {
        return hasher.putBoolean(value);
    }

    public static PrimitiveSink putByte(Hasher hasher, byte value) {
        return hasher.putByte(value);
    }

    /**
     * Takes in the bytes remaining between the buffer's position and its limit, and leaves the
     * position at the limit.
     */
    public static PrimitiveSink putByteBuffer(Hasher hasher, ByteBuffer bytes) {
        return hasher.putBytes(bytes);
    }

    public static PrimitiveSink putByteArray(Hasher hasher, byte[] bytes) {
        return hasher.putBytes(bytes);
    }

    public static PrimitiveSink putChar(Hasher hasher, char value) {
        return hasher.putChar(value);
    }

    /**
     * Feeds length bytes starting at offset; the whole range must lie inside the array.
     */
    public static PrimitiveSink putByteArrayRange(Hasher hasher, byte[] bytes, int offset, int length) {
        return hasher.putBytes(bytes, offset, length);
    }

    public static PrimitiveSink putDouble(Hasher hasher, double value) {
        return hasher.putDouble(value);
    }

    public static PrimitiveSink putFloat(Hasher hasher, float value) {
        return hasher.putFloat(value);
    }

    public static PrimitiveSink putLong(Hasher hasher, long value) {
        return hasher.putLong(value);
    }

    public static PrimitiveSink putShort(Hasher hasher, short value) {
        return hasher.putShort(value);
    }

    /**
     * Encodes the characters with charset before hashing, so the result depends on the charset
     * chosen.
     */
    public static PrimitiveSink putString(Hasher hasher, CharSequence value, Charset charset) {
        return hasher.putString(value, charset);
    }

    /**
     * Feeds each char in order with no charset encoding, unlike putString above.
     */
    public static PrimitiveSink putUnencodedChars(Hasher hasher, CharSequence value) {
        return hasher.putUnencodedChars(value);
    }
}
