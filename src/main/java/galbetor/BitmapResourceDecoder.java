/*
 * Wraps an already-decoded Bitmap as a Recyclable resource without transforming it. The generic
 * canDecode and decode entry points cast their Object argument to Bitmap and pass it to the typed
 * methods. Those methods accept every input and ignore the requested width, height and options.
 * The wrapped resource reports its byte size through CollectionUtils.
 */
package galbetor;

import android.graphics.Bitmap;

/**
 * A {@link ResourceDecoder} that hands back the given {@link Bitmap} unchanged.
 */
public final class BitmapResourceDecoder implements ResourceDecoder {

    @Override
    public boolean canDecode(Object bitmap, com.bumptech.glide.load.Options options) {
        // A non-Bitmap argument fails here with ClassCastException before the typed method is
        // reached.
        return canDecodeBitmap((Bitmap) bitmap, options);
    }
    @Override
    public Recyclable decode(Object bitmap, int width, int height, com.bumptech.glide.load.Options options) {
        return decodeBitmap((Bitmap) bitmap, width, height, options);
    }

    public Recyclable decodeBitmap(Bitmap source, int width, int height,
                                   com.bumptech.glide.load.Options options) {
        return new BitmapResource(source);
    }

    public boolean canDecodeBitmap(Bitmap source, com.bumptech.glide.load.Options options) {
        return true;
    }
    private static final class BitmapResource implements Recyclable {
        private final Bitmap bitmap;

        BitmapResource(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public Class getElementClass() {
            return Bitmap.class;
        }

        @Override
        public Bitmap get() {
            return bitmap;
        }

        @Override
        public int getSize() {
            return CollectionUtils.getBitmapByteSize(bitmap);
        }

        @Override
        public void recycle() {
            // Nothing to do
        }

    }
}
