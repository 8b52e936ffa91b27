package galbetor;

import android.content.res.Resources;
import android.util.TypedValue;

public abstract class DimensionUtils {
    /**
     * In TypedValue, unit 1 is dip and unit 2 is sp. Results are truncated, so 3 dp at density 1.5
     * gives 4.5, which becomes 4.
     */
    public static int dpToPx(float f) {
        return (int) TypedValue.applyDimension(1, f, Resources.getSystem().getDisplayMetrics());
    }

    public static float pxToDp(float f) {
        return f / Resources.getSystem().getDisplayMetrics().density;
    }

    public static int spToPx(float f) {
        return (int) TypedValue.applyDimension(2, f, Resources.getSystem().getDisplayMetrics());
    }
}
