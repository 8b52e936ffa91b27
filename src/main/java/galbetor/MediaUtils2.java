/*
 * Static helpers for display metrics, permissions, image and video dimensions, bitmap rotation and
 * scaling, and saving JPEG files. Helpers that need a Context take it from the application's
 * static context rather than from a parameter. rotateBitmap and scaleBitmap recycle their input
 * once they produce a new bitmap, so callers must use only the returned one. Saved files are
 * handed to the media scanner, and video sizes come from one shared MediaMetadataRetriever guarded
 * by its lock.
 */
package galbetor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.format.DateUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.ContextCompat;

import com.calculator.velrevel.VelreVelApplication;
import com.calculator.velrevel.soldemex.cameraengine.MagiCameraEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class MediaUtils2 {

    public static final boolean hasPermission(String permission) {
        Intrinsics.checkNotNullParameter(permission, "permission");
        VelreVelApplication.Companion companion = VelreVelApplication.Companion;
        // checkSelfPermission returns 0, PERMISSION_GRANTED, when the permission is held, so any
        // other result reads as false.
        return ContextCompat.checkSelfPermission(companion.getAppContext(), permission) == 0;
    }

    public static final int dpToPxInt(float dpValue) {
        VelreVelApplication.Companion companion = VelreVelApplication.Companion;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, which becomes 28.
        return (int) ((companion.getAppContext().getResources().getDisplayMetrics().density * dpValue) + 0.5f);
    }

    public static final float dpToPxFloat(float dpValue) {
        VelreVelApplication.Companion companion = VelreVelApplication.Companion;
        return companion.getAppContext().getResources().getDisplayMetrics().density * dpValue;
    }

    public static final int getScreenWidth() {
        VelreVelApplication.Companion companion = VelreVelApplication.Companion;
        return companion.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static final int getScreenHeight() {
        VelreVelApplication.Companion companion = VelreVelApplication.Companion;
        return companion.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static final int getImageRotation(String path) {
        int i = 1;
        try {
            // A null path throws here, and only IOException and OutOfMemoryError are caught below.
            Intrinsics.checkNotNull(path);
            // Orientation values 3, 6 and 8 are the EXIF rotate-180, rotate-90 and rotate-270
            // values. Normal, mirrored and missing orientations all return 0.
            int attributeInt = new ExifInterface(path).getAttributeInt("Orientation", i);
            if (attributeInt == 3) {
                return 180;
            }
            if (attributeInt != 6) {
                return attributeInt != 8 ? 0 : 270;
            }
            return 90;
        } catch (IOException e) {
            // A file that cannot be read, or that runs out of memory while being parsed, is
            // treated as unrotated.
            e.printStackTrace();
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
        }
        return 0;
    }

    public static final Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        if (bitmap == null) {
            return null;
        }
        // Zero degrees returns the same object without recycling it, so the caller still owns it.
        if (degrees == 0.0f) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The source is recycled whenever a rotation is applied, so the caller must stop using the
        // bitmap it passed in.
        bitmap.recycle();
        return rotatedBitmap;
    }

    public static final int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding reads the header without allocating pixels. On a decode error
        // BitmapFactory sets outWidth to -1, which isExtremelyTall rejects through its width
        // check.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    public static final Bitmap decodeBitmapWithRotation(String path) {
        // Decodes at full size and then rotates, so the original and rotated copies are in memory
        // together until the original is recycled. A file that fails to decode yields null.
        return rotateBitmap(BitmapFactory.decodeFile(path), getImageRotation(path));
    }

    public static final int[] getVideoSize(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        MetadataRetrieverSingleton.Companion companion = MetadataRetrieverSingleton.Companion;
        // The retriever is shared, so setDataSource and both reads happen under its lock, which
        // keeps another caller from switching the source midway.
        synchronized (companion.getLock()) {
            int[] size;
            if (new File(path).isFile()) {
                try {
                    MediaMetadataRetriever retriever = companion.getInstance();
                    retriever.setDataSource(path);
                    // Keys 18 and 19 are METADATA_KEY_VIDEO_WIDTH and METADATA_KEY_VIDEO_HEIGHT. A
                    // missing value stays 0, and an unparseable one falls into the catch, giving
                    // {0, 0}.
                    String metadata = retriever.extractMetadata(18);
                    int height = 0;
                    int width = metadata != null ? Integer.parseInt(metadata) : 0;
                    metadata = retriever.extractMetadata(19);
                    if (metadata != null) {
                        height = Integer.parseInt(metadata);
                    }
                    size = new int[]{width, height};
                } catch (Exception e) {
                    size = new int[]{0, 0};
                }
                return size;
            } else {
                size = new int[]{0, 0};
                return size;
            }
        }
    }

    public static final String formatElapsed(Long millis) {
        if (millis == null)
            return AppUiUtilsKt.getAppString(2131954647);
        // Millis are truncated to whole seconds, so 65000 ms gives 01:05 and 3725000 ms gives
        // 1:02:05.
        String formatElapsedTime = DateUtils.formatElapsedTime(millis / 1000);
        Intrinsics.checkNotNullExpressionValue(formatElapsedTime, "formatElapsedTime(timeTemp/1000)");
        return formatElapsedTime;
    }

    public static final File saveBitmapAsJpeg(Bitmap bitmap, File parent, String childName, boolean recycle) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(childName, "childName");
        try {
            // The result of mkdirs is not checked; if the directory is still missing, opening the
            // stream throws FileNotFoundException, an IOException handled below.
            if (!parent.exists()) {
                parent.mkdirs();
            }

            File file = new File(parent, childName);
            OutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // Quality 100 gives the least compression. The stream is closed before the scan so
                // that the scanner sees the finished file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
            } catch (Throwable throwable) {
                // The throwable is rethrown after closeQuietly, so an IOException reaches the
                // outer catch and any other failure propagates to the caller.
                ValueExt.closeQuietly(fileOutputStream, throwable);
                throw throwable;
            }
            ValueExt.closeQuietly(fileOutputStream, null);

            scanMediaFile(file);
            if (recycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }

            AppLogger.debugWithTrace("MagiCameraEngine", "takePhoto -> save image", null, 4, null);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
        }

        // After an IOException the same path is returned anyway, so a returned File does not prove
        // the image was written, and the bitmap is not recycled on this path.
        return new File(parent, childName);
    }

    public static File saveBitmapAsJpegWithDefaults(Bitmap bitmap, File parent, String childName, boolean recycle, int mask, Object marker) {
        // Bits 2, 4 and 8 supply defaults for parent, childName and recycle, while bitmap has no
        // default. The default name is the current epoch millis followed by .jpg.
        if ((mask & 2) != 0) {
            parent = MagiCameraEngine.companion.getOutputDir();
        }

        if ((mask & 4) != 0) {
            childName = System.currentTimeMillis() + ".jpg";
        }

        if ((mask & 8) != 0) {
            recycle = false;
        }

        return saveBitmapAsJpeg(bitmap, parent, childName, recycle);
    }

    public static final Bitmap scaleBitmap(int width, int height, Bitmap originalBitmap) {
        Intrinsics.checkNotNullParameter(originalBitmap, "originalBitmap");
        // The scale factors map the source onto the exact target size, so the aspect ratio is not
        // kept: a 200x100 bitmap scaled to 100x100 uses 0.5 horizontally and 1.0 vertically.
        float scaleX = (((float) width) * 1.0f) / ((float) originalBitmap.getWidth());
        float scaleY = (((float) height) * 1.0f) / ((float) originalBitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX * 1.0f, scaleY * 1.0f);
        Bitmap newBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);
        // The original is recycled unless it is itself returned, so only the returned bitmap is usable.
        if (newBitmap != originalBitmap) {
            originalBitmap.recycle();
        }
        Intrinsics.checkNotNullExpressionValue(newBitmap, "newBitmap");
        return newBitmap;
    }

    public static final boolean isExtremelyTall(String path) {
        int[] imageSize = getImageSize(path);
        // Tall means a height over three times the width, so 100x301 qualifies and 100x300 does
        // not. A failed decode reports width -1 and fails the first check.
        return imageSize[0] > 0 && imageSize[1] > imageSize[0] * 3;
    }

    private static final SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyMMdd", Locale.US);

    public static final void scanMediaFile(File photoFile) {
        Intrinsics.checkNotNullParameter(photoFile, "photoFile");
        // An empty path returns early. Past this point, both the broadcast and the scanner call
        // are sent for the same file.
        if (photoFile.getAbsolutePath().length() == 0) {
            return;
        }
        Context appContext = VelreVelApplication.Companion.getAppContext();
        appContext.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE").setData(Uri.fromFile(photoFile)));
        // The MIME type comes from the extension and is null when MimeTypeMap does not know that
        // extension. The null callback means no completion notice is delivered.
        MediaScannerConnection.scanFile(appContext, new String[]{photoFile.getAbsolutePath()}, new String[]{MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileExt.getExtension(photoFile))}, null);
    }
}
