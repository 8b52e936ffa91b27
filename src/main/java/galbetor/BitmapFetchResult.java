/*
 * Wraps an in-memory Bitmap as a fetch result. The nested factory casts the incoming object to
 * Bitmap and builds the result. provide() turns the bitmap into a BitmapDrawable with the request
 * context's Resources and reports it as coming from DataSource.MEMORY.
 */
package galbetor;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import coil.decode.DataSource;

public final class BitmapFetchResult implements Provider2
{
    private final Bitmap bitmap;
    private final Callback2 request;
    
    public BitmapFetchResult(final Bitmap bitmap, final Callback2 request) {
        this.bitmap = bitmap;
        this.request = request;
    }
    
    /**
     * Returns synchronously and ignores the continuation.
     */
    @Override
    public Object provide(final Continuation continuation) {
        final Resources resources = this.request.getContext().getResources();
        return new DrawableResult(new BitmapDrawable(resources, this.bitmap), false, DataSource.MEMORY);
    }
    
    public static final class Factory implements Provider2.Creator
    {
        /**
         * The cast throws ClassCastException for anything that is not a Bitmap, and the CacheStore
         * argument is never used.
         */
        @Override
        public Provider2 create(final Object o, final Callback2 callback2, final CacheStore imageLoader) {
            return this.createFromBitmap((Bitmap)o, callback2, imageLoader);
        }
        
        public Provider2 createFromBitmap(final Bitmap bitmap, final Callback2 callback2, final CacheStore cacheStore) {
            return new BitmapFetchResult(bitmap, callback2);
        }
    }
}
