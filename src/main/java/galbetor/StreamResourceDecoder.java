package galbetor;

/**
 * Wraps the FrameBuffer's bitmap with the pool; it accepts every input.
 */
public final class StreamResourceDecoder implements ResourceDecoder {
    private final BitmapPool2 bitmapPool;

    public StreamResourceDecoder(BitmapPool2 bitmapPool2) {
        this.bitmapPool = bitmapPool2;
    }

    @Override
    public boolean canDecode(Object obj, DecodeOptions options) {
        return canDecode((FrameBuffer) obj, options);
    }

    @Override
    public Recyclable decode(Object obj, int i, int i2, DecodeOptions options) {
        // The target width, height and options are ignored.
        return decodeResource((FrameBuffer) obj, i, i2, options);
    }

    public Recyclable decodeResource(FrameBuffer frameBuffer, int i, int i2, DecodeOptions options) {
        return BitmapResource.obtain(frameBuffer.getBitmap(), this.bitmapPool);
    }

    public boolean canDecode(FrameBuffer frameBuffer, DecodeOptions options) {
        // Always true, so this decoder never declines a FrameBuffer.
        return true;
    }
}
