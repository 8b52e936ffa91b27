/*
 * Package-private bitmap pool contract: store bitmaps, get one by size and config, compute keys
 * and sizes, remove the last one.
 */
package galbetor;

import android.graphics.Bitmap;

interface BitmapPool {

    int getSize(Bitmap bitmap);

    void put(Bitmap bitmap);

    Bitmap get(int width, int height, Bitmap.Config config);

    String keyFor(Bitmap bitmap);

    String makeKey(int width, int height, Bitmap.Config config);

    Bitmap removeLast();

}
