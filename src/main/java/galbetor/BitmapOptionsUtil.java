/*
 * Converts a drawable resource by its runtime type. The drawable is read from the incoming
 * Recyclable. For a bitmap drawable, its Bitmap and the pool go to BitmapResources.obtain, and the
 * resulting resource goes to the bitmap transcoder. For a GifDrawable, the original resource goes
 * unchanged to the GIF transcoder.
 */
package galbetor;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * Transcodes a drawable resource by handing bitmap drawables and {@link GifDrawable}s to their own
 * transcoders. Other drawables give {@code null}.
 */
public final class BitmapOptionsUtil implements ResourceEncoder2 {
    private final BitmapPool2 bitmapPool;
    private final ResourceEncoder2 bitmapTranscoder;
    private final ResourceEncoder2 gifTranscoder;

    public BitmapOptionsUtil(
            BitmapPool2 bitmapPool,
            ResourceEncoder2 bitmapTranscoder,
            ResourceEncoder2 gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Override
    public Recyclable transcode(Recyclable toTranscode, com.bumptech.glide.load.Options options) {
        // The cast assumes the resource holds a Drawable; any other content throws
        // ClassCastException here.
        Drawable drawable = (Drawable) toTranscode.get();
        Recyclable result = null;
        if (drawable instanceof BitmapDrawable) {
            result = bitmapTranscoder.transcode(
                    BitmapResources.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
        } else if (drawable instanceof GifDrawable) {
            // The GIF path forwards the same resource object it received rather than building a
            // new one.
            result = gifTranscoder.transcode(passThrough(toTranscode), options);
        }
        return result;
    }

    private static Recyclable passThrough(final Recyclable input) {
        return input;
    }
}
