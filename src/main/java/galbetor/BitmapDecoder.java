/*
 * Adapts a GifDecoder as a decoding source for bitmaps: each decode call wraps the frame returned
 * by getNextFrame in a BitmapResource tied to the shared BitmapPool.
 */
package galbetor;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public final class BitmapDecoder implements ResourceDecoder<GifDecoder, Bitmap> {
    private final BitmapPool bitmapPool;

    public BitmapDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public ResourceHolder2<Bitmap> decode(@NonNull GifDecoder source, int width, int height, @NonNull com.bumptech.glide.load.Options options) {
        // Width, height and options are not used here.
        return BitmapResource.obtain(source.getNextFrame(), this.bitmapPool);
    }

    @Override
    public boolean handles(@NonNull GifDecoder source, @NonNull com.bumptech.glide.load.Options options) {
        // Accepts every source unconditionally.
        return true;
    }
}
