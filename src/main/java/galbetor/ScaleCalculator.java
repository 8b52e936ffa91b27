/*
 * Computes image scale factors for coil's FILL and FIT modes: a power-of-two sample size for
 * decoding, and exact destination-to-source ratios for double or int sizes.
 */
package galbetor;

import coil.size.Scale;

import kotlin.NoWhenBranchMatchedException;

/**
 * Utility object for calculating the [coil] [Scale] of an image.
 */
public final class ScaleCalculator {
   public static final ScaleCalculator INSTANCE = new ScaleCalculator();

   private ScaleCalculator() {
   }

   public static final int calculateInSampleSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight, Scale scale) {
      // Integer division, then rounding down to a power of two. For example, 4000x3000 into
      // 1000x1000 gives 4 and 2, so FILL yields 2 and FIT yields 4. A zero destination dimension
      // throws ArithmeticException.
      int widthScale = Integer.highestOneBit(srcWidth / dstWidth);
      int heightScale = Integer.highestOneBit(srcHeight / dstHeight);
      int scaleToUse;
      switch (scale) {
         case FILL:
            scaleToUse = Math.min(widthScale, heightScale);
            break;
         case FIT:
            scaleToUse = Math.max(widthScale, heightScale);
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      // When the source is smaller than the destination the ratio is 0, and highestOneBit(0) is 0,
      // so the result is clamped to 1, meaning no subsampling.
      return kotlin.ranges.RangesKt.coerceAtLeast(scaleToUse, 1);
   }

   public static final double computeDoubleScale(double srcWidth, double srcHeight, double dstWidth, double dstHeight, Scale scale) {
      // For example, 4000x3000 into 1000x1000 gives 0.25 and about 0.333. FILL takes 0.333 so both
      // sides cover the target, and FIT takes 0.25 so both fit inside.
      double widthScale = dstWidth / srcWidth;
      double heightScale = dstHeight / srcHeight;
      switch (scale) {
         case FILL:
            return Math.max(widthScale, heightScale);
         case FIT:
            return Math.min(widthScale, heightScale);
         default:
            throw new NoWhenBranchMatchedException();
      }
   }

   public static final double computeIntScale(int srcWidth, int srcHeight, int dstWidth, int dstHeight, Scale scale) {
      // Casting before dividing avoids integer truncation; a zero source dimension gives Infinity
      // or NaN instead of throwing.
      double widthScale = (double) dstWidth / srcWidth;
      double heightScale = (double) dstHeight / srcHeight;
      switch (scale) {
         case FILL:
            return Math.max(widthScale, heightScale);
         case FIT:
            return Math.min(widthScale, heightScale);
         default:
            throw new NoWhenBranchMatchedException();
      }
   }
}
