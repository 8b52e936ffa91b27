/*
 * Wraps a non-null byte array as a Recyclable whose element class is byte[] and whose size is the
 * array length. The constructor throws on null, and recycle does nothing.
 */
package galbetor;

import com.bumptech.glide.util.Preconditions;

public class ByteArrayResource implements Recyclable {

    private final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        this.bytes = Preconditions.checkNotNull(bytes);
    }

    @Override
    public Class getElementClass() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        return bytes;
    }

    @Override
    public int getSize() {
        return bytes.length;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
