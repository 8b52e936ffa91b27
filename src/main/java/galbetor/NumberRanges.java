package galbetor;

/**
 * Static helpers; every method forwards its arguments unchanged to the kotlin.ranges.RangesKt
 * overload with the same name.
 */
public final class NumberRanges {
  public static int coerceAtLeast(int value, int minimum) {
    return kotlin.ranges.RangesKt.coerceAtLeast(value, minimum);
  }

  public static long coerceAtLeast(long value, long minimum) {
    return kotlin.ranges.RangesKt.coerceAtLeast(value, minimum);
  }

  public static float coerceAtLeast(float value, float minimum) {
    return kotlin.ranges.RangesKt.coerceAtLeast(value, minimum);
  }

  public static int coerceAtMost(int value, int maximum) {
    return kotlin.ranges.RangesKt.coerceAtMost(value, maximum);
  }

  /**
   * The clamping rules and the handling of minimum above maximum are those of kotlin.ranges.RangesKt.
   */
  public static int coerceIn(int value, int minimum, int maximum) {
    return kotlin.ranges.RangesKt.coerceIn(value, minimum, maximum);
  }

  public static long coerceAtMost(long value, long maximum) {
    return kotlin.ranges.RangesKt.coerceAtMost(value, maximum);
  }

  public static kotlin.ranges.IntProgression downTo(int start, int end) {
    return kotlin.ranges.RangesKt.downTo(start, end);
  }

  public static kotlin.ranges.IntRange until(int start, int end) {
    return kotlin.ranges.RangesKt.until(start, end);
  }
}
