/*
 * Supplies zero-filled byte arrays of a requested length, reports one category, tags itself
 * "ByteArrayPool", and uses an array's length as its index.
 */
package galbetor;

public final class ByteArrayPool implements TypedArrayFactory<byte[]> {
    public ByteArrayPool() {
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public int indexOf(byte[] array) {
        return array.length;
    }

    @Override
    public byte[] newArray(int len) {
        return new byte[len];
    }

    @Override
    public String getTag() {
        return "ByteArrayPool";
    }
}
