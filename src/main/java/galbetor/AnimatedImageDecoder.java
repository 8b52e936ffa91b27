/*
 * Decodes animated WebP, and on Android 12 and later animated AVIF, into AnimatedImageDrawable
 * resources using Glide's header parsers. Each factory wraps one instance in a ByteBuffer or an
 * InputStream ResourceDecoder. handles asks the parsers for the image type and accepts only
 * animated types. decode builds an ImageDecoder source and decodes it with a DecodedHeaderListener
 * that carries the requested size and options. A decode that yields any other drawable type fails
 * with an IOException instead of returning a still image.
 */
package galbetor;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class AnimatedImageDecoder {

    private final List<ImageHeaderParser> imageHeaderParsers;

    /**
     * Passed with the stream to the type lookup; the buffer lookup does not take it.
     */
    private final ValueStoreBridge arrayPool;

    private AnimatedImageDecoder(List<ImageHeaderParser> imageHeaderParsers,
                                 ValueStoreBridge arrayPool) {
        this.imageHeaderParsers = imageHeaderParsers;
        this.arrayPool = arrayPool;
    }

    public static ResourceDecoder forByteBuffer(List<ImageHeaderParser> imageHeaderParsers,
                                                ValueStoreBridge arrayPool) {
        return new ByteBufferDecoder(new AnimatedImageDecoder(imageHeaderParsers, arrayPool));
    }

    public static ResourceDecoder forStream(List<ImageHeaderParser> imageHeaderParsers,
                                            ValueStoreBridge arrayPool) {
        return new StreamDecoder(new AnimatedImageDecoder(imageHeaderParsers, arrayPool));
    }

    /**
     * AVIF counts as animated only at API level S (31) or above, so older devices decline such
     * data here.
     */
    private boolean isAnimatedType(ImageHeaderParser.ImageType imageType) {
        return imageType == ImageHeaderParser.ImageType.ANIMATED_WEBP
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && imageType == ImageHeaderParser.ImageType.ANIMATED_AVIF);
    }

    boolean parseStream(InputStream is) throws IOException {
        ImageHeaderParser.ImageType type =
                com.bumptech.glide.load.OooO00o.OooO0o(imageHeaderParsers, is, arrayPool);
        return isAnimatedType(type);
    }

    boolean parseBuffer(ByteBuffer buffer) throws IOException {
        ImageHeaderParser.ImageType type =
                com.bumptech.glide.load.OooO00o.OooO0oO(imageHeaderParsers, buffer);
        return isAnimatedType(type);
    }

    Recyclable decodeAnimated(ImageDecoder.Source source, int width, int height,
                                        com.bumptech.glide.load.Options options) throws IOException {
        // The listener gets the requested width, height and options. It is passed as
        // ImageDecoder's header listener, which is called after the header is read and before
        // pixels are decoded.
        Drawable drawable = ImageDecoder.decodeDrawable(source, new DecodedHeaderListener(width, height, options));
        if (drawable instanceof AnimatedImageDrawable) {
            return new AnimatedDrawableResource((AnimatedImageDrawable) drawable);
        }
        throw new IOException("Received unexpected drawable type for animated image,"
                + " failing: " + drawable);
    }

    private static final class ByteBufferDecoder implements ResourceDecoder {

        private final AnimatedImageDecoder decoder;

        ByteBufferDecoder(AnimatedImageDecoder decoder) {
            this.decoder = decoder;
        }

        /**
         * Data of any type other than ByteBuffer throws ClassCastException from the cast.
         */
        @Override
        public boolean handles(Object data, com.bumptech.glide.load.Options options) throws IOException {
            return handlesBuffer((ByteBuffer) data, options);
        }

        @Override
        public Recyclable decode(Object data, int width, int height,
                                                 com.bumptech.glide.load.Options options) throws IOException {
            return decodeBuffer((ByteBuffer) data, width, height, options);
        }

        public Recyclable decodeBuffer(ByteBuffer buffer, int width, int height, com.bumptech.glide.load.Options options)
                throws IOException {
            ImageDecoder.Source source = ImageDecoder.createSource(buffer);
            return decoder.decodeAnimated(source, width, height, options);
        }

        public boolean handlesBuffer(ByteBuffer buffer, com.bumptech.glide.load.Options options) throws IOException {
            return decoder.parseBuffer(buffer);
        }
    }

    private static final class StreamDecoder implements ResourceDecoder {

        private final AnimatedImageDecoder decoder;

        StreamDecoder(AnimatedImageDecoder decoder) {
            this.decoder = decoder;
        }

        @Override
        public boolean handles(Object data, com.bumptech.glide.load.Options options) throws IOException {
            return handlesStream((InputStream) data, options);
        }

        @Override
        public Recyclable decode(Object data, int width, int height,
                                                 com.bumptech.glide.load.Options options) throws IOException {
            return decodeStream((InputStream) data, width, height, options);
        }

        public Recyclable decodeStream(InputStream is, int width, int height, com.bumptech.glide.load.Options options)
                throws IOException {
            // The stream is turned into a ByteBuffer by ByteBuffers.fromStream before ImageDecoder
            // sees it, so both decoders end in a buffer-based source.
            ImageDecoder.Source source =
                    ImageDecoder.createSource(ByteBuffers.fromStream(is));

            return decoder.decodeAnimated(source, width, height, options);
        }

        public boolean handlesStream(InputStream stream, com.bumptech.glide.load.Options options) throws IOException {
            return decoder.parseStream(stream);
        }
    }

    private static final class AnimatedDrawableResource implements Recyclable {
        private final AnimatedImageDrawable drawable;

        AnimatedDrawableResource(AnimatedImageDrawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public Class<Drawable> getElementClass() {
            return Drawable.class;
        }

        @Override
        public AnimatedImageDrawable get() {
            return drawable;
        }

        /**
         * Estimates memory as two ARGB_8888 frames at the intrinsic size. If bytesPerPixel gives
         * 4, a 100 by 100 image reports 100*100*4*2 = 80000 bytes.
         */
        @Override
        public int getSize() {
            return drawable.getIntrinsicWidth()
                    * drawable.getIntrinsicHeight()
                    * CollectionUtils.bytesPerPixel(Bitmap.Config.ARGB_8888)
                    * 2;
        }

        /**
         * Stops the animation and drops its callbacks, so the released resource no longer redraws
         * or holds listeners.
         */
        @Override
        public void recycle() {
            drawable.stop();
            drawable.clearAnimationCallbacks();
        }
    }
}
