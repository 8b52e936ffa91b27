/*
 * Serves FrameBuffer's buffer and bitmap requests from two pools: arrays are taken from and
 * returned to the array store when one is present, and bitmaps are taken from and returned to the
 * bitmap pool.
 */
package galbetor;

import android.graphics.Bitmap;

/**
 * Adapter that bridges BitmapPool2 and ValueStoreBridge to provide the interface
 * needed by FrameBuffer for memory pooling.
 */
public final class BitmapPoolAdapter implements FrameBuffer.FrameBufferPool {

    private final BitmapPool2 bitmapPool;
    private final ValueStoreBridge arrayPool;

    /**
     * The array store may be null, but every bitmap call goes to the bitmap pool.
     */
    public BitmapPoolAdapter(BitmapPool2 bitmapPool, ValueStoreBridge arrayPool) {
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
    }

    @Override
    public byte[] allocateBytes(int size) {
        // Without an array store, each request gets a new array of exactly size elements, and the
        // matching release call does nothing.
        if (arrayPool == null) {
            return new byte[size];
        }
        // The cast expects the store to return an array of the requested class.
        return (byte[]) arrayPool.get(size, byte[].class);
    }

    @Override
    public void releaseBytes(byte[] bytes) {
        if (arrayPool == null) {
            return;
        }
        arrayPool.put(bytes);
    }

    @Override
    public int[] allocateInts(int size) {
        if (arrayPool == null) {
            return new int[size];
        }
        return (int[]) arrayPool.get(size, int[].class);
    }

    @Override
    public void releaseInts(int[] array) {
        if (arrayPool == null) {
            return;
        }
        arrayPool.put(array);
    }

    @Override
    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return bitmapPool.getDirty(width, height, config);
    }

    @Override
    public void recycleBitmap(Bitmap bitmap) {
        bitmapPool.put(bitmap);
    }
}
