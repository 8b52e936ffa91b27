/*
 * Contract for a region decoder: it reports readiness, reads an image's size from a Uri, decodes a
 * rectangle at a sample size and releases its resources.
 */
package galbetor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

import java.io.IOException;

public interface BitmapLoader {

    boolean isReady();

    Point getImageSize(Context context, Uri uri) throws PackageManager.NameNotFoundException, IOException;

    Bitmap decodeRegion(Rect rect, int sampleSize);

    void recycle();
}
