package galbetor;

import kotlin.Unit;

import android.content.res.Resources;
import android.util.TypedValue;
import kotlin.Unit;

public abstract class DensityUtils {
    /**
     * Taken from system metrics, not app resources.
     */
    public static final float dpToPx(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * The cast truncates: 3dp at density 1.5 gives 4, not 5.
     */
    public static final int dpToPxInt(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Sp also follows the user's font scale.
     */
    public static final float spToPx(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, Resources.getSystem().getDisplayMetrics());
    }

    /** Screen width in pixels, from system metrics like the conversions above. */
    public static final int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static final int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
