/*
 * Writes the given display cutout mode straight into a window's layout params.
 */
package galbetor;

import android.view.WindowManager;

/**
 * Helpers for WindowManager.LayoutParams.
 */
public final class WindowAttrs {

    public static void setCutoutMode(WindowManager.LayoutParams layoutParams, int value) {
        layoutParams.layoutInDisplayCutoutMode = value;
    }
}
