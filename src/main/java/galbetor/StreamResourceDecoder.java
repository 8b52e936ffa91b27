/*
 * ResourceDecoder, using Glide Options, that turns a FrameBuffer into a resource by wrapping its
 * bitmap with BitmapResource.obtain and the injected BitmapPool2. The generic overrides cast the
 * input to FrameBuffer and delegate, and canDecode accepts every input.
 */
package galbetor;

public final class StreamResourceDecoder implements ResourceDecoder {
    private final BitmapPool2 bitmapPool;

    public StreamResourceDecoder(BitmapPool2 bitmapPool2) {
        this.bitmapPool = bitmapPool2;
    }

    @Override
    public boolean canDecode(Object obj, com.bumptech.glide.load.Options options) {
        return canDecode((FrameBuffer) obj, options);
    }

    @Override
    public Recyclable decode(Object obj, int i, int i2, com.bumptech.glide.load.Options options) {
        return decodeResource((FrameBuffer) obj, i, i2, options);
    }

    public Recyclable decodeResource(FrameBuffer frameBuffer, int i, int i2, com.bumptech.glide.load.Options options) {
        // The requested width, height and options are not used; the bitmap is wrapped as it is.
        return BitmapResource.obtain(frameBuffer.getBitmap(), this.bitmapPool);
    }

    public boolean canDecode(FrameBuffer frameBuffer, com.bumptech.glide.load.Options options) {
        return true;
    }
}
