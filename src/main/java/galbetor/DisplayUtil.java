package galbetor;

import kotlin.Unit;

import android.content.res.Resources;
import android.util.TypedValue;
import kotlin.Unit;

public final class DisplayUtil {
    public static final float dpToPx(float dp) {
        // Uses the system display metrics. For example, 10dp at density 2.0 gives 20px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static final int dpToPxInt(int dp) {
        // The cast truncates, so 1.5px becomes 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static final float spToPx(float sp) {
        // The font scale applies.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }
}
