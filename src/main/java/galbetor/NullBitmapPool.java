/*
 * Bitmap pool that keeps nothing: put recycles the bitmap at once, and get and getDirty always
 * allocate a new bitmap.
 */
package galbetor;

import android.graphics.Bitmap;

public class NullBitmapPool implements BitmapPool2
{
    @Override
    public void trimMemory(int level) {
    }
    
    @Override
    public void clearMemory() {
    }
    
    @Override
    public void put(final Bitmap bitmap) {
        // The bitmap becomes unusable, so callers must not touch it after put.
        bitmap.recycle();
    }
    
    @Override
    public Bitmap get(final int width, final int height, final Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }
    
    @Override
    public Bitmap getDirty(final int width, final int height, final Bitmap.Config config) {
        return this.get(width, height, config);
    }
}
