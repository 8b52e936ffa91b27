/*
 * Computes the bounding rectangle of x/y pairs, rounding each coordinate to one decimal place.
 */
package galbetor;

import android.graphics.RectF;

abstract class PathBounds {
  // points holds x/y pairs; coordinates are rounded to one decimal place
  public static RectF computeBounds(float[] points) {
    // Starts inverted so the first pair sets all four edges; with no pairs, sort swaps the
    // infinities, giving left and top -inf and right and bottom +inf.
    RectF bounds = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
    // Stepping by 2 from 1 makes points[i-1] the x and points[i] the y; a trailing odd value is
    // skipped.
    for (int i = 1; i < points.length; i += 2) {
      // Example: 3.14 times 10 is 31.4, which rounds to 31, giving 3.1.
      float x = Math.round(points[(i - 1)] * 10) / 10.0f;
      float y = Math.round(points[i] * 10) / 10.0f;
      bounds.left = Math.min(x, bounds.left);
      bounds.top = Math.min(y, bounds.top);
      bounds.right = Math.max(x, bounds.right);
      bounds.bottom = Math.max(y, bounds.bottom);
    }
    bounds.sort();
    return bounds;
  }
}
