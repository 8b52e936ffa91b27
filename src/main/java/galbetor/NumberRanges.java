package galbetor;

/**
 * Static helpers; every method forwards its arguments unchanged to the RangeFunctions overload
 * with the same name.
 */
public final class NumberRanges extends RangeFunctions {
  public static int coerceAtLeast(int value, int minimum) {
    return RangeFunctions.coerceAtLeast(value, minimum);
  }

  public static long coerceAtLeast(long value, long minimum) {
    return RangeFunctions.coerceAtLeast(value, minimum);
  }

  public static float coerceAtLeast(float value, float minimum) {
    return RangeFunctions.coerceAtLeast(value, minimum);
  }

  public static int coerceAtMost(int value, int maximum) {
    return RangeFunctions.coerceAtMost(value, maximum);
  }

  /**
   * The clamping rules and the handling of minimum above maximum are those of RangeFunctions.
   */
  public static int coerceIn(int value, int minimum, int maximum) {
    return RangeFunctions.coerceIn(value, minimum, maximum);
  }

  public static long coerceAtMost(long value, long maximum) {
    return RangeFunctions.coerceAtMost(value, maximum);
  }

  public static SteppedIntRange downTo(int start, int end) {
    return RangeFunctions.downTo(start, end);
  }

  public static ClosedIntRange until(int start, int end) {
    return RangeFunctions.until(start, end);
  }
}
