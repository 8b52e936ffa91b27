/*
 * Keeps the state for placing an image in a frame and cropping it: source path, scales, offsets,
 * mode and a saved matrix, read from WallpaperPrefs. decodeBitmap loads the file with EXIF
 * rotation and heap-based downsampling. After frameWidth and frameHeight are set, computeVertices
 * fills scaleX and scaleY. getCropRect needs those values to map the visible frame back to bitmap
 * pixels. setMode reports each mode change, with a derived angle, to one listener.
 */
package galbetor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.File;

public class PhotoItem {
    private OnChangeListener listener;
    public Context context;
    public WallpaperPrefs store;
    public boolean finished = false;
    public volatile float offsetX;
    public volatile float offsetY;

    public interface OnChangeListener {
        void onChanged(int currentLevel, int newLevel, int angle);
    }

    public void setListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public Bitmap createCroppedBitmap() {
        Rect rect = getCropRect();
        return Bitmap.createBitmap(
                bitmap,
                rect.left,
                rect.top,
                rect.width(),
                rect.height()
        );
    }

    /**
     * Field initializers such as mode = 3 run before this body, so loadState overwrites them.
     * Types 1 and 5 restore all saved state, and types 2 and 4 restore only the saved path. Type 3
     * uses the given path, and any other type leaves path null.
     */
    public PhotoItem(Context context, int type, String path) {
        this.context = context;
        this.type = type;
        store = new WallpaperPrefs(context);
        switch (this.type) {
            case 0x01:
                loadState();
                break;
            case 0x02:
                this.path = store.getImagePath();
                break;
            case 0x03:
                this.path = path;
                break;
            case 0x04:
                this.path = store.getImagePath();
                break;
            case 0x05:
                loadState();
                break;
        }
    }

    private void loadState() {
        store.refreshPrefs();
        this.cropScale = store.getScaleX();
        this.cropScaleX = store.getScaleY();
        this.offsetX = store.getTransX();
        this.offsetY = store.getTransY();
        this.hasRotation = store.isParallaxEnabled();
        this.mode = store.getLevel();
        this.path = store.getImagePath();
        this.matrix = store.getMatrix("key_matrix");
    }

    public Bitmap bitmap;
    public int type;
    public float frameWidth;
    public float frameHeight;
    public volatile int mode = 3;
    public volatile boolean hasRotation = false;
    public volatile float cropScale = 1;
    public volatile float cropScaleX = 1;
    public volatile float cropScaleY = 1;
    public String path;
    public float scaleX;
    public float scaleY;
    public Matrix matrix;
    public volatile float translateX;
    public volatile float translateY;
    public volatile float translateZ;

    /**
     * With rotation on, mode 3 gives (3*15+30)*π ≈ 235.6, which is truncated to 235. With rotation
     * off, the angle is 0.
     */
    public int getAngle() {
        return hasRotation ? (int) ((mode * 15.0f + 30.0f) * Math.PI) : 0;
    }

    public Rect getCropRect() {

        // Offsets are in units of half the frame, with X negated. The scaled image is centred, so
        // it reaches (tWidth-frameWidth)/2 past the frame's left edge. Example: a 4000x2000
        // bitmap, a 1000x2000 frame, scales 4 and 1, cropScale 1 and offsets 0 give tWidth 4000,
        // sX 1500 and Rect(1500, 0, 2500, 2000).
        float originX = frameWidth / 2 * -offsetX;
        float originY = frameHeight / 2 * offsetY;
        float tWidth = cropScale * scaleX * frameWidth;
        float tHeight = cropScale * scaleY * frameHeight;

        float sX = originX + (tWidth - frameWidth) / 2;
        float sY = originY + (tHeight - frameHeight) / 2;

        int bLeft = (int) (bitmap.getWidth() * sX / tWidth);
        int bTop = (int) (bitmap.getHeight() * sY / tHeight);
        int bRight = (int) (bitmap.getWidth() * (sX + frameWidth) / tWidth);
        int bBottom = (int) (bitmap.getHeight() * (sY + frameHeight) / tHeight);

        return new Rect(bLeft, bTop, bRight, bBottom);
    }


    public void setMode(int mode) {
        // The listener gets the old and new mode, and getAngle already reflects the new mode.
        int currentLevel = this.mode;
        this.mode = mode;
        if (listener != null) {
            listener.onChanged(currentLevel, mode, getAngle());
        }
    }

    public float[] computeVertices() {
        // The side that is wider than the frame's aspect is stretched past 1. A 4000x2000 bitmap
        // (rate 2) in a 1000x2000 frame (rate 0.5) gives scaleX 2*2000/1000 = 4 and scaleY 1.
        float rate1 = bitmap.getWidth() * 1.0f / bitmap.getHeight();
        float rate2 = frameWidth * 1.0f / frameHeight;
        if (rate1 > rate2) {
            scaleX = rate1 * frameHeight / frameWidth * 1.0f;
            scaleY = 1;
        } else {
            scaleX = 1;
            scaleY = frameWidth / (rate1 * frameHeight) * 1.0f;
        }

        // Four corners as x, y, z triples with z set to 0, in the order (-x,-y), (-x,+y), (+x,-y),
        // (+x,+y).
        float[] coords = {
                -scaleX, -scaleY, 0,
                -scaleX, scaleY, 0,
                scaleX, -scaleY, 0,
                scaleX, scaleY, 0
        };

        return coords;
    }


    public void decodeBitmap() {
        // bitmap is cleared first, so a missing file or any caught failure leaves it null.
        bitmap = null;
        Matrix matrix = null;
        try {
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;

                ExifInterface exif = new ExifInterface(path);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                int rotate = 0;
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotate = 270;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotate = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotate = 90;
                        break;
                }
                if (rotate != 0) {
                    matrix = new Matrix();
                    matrix.postRotate(rotate);
                }
                // Because inJustDecodeBounds is set, this decode only fills outWidth and
                // outHeight.
                BitmapFactory.decodeFile(path, options);

                // Halve the sample size until the decoded ARGB bitmap fits in the remaining heap
                long totalMem = options.outWidth * options.outHeight * 4L;
                options.inSampleSize = 1;
                // Each doubling of inSampleSize cuts the pixel count by four. A 4000x3000 image
                // needs 48,000,000 bytes; with 20,000,000 available the loop runs once, reaching
                // sample size 2 and 12,000,000 bytes.
                for (; totalMem > (Runtime.getRuntime().maxMemory() - Runtime.getRuntime().totalMemory() + Runtime.getRuntime().freeMemory()); totalMem /= 4) {
                    options.inSampleSize *= 2;
                }

                options.inJustDecodeBounds = false;
                options.inPurgeable = true;
                bitmap = BitmapFactory.decodeFile(path, options);
                // The rotated copy replaces the decoded bitmap, which is no longer referenced
                // here.
                if (matrix != null) {
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    public boolean hasBitmap() {
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * Reloads the saved state without touching bitmap, then sets finished.
     */
    public void reset() {
        loadState();
        finished = true;
    }

}
