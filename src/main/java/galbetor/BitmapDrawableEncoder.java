/*
 * Adapts a bitmap encoder to drawable resources. encode treats the data as a Recyclable, takes its
 * BitmapDrawable, wraps that drawable's Bitmap in a BitmapResource tied to the pool, and hands it
 * to the wrapped encoder, whose result and encode strategy are returned unchanged.
 */
package galbetor;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.EncodeStrategy;

import java.io.File;

/**
 * A {@link ResourceEncoder} that writes the {@link android.graphics.Bitmap} of a
 * {@link BitmapDrawable} using a wrapped encoder.
 */
public class BitmapDrawableEncoder implements ResourceEncoder {
    private final ResourceEncoder encoder;
    private final BitmapPool2 bitmapPool;

    public BitmapDrawableEncoder(BitmapPool2 bitmapPool, ResourceEncoder encoder) {
        this.bitmapPool = bitmapPool;
        this.encoder = encoder;
    }

    @Override
    public boolean encode(Object data, File file, com.bumptech.glide.load.Options options) {
        return encodeBitmapDrawable((Recyclable) data, file, options);
    }

    @Override
    public EncodeStrategy getEncodeStrategy(com.bumptech.glide.load.Options options) {
        return encoder.getEncodeStrategy(options);
    }

    public boolean encodeBitmapDrawable(Recyclable resource, File file, com.bumptech.glide.load.Options options) {
        // Casts without checks: data that is not a Recyclable holding a BitmapDrawable throws
        // ClassCastException.
        BitmapDrawable drawable = (BitmapDrawable) resource.get();
        Bitmap bitmap = drawable.getBitmap();
        BitmapResource bmpRes = new BitmapResource(bitmap, bitmapPool);
        return encoder.encode(bmpRes, file, options);
    }
}
