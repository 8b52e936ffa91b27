/*
 * Contract for a decoder that reports an image's size from a Uri, decodes rectangular regions at a
 * sample size, and can report readiness and be recycled.
 */
package galbetor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

import androidx.annotation.NonNull;

public interface BitmapRegionDecoder {
    @NonNull
    Point getImageSize(Context context, @NonNull Uri uri) throws Exception;

    @NonNull
    Bitmap decodeRegion(@NonNull Rect rect, int sampleSize);

    boolean isReady();

    void recycle();
}
