/*
 * Converts dp and sp values to pixels using the system display metrics. The int variant drops the
 * fractional part.
 */
package galbetor;

import kotlin.Unit;

import android.content.res.Resources;
import android.util.TypedValue;
import kotlin.Unit;

public abstract class DimenUtils {

    public static final float dpToPx(float dp) {
        // System metrics ignore any per-context display overrides.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());

    }

    /**
     * The cast truncates toward zero. At density 2.625, 3 dp gives 7.875 and returns 7.
     */
    public static final int dpToPxInt(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());

    }



    public static final float spToPx(float sp) {
        // The system font scale applies.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());

    }
}
