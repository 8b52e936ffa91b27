/*
 * Bitwise helpers on gravity-style int flags: OR-combining up to three values and masking out bit
 * groups. combineSingleFlag returns its flag unchanged.
 */
package galbetor;

import android.annotation.SuppressLint;

public final class GravityFlags {
  @SuppressLint({"WrongConstant"})

  public static int combineFlags(int first, int second, int third) {
    return first | second | third;
  }


  public static int combineSingleFlag(int flag) {
    return combineFlags(flag, 0, 0);
  }


  @SuppressLint({"WrongConstant"})
  public static int getHorizontalGravity(int gravity) {
    return gravity & 7;
  }


  @SuppressLint({"WrongConstant"})
  public static int isFillVertical(int gravity) {
    // Example: 119 has every bit of 112, so 119 & 32 gives 32. 48 lacks some of those bits, so it
    // gives 0.
    return (gravity & 112) == 112 ? gravity & 32 : 0;
  }
}
