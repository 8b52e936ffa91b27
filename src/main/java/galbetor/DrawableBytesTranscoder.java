/*
 * Turns a loaded Drawable into bytes by picking a delegate transcoder from the drawable's runtime
 * type. Bitmap drawables have their Bitmap rewrapped as a pool-backed resource for the bitmap
 * transcoder. GIF drawables pass to the GIF transcoder in their own holder, retyped. Any other
 * drawable type, or a null drawable, gives null.
 */
package galbetor;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    private final BitmapPool bitmapPool;
    private final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    private final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

    public DrawableBytesTranscoder(@NonNull BitmapPool bitmapPool, @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapBytesTranscoder, @NonNull ResourceTranscoder<GifDrawable, byte[]> gifDrawableBytesTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapBytesTranscoder;
        this.gifTranscoder = gifDrawableBytesTranscoder;
    }

    @Override
    @Nullable
    public ResourceHolder2<byte[]> transcode(@NonNull ResourceHolder2<Drawable> toTranscode, @NonNull LoadOptions options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // The incoming holder is not passed on; a new BitmapResource is built around the
            // extracted Bitmap and the shared pool.
            return this.bitmapTranscoder.transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), this.bitmapPool), options);
        } else if (drawable instanceof GifDrawable) {
            // The GIF path reuses the original holder, which the instanceof check just above makes
            // valid to retype.
            return this.gifTranscoder.transcode(castToGifResource(toTranscode), options);
        } else {
            // For example, a ColorDrawable matches neither branch and ends here; a null drawable
            // also fails both instanceof tests.
            return null;
        }
    }

    @NonNull
    private static ResourceHolder2<GifDrawable> castToGifResource(@NonNull ResourceHolder2<Drawable> resource) {
        // An unchecked cast through the raw type. It is only correct because the caller has
        // already confirmed the drawable is a GifDrawable.
        return (ResourceHolder2<GifDrawable>) (ResourceHolder2) resource;
    }
}
