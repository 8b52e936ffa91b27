/*
 * Base for a drawable positioned on a canvas through a Matrix, with optional horizontal and
 * vertical mirroring. Subclasses supply size, drawing and the Drawable. This class maps the local
 * corners and center through the matrix and reads the rotation angle back out of it. It hit-tests
 * a point by rotating both the mapped corners and the point back to axis alignment. A subclass
 * must set matrix before any mapping call, because it is never assigned in this class.
 */
package galbetor;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

public abstract class TransformableDrawable {
   protected Matrix matrix;
   protected boolean mirrorX;
   protected boolean mirrorY;
   /**
    * Scratch array refilled by getMatrixValue on each call instead of allocating a new one.
    */
   private float[] matrixValues = new float[9];

   /**
    * Index 0 is MSCALE_X (scale times cos) and index 1 is MSKEW_X (minus scale times sin), so
    * atan2 yields the negated angle, which is flipped and converted to degrees. Example: after
    * setRotate(30), index 0 is about 0.866 and index 1 is -0.5; atan2 gives -30 degrees, returned
    * as 30.
    */
   private float computeRotation(Matrix m) {
      return (float) -(Math.atan2(getMatrixValue(m, 1), getMatrixValue(m, 0)) * 180.0 / Math.PI);
   }

   /**
    * Copies all nine values in Android's row-major order and returns the one at index.
    */
   private float getMatrixValue(Matrix m, int index) {
      m.getValues(matrixValues);
      return matrixValues[index];
   }

   public abstract int getWidth();

   public abstract int getHeight();

   public abstract void draw(Canvas canvas);

   public abstract Drawable getDrawable();

   public PointF getCenter() {
      // Integer division truncates odd sizes: a width of 101 gives a center x of 50, not 50.5.
      return new PointF(getWidth() / 2, getHeight() / 2);
   }

   public PointF getMappedCenter() {
      PointF point = getCenter();
      float[] points = mapPoints(new float[]{point.x, point.y});
      return new PointF(points[0], points[1]);
   }

   public float getRotation() {
      return computeRotation(matrix);
   }

   /**
    * Returns the four local corners as x,y pairs ordered top-left, top-right, bottom-left,
    * bottom-right, with left and right swapped when mirrorX is set and top and bottom swapped when
    * mirrorY is set. Example: width 100, height 50 and mirrorX only gives (100,0), (0,0),
    * (100,50), (0,50).
    */
   public float[] getBoundsPoints() {
      float[] points;
      if (!mirrorX) {
         if (!mirrorY) {
            points = new float[]{
                  0, 0,
                  getWidth(), 0,
                  0, getHeight(),
                  getWidth(), getHeight()
            };
         } else {
            points = new float[]{
                  0, getHeight(),
                  getWidth(), getHeight(),
                  0, 0,
                  getWidth(), 0
            };
         }
      } else {
         if (!mirrorY) {
            points = new float[]{
                  getWidth(), 0,
                  0, 0,
                  getWidth(), getHeight(),
                  0, getHeight(),
            };
         } else {
            points = new float[]{
                  getWidth(), getHeight(),
                  0, getHeight(),
                  getWidth(), 0,
                  0, 0,
            };
         }
      }
      return points;
   }

   /**
    * The local matrix shadows the field, while getMappedCorners and getRotation still use the
    * field. Rotating the corners and the point by the same negative angle makes a rotated drawable
    * testable against the axis-aligned rectangle from PathBounds.computeBounds. Translation and
    * scale remain in both, so they are compared in the same space.
    */
   public boolean containsPoint(float x, float y) {
      float[] src = new float[2];
      float[] copy = new float[8];

      // undo the rotation so the hit test runs against axis-aligned bounds
      Matrix matrix = new Matrix();
      matrix.setRotate(-getRotation());
      matrix.mapPoints(copy, getMappedCorners());
      matrix.mapPoints(src, new float[]{x, y});

      return PathBounds.computeBounds(copy).contains(src[0], src[1]);
   }

   /**
    * Maps getBoundsPoints through the field matrix, giving the four corners in canvas coordinates
    * in the same mirrored order.
    */
   public float[] getMappedCorners() {
      float[] dst = new float[8];
      matrix.mapPoints(dst, getBoundsPoints());
      return dst;
   }

   public float[] mapPoints(float[] src) {
      float[] dst = new float[src.length];
      matrix.mapPoints(dst, src);
      return dst;
   }

   /**
    * Returns the live field, so changes made by the caller transform this drawable directly.
    */
   public Matrix getMatrix() {
      return matrix;
   }
}
