/*
 * Static helper that returns the sequence's own stream of Unicode code points.
 */
package galbetor;

import java.util.stream.IntStream;

public final class CharSequenceKt {

   public static IntStream codePoints(CharSequence sequence) {
      return sequence.codePoints();
   }
}
