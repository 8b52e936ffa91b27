package galbetor;

import android.view.WindowManager;

/**
 * Helper for display cutout settings.
 */
public abstract class DisplayCutoutUtils {

  /**
   * Sets the display cutout mode on the given layout params.
   *
   * @param layoutParams The layout params to change.
   * @param cutoutMode The display cutout mode to apply.
   */
  public static void setCutoutMode(WindowManager.LayoutParams layoutParams, int cutoutMode) {
    // This field exists only from API 28; writing it on older platforms throws NoSuchFieldError.
    layoutParams.layoutInDisplayCutoutMode = cutoutMode;
  }
}
