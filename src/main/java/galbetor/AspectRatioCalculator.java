/*
 * Gives width/height capped at 1, or 0 for a non-positive side; 400x800 gives 0.5.
 */
package galbetor;

public class AspectRatioCalculator {

  public float computeRatio(int width, int height) {
    if (height <= 0 || width <= 0) {
      return 0;
    }

    float ratio = (float) width / (float) height;
    return ratio > 1.0f ? 1.0f : ratio;
  }
}
