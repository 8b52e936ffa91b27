/*
 * Describes byte arrays to an array pool: how to measure one, its per-element size of one byte,
 * how to allocate one of a given length, and the tag ByteArrayPool.
 */
package galbetor;

public final class ByteArrayPoolAdapter implements ArrayAdapterBridge {
    @Override
    public int getArrayLength(Object obj) {
        return getArrayLength((byte[]) obj);
    }

    @Override
    public int getElementSizeInBytes() {
        // With one byte per element, length and byte size agree; a 4096-length array counts as
        // 4096 bytes.
        return 1;
    }

    public int getArrayLength(byte[] bytes) {
        return bytes.length;
    }

    @Override
    public byte[] newArray(int i) {
        return new byte[i];
    }

    @Override
    public String getTag() {
        return "ByteArrayPool";
    }
}
