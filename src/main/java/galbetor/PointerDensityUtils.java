/*
 * Static helpers that take a Compose PointerInputScope as the density source and pass unit
 * conversions through to DensityConverters, using Compose's packed long encodings for sizes and
 * text units. The int, float and long forms send each value to a matching DensityConverters
 * method. The enabled flag keeps no state: isEnabled returns false for every scope and setEnabled
 * does nothing, so the Of variants report false after any set. getZeroSize ignores its scope and
 * returns the packed zero Size.
 */
package galbetor;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.unit.DpRect;

public abstract class PointerDensityUtils {

  /**
   * The int result comes from DensityConverters.textUnitToPxInt, whose rounding decides how
   * fractional pixels are handled.
   */
  public static int toDensityInt(PointerInputScope owner, long value) {
    return DensityConverters.textUnitToPxInt(owner, value);
  }

  public static float toDensityFloat(PointerInputScope owner, long sp) {
    return DensityConverters.spTextUnitToPx(owner, sp);
  }

  public static long toSizeLong(PointerInputScope owner, float value) {
    return DensityConverters.pxToSpTextUnitScaled(owner, value);
  }


  public static long getZeroSize(PointerInputScope owner) {
    // Same packed value for every scope, since zero needs no density.
    return Size.Companion.getZero_NH_jbRc();
  }


  public static long toSizeLongOf(PointerInputScope owner, float value) {
    return DensityConverters.pxToSpTextUnit(owner, value);
  }


  public static int toPixelInt(PointerInputScope owner, float dp) {
    return DensityConverters.dpToPxInt(owner, dp);
  }


  public static float toDensityFloatOf(PointerInputScope owner, float value) {
    return DensityConverters.pxToDp(owner, value);
  }


  public static float toSpFloat(PointerInputScope owner, float sp) {
    return DensityConverters.dpToPxFloat(owner, sp);
  }


  public static long toSizeLongFromInt(PointerInputScope owner, int value) {
    return DensityConverters.pxIntToSpTextUnit(owner, value);
  }


  public static float toDpFloatOf(PointerInputScope owner, long sp) {
    return DensityConverters.textUnitToPxFloat(owner, sp);
  }

   /**
    * Returns false for every scope, and setEnabled stores nothing, so a prior setEnabled(scope,
    * true) does not change this result.
    */
   public static boolean isEnabled(PointerInputScope pointerInputScope ) {
    return false;
  }


  /**
   * Converts each edge of the DpRect through the scope's density into a pixel Rect.
   */
  public static Rect toRect(PointerInputScope owner, DpRect dpRect) {
    return DensityConverters.toPxRect(owner, dpRect);
  }


  public static long toLongOf(PointerInputScope owner, long dpSize) {
    return DensityConverters.dpSizeToSize(owner, dpSize);
  }


  public static void setEnabled(PointerInputScope pointerInputScope, boolean enabled) {
  }

  /**
   * Forwards to isEnabled, so it returns false as well.
   */
  public static boolean isEnabledOf(PointerInputScope pointerInputScope ) {
    return isEnabled(pointerInputScope);
  }

  public static float toDpFloat(PointerInputScope owner, int pixel) {
    return DensityConverters.pxIntToDp(owner, pixel);
  }


  /**
   * Forwards to setEnabled, which ignores both arguments.
   */
  public static void setEnabledOf(PointerInputScope pointerInputScope, boolean enabled) {
    setEnabled(pointerInputScope, enabled);
  }

  public static long getZeroSizeOf(PointerInputScope pointerInputScope) {
    return getZeroSize(pointerInputScope);
  }


  /**
   * Sends a packed size the opposite way from toLongOf, through DensityConverters.sizeToDpSize.
   */
  public static long toDensityLong(PointerInputScope owner, long dpSize) {
    return DensityConverters.sizeToDpSize(owner, dpSize);
  }
}
