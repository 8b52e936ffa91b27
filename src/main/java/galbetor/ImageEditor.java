/*
 * Holds the crop, zoom and rotation state of one image and decodes that image from a file. The
 * constructor uses the mode to decide whether all settings or only the file path come from
 * ImagePreferences. The caller runs loadBitmap and sets viewWidth and viewHeight.
 * getCornerCoordinates then computes fitScale and scaleY, which getCropRect and
 * createCroppedBitmap use to map the visible region back to bitmap pixels. setRotation notifies an
 * optional listener with the old and new rotation and a radius derived from the new one.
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

public class ImageEditor {
   private RotationListener listener;
   public float scaleY;
   public Context context;
   /**
    * cropWidth and cropHeight are offsets that getCropRect scales by half the view size.
    */
   public volatile float cropWidth;
   public ImagePreferences prefs;
   public volatile float cropHeight;
   public volatile boolean rotationAllowed = false;
   /**
    * Written by getCornerCoordinates, together with scaleY; one of the two is always 1.
    */
   public float fitScale;
   public boolean initialized = false;
   public int mode;
   public volatile float zoomScale = 1.0F;
   public volatile float scaleX;
   public volatile float zoom = 1.0F;
   /**
    * viewWidth and viewHeight must be set by the caller before getCornerCoordinates or
    * getCropRect.
    */
   public float viewWidth;
   public volatile float offsetX;
   public volatile float offsetY;
   public Bitmap bitmap;
   public String filePath;
   public Matrix matrix;
   public volatile float baseScale = 1.0F;
   /**
    * Default rotation, which getRadius also uses.
    */
   public volatile int rotation = 3;
   public float viewHeight;

   public ImageEditor(Context context, int mode, String filePath) {
      this.context = context;
      this.mode = mode;
      this.prefs = new ImagePreferences(context);
      // Modes 1 and 5 load all saved settings, 2 and 4 take only the saved path, and 3 uses the
      // argument. Any other mode leaves filePath null, so loadBitmap does nothing.
      switch (this.mode) {
         case 1:
            this.loadSettings();
            break;
         case 2:
            this.filePath = this.prefs.getFilePath();
            break;
         case 3:
            this.filePath = filePath;
            break;
         case 4:
            this.filePath = this.prefs.getFilePath();
            break;
         case 5:
            this.loadSettings();
      }

   }

   private void loadSettings() {
      this.prefs.refresh();
      this.zoom = this.prefs.getZoom();
      this.zoomScale = this.prefs.getZoomScale();
      this.cropWidth = this.prefs.getCropWidth();
      this.cropHeight = this.prefs.getCropHeight();
      this.rotationAllowed = this.prefs.isRotationAllowed();
      this.rotation = this.prefs.getRotation();
      this.filePath = this.prefs.getFilePath();
      this.matrix = this.prefs.getMatrix("key_matrix");
   }

   public void setListener(RotationListener listener) {
      this.listener = listener;
   }

   public Bitmap createCroppedBitmap() {
      Rect rect = this.getCropRect();
      return Bitmap.createBitmap(this.bitmap, rect.left, rect.top, rect.width(), rect.height());
   }

   public int getRadius() {
      // With rotation allowed, rotation 3 gives (3*15+30)*π ≈ 235.6, truncated to 235; when
      // rotation is not allowed the result is 0.
      return this.rotationAllowed ? (int)(((float)this.rotation * 15.0F + 30.0F) * 3.141592653589793) : 0;
   }

   public Rect getCropRect() {
      // The horizontal offset is negated, the vertical one is not.
      float left = -this.cropWidth * this.viewWidth / 2.0F;
      float top = this.cropHeight * this.viewHeight / 2.0F;
      float width = this.fitScale * this.zoom * this.viewWidth;
      float height = this.scaleY * this.zoom * this.viewHeight;
      // Shifts by half the amount the zoomed image overflows the view.
      float left2 = left + (width - this.viewWidth) / 2.0F;
      float top2 = top + (height - this.viewHeight) / 2.0F;
      left = this.bitmap.getWidth() * left2 / width;
      top = this.bitmap.getHeight() * top2 / height;
      // Example: view 100x100, bitmap 200x200, fitScale, scaleY and zoom 1, crop offsets 0. Width
      // is 100, left2 and top2 are 0, giving Rect(0, 0, 200, 200), the whole bitmap.
      float right = (this.viewWidth + left2) * (float)this.bitmap.getWidth() / width;
      float bottom = (this.viewHeight + top2) * (float)this.bitmap.getHeight() / height;
      return new Rect((int)left, (int)top, (int)right, (int)bottom);
   }

   public float[] getCornerCoordinates() {
      // Four corners as x, y, z with z always 0, ordered (-x,-y), (-x,y), (x,-y), (x,y).
      float[] cornerCoordinates = new float[12];
      float width = this.bitmap.getWidth();
      float height = this.bitmap.getHeight();
      float ratio = width * 1.0F / height;
      float f3 = this.viewWidth;
      float f4 = this.viewHeight;
      float dRatio = f3 * 1.0F / f4;
      // The wider side is stretched: a 200x100 bitmap in a 100x100 view gives ratio 2 against 1,
      // so fitScale is 2 and scaleY is 1.
      if (ratio > dRatio) {
         this.scaleY = 1.0F;
         this.fitScale = ratio * f4 / f3 * 1.0F;
      } else {
         this.fitScale = 1.0F;
         this.scaleY = f3 / (f4 * ratio) * 1.0F;
      }

      f4 = this.fitScale;
      cornerCoordinates[0] = -f4;
      f3 = this.scaleY;
      cornerCoordinates[1] = -f3;
      cornerCoordinates[2] = 0.0F;
      cornerCoordinates[3] = -f4;
      cornerCoordinates[4] = f3;
      cornerCoordinates[5] = 0.0F;
      cornerCoordinates[6] = f4;
      cornerCoordinates[7] = -f3;
      cornerCoordinates[8] = 0.0F;
      cornerCoordinates[9] = f4;
      cornerCoordinates[10] = f3;
      cornerCoordinates[11] = 0.0F;
      return cornerCoordinates;
   }

   public void loadBitmap() {
      Matrix matrix = null;
      this.bitmap = null;

      try {
         if (TextUtils.isEmpty(this.filePath)) {
            return;
         }

         if ((new File(this.filePath)).exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Standard EXIF orientation values map to a clockwise rotation; any other value,
            // including a missing tag, means no rotation.
            int orientation = (new ExifInterface(this.filePath)).getAttributeInt("Orientation", 0);
            int degree;
            if (orientation == 3) {
               degree = 180;
            } else if (orientation == 6) {
               degree = 90;
            } else if (orientation == 8) {
               degree = 270;
            } else {
               degree = 0;
            }

            if (degree != 0) {
               matrix = new Matrix();
               matrix.postRotate((float)degree);
            }

            BitmapFactory.decodeFile(this.filePath, options);
            // Four bytes per pixel: a 4000x3000 image needs 48,000,000 bytes.
            long size = options.outWidth * options.outHeight * 4L;
            options.inSampleSize = 1;

            // double the sample size until the decoded bitmap fits into the available heap
            for (; size > Runtime.getRuntime().maxMemory() - Runtime.getRuntime().totalMemory() + Runtime.getRuntime().freeMemory(); size /= 4L) {
               options.inSampleSize *= 2;
            }

            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            Bitmap decoded = BitmapFactory.decodeFile(this.filePath, options);
            this.bitmap = decoded;
            if (matrix != null) {
               // Replaces the decoded bitmap with a rotated copy; if this step fails, the
               // unrotated bitmap stays in place.
               this.bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), this.bitmap.getHeight(), matrix, true);
            }
         }
      } catch (Exception e) {
         // Any failure leaves the bitmap null or unrotated, and no error reaches the caller.
         e.printStackTrace();
      } catch (OutOfMemoryError e) {
         e.printStackTrace();
      }
   }

   public boolean hasBitmap() {
      return this.bitmap != null && !this.bitmap.isRecycled();
   }

   public void setRotation(int rotation) {
      int oldRotation = this.rotation;
      this.rotation = rotation;
      if (this.listener != null) {
         // The radius is computed from the new rotation.
         this.listener.onRotationChanged(oldRotation, rotation, this.getRadius());
      }

   }

   public void markInitialized() {
      // Reloads all saved settings, whatever mode the constructor used.
      this.loadSettings();
      this.initialized = true;
   }

   public interface RotationListener {
      void onRotationChanged(int currentRotation, int newRotation, int radius);
   }
}
