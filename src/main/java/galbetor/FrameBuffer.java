package galbetor;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * Interface for a frame buffer that gives access to its bitmap, raw pixel data, size, stride and
 * dimensions, with prepare, release, clear and a bitmap config setter. Its nested interface
 * describes a pool that hands out and takes back byte arrays, int arrays and bitmaps.
 */
public interface FrameBuffer {
    public Bitmap getBitmap();

    public int getHeight();

    public ByteBuffer getData();

    public int getSize();

    public int getStride();

    public int getWidth();

    public void prepare();

    public void release();

    public void setConfig(Bitmap.Config config);

    public void clear();

    /**
     * Allocation and release come in pairs here, so arrays and bitmaps taken from a pool can be
     * returned to it for reuse.
     */
    public static interface FrameBufferPool {
        public byte[] allocateBytes(int size);

        public int[] allocateInts(int size);

        public Bitmap createBitmap(int width, int height, Bitmap.Config config);

        public void recycleBitmap(Bitmap bitmap);

        public void releaseBytes(byte[] bytes);

        public void releaseInts(int[] ints);
    }
}
