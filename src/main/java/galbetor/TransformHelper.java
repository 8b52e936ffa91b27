/*
 * Base for a drawable item placed by a Matrix: subclasses supply the size, drawable and drawing,
 * and set the protected matrix and flip flags. The helpers map the local bounds corners and center
 * through that matrix, read its rotation, and test hit points by unrotating both the corners and
 * the point. matrix is never assigned here, so it must be set before any mapping, rotation or
 * hit-test call.
 */
package galbetor;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public abstract class TransformHelper {
    /**
     * Scratch buffer reused by getMatrixValue, so reading one entry does not allocate.
     */
    private float[] mapValues = new float[9];
    protected Matrix matrix;
    protected boolean flippedHorizontally;
    protected boolean flippedVertically;

    public abstract Drawable getDrawable();

    public abstract int getWidth();

    public abstract int getHeight2();

    public abstract void draw(Canvas canvas);

    private float getMatrixValue(@NonNull Matrix matrix, @IntRange(from = 0, to = 9) int valueIndex) {
        matrix.getValues(this.mapValues);
        return this.mapValues[valueIndex];
    }

    public float getRotation() {
        return computeRotation(this.matrix);
    }

    public PointF getCenter() {
        // Integer division happens before conversion to float, so a width of 5 gives a center x of
        // 2, not 2.5.
        return new PointF(getWidth() / 2, getHeight2() / 2);
    }

    public float[] getMappedCorners() {
        float[] corners = this.getBoundsCorners();
        float[] mapped = new float[corners.length];
        Matrix transform = this.matrix;

        transform.mapPoints(mapped, corners);
        return mapped;
    }

    /**
     * Returns four x,y pairs in the order top-left, top-right, bottom-left, bottom-right; a flip
     * swaps which edge supplies each coordinate, e.g. width 100, height 50 and a horizontal flip
     * give (100,0),(0,0),(100,50),(0,50).
     */
    public float[] getBoundsCorners() {
        float[] corners;
        if (!this.flippedHorizontally) {
            if (!this.flippedVertically) {
                corners = new float[]{0.0F, 0.0F, (float) this.getWidth(), 0.0F, 0.0F, (float) this.getHeight2(), (float) this.getWidth(), (float) this.getHeight2()};
            } else {
                corners = new float[]{0.0F, (float) this.getHeight2(), (float) this.getWidth(), (float) this.getHeight2(), 0.0F, 0.0F, (float) this.getWidth(), 0.0F};
            }
        } else if (!this.flippedVertically) {
            corners = new float[]{(float) this.getWidth(), 0.0F, 0.0F, 0.0F, (float) this.getWidth(), (float) this.getHeight2(), 0.0F, (float) this.getHeight2()};
        } else {
            corners = new float[]{(float) this.getWidth(), (float) this.getHeight2(), 0.0F, (float) this.getHeight2(), (float) this.getWidth(), 0.0F, 0.0F, 0.0F};
        }

        return corners;
    }

    public PointF getMappedCenter() {
        PointF center = this.getCenter();
        float[] mapped = this.mapPoints(new float[]{center.x, center.y});
        return new PointF(mapped[0], mapped[1]);
    }

    public float[] mapPoints(float[] points) {
        float[] mapped = new float[points.length];
        Matrix transform = this.matrix;

        transform.mapPoints(mapped, points);
        return mapped;
    }

    /**
     * Returns the live matrix, so changes made by the caller alter this item's placement.
     */
    public Matrix getMatrix() {
        return this.matrix;
    }

    public boolean containsPoint(float x, float y) {
        Matrix rotation = new Matrix();
        // Rotating by the negated angle about the origin turns the mapped corners back to
        // axis-aligned, so the box RectBounds builds from them can be compared with the equally
        // rotated point directly.
        rotation.setRotate(-this.getRotation());
        float[] corners = new float[8];
        float[] point = new float[2];
        float[] mappedCorners = this.getMappedCorners();

        rotation.mapPoints(corners, mappedCorners);
        rotation.mapPoints(point, new float[]{x, y});

        return RectBounds.boundsOf(corners).contains(point[0], point[1]);
    }

    // Rotation angle of the matrix in degrees
    private float computeRotation(@NonNull Matrix matrix) {
        // Uses entries 0 (scale x) and 1 (skew x); for a pure rotation of 30 degrees these are cos
        // 30 and -sin 30, atan2 gives -30 degrees, and the negation returns 30. The constant
        // converts radians to degrees.
        return (float) -(Math.atan2(getMatrixValue(matrix, 1), getMatrixValue(matrix, 0)) * 57.29577951308232);
    }
}
