/*
 * Resource decoder that turns an encoded image held in a ByteBuffer into a bitmap resource. It
 * wraps the buffer in an ImageDecoder.Source and passes that, with the target width, height and
 * options, to a SourceBitmapDecoder kept for the adapter's lifetime.
 */
package galbetor;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ImageDecoderAdapter implements ResourceDecoder {
    private final SourceBitmapDecoder decoder = new SourceBitmapDecoder();

    @Override
    public boolean handles(Object obj, com.bumptech.glide.load.Options options) {
        return canDecode((ByteBuffer) obj, options);
    }

    @Override
    public Recyclable decode(Object obj, int width, int height, com.bumptech.glide.load.Options options) throws IOException {
        return decodeBitmap((ByteBuffer) obj, width, height, options);
    }

    public Recyclable decodeBitmap(ByteBuffer byteBuffer, int width, int height, com.bumptech.glide.load.Options options) throws IOException {
        // ImageDecoder.createSource needs API level 28 or higher.
        ImageDecoder.Source createSource = ImageDecoder.createSource(byteBuffer);
        return this.decoder.decode(createSource, width, height, options);
    }

    public boolean canDecode(ByteBuffer source, com.bumptech.glide.load.Options options) {
        // Claims every buffer, so data that is not a decodable image fails only when decode runs.
        return true;
    }
}
