/*
 * Adapts Glide's Downsampler to a generic decoder interface for ByteBuffer sources. The untyped
 * handles and decode overrides cast the source to ByteBuffer and forward to typed methods, which
 * delegate to the downsampler. A source of any other type fails with ClassCastException.
 */
package galbetor;

import com.bumptech.glide.load.resource.bitmap.Downsampler;

import java.io.IOException;
import java.nio.ByteBuffer;

public class ByteBufferBitmapDecoder implements ResourceDecoder {
    private final Downsampler downsampler;

    public ByteBufferBitmapDecoder(Downsampler downsampler) {
        this.downsampler = downsampler;
    }

    @Override
    public boolean handles(Object source, com.bumptech.glide.load.Options decodeOptions) {
        return handlesBuffer((ByteBuffer) source, decodeOptions);
    }

    @Override
    public Recyclable decode(Object source, int width, int height, com.bumptech.glide.load.Options decodeOptions) throws IOException {
        return decodeBuffer((ByteBuffer) source, width, height, decodeOptions);
    }

    public Recyclable decodeBuffer(ByteBuffer byteBuffer, int width, int height, com.bumptech.glide.load.Options decodeOptions) throws IOException {
        // Width and height are the requested target size that the downsampler samples the image
        // toward.
        return this.downsampler.decode(byteBuffer, width, height, decodeOptions);
    }

    /**
     * decodeOptions is ignored here, so whether a buffer is accepted depends only on the
     * downsampler.
     */
    public boolean handlesBuffer(ByteBuffer byteBuffer, com.bumptech.glide.load.Options decodeOptions) {
        return this.downsampler.handles(byteBuffer);
    }
}
