/*
 * Process-wide holder that lazily builds one ImageCache in an image_cache folder under the
 * directory that AdContentConfig reports for the given context.
 */
package galbetor;

import android.content.Context;

public final class ImageCacheHolder {

    public static final ImageCacheHolder INSTANCE = new ImageCacheHolder();

    private static ImageCache imageCache;

    private ImageCacheHolder() {
    }

    /**
     * Synchronized so that concurrent first calls build only one cache; later calls return that
     * cache and ignore their context.
     */
    public final synchronized ImageCache getImageCache(Context context) {
        ImageCache imageCache2;
        imageCache2 = imageCache;
        if (imageCache2 == null) {
            imageCache2 = new ImageCache.Builder().directory(FileExtensions.resolve(AdContentConfig.getCacheDir(context), "image_cache")).build();
            imageCache = imageCache2;
        }
        return imageCache2;
    }
}
