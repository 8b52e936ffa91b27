/*
 * Pool that keeps nothing. put recycles at once and get allocates anew, so trimming and clearing
 * have nothing to free and getDirty equals get.
 */
package galbetor;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * 不做缓存的{@link BitmapPool}，放入的Bitmap直接回收。
 */
public class RecyclingBitmapPool implements BitmapPool {

    @Override
    public void trimMemory(int level) {
    }

    @Override
    public void clearMemory() {
        // Do nothing.
    }

    @Override
    public void put(Bitmap bitmap) {
        // Recycle frees the pixels, so the caller must not touch the bitmap after handing it back.
        bitmap.recycle();
    }

    @NonNull
    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @NonNull
    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return get(width, height, config);
    }
}
