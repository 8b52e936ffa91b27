package galbetor;

import android.content.res.Resources;
import android.util.TypedValue;

public abstract class DimensionUtils {
    /**
     * Results are truncated, so 3 dp at density 1.5 gives 4.5, which becomes 4.
     */
    public static int dpToPx(float f) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, Resources.getSystem().getDisplayMetrics());
    }

    public static float pxToDp(float f) {
        return f / Resources.getSystem().getDisplayMetrics().density;
    }

    public static int spToPx(float f) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, f, Resources.getSystem().getDisplayMetrics());
    }
}
