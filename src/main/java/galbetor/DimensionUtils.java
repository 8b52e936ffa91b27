/*
 * Converts between dp, sp and pixels using the system display metrics rather than an app context.
 */
package galbetor;

import android.content.res.Resources;
import android.util.TypedValue;

public abstract class DimensionUtils {
    /**
     * Results are truncated, so 3 dp at density 1.5 gives 4.5, which becomes 4.
     */
    public static int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Divides by density, so 6 px at density 1.5 gives 4.0 dp.
     */
    public static float pxToDp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    public static int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }
}
