package galbetor;

import kotlin.Unit;

import android.content.res.Resources;
import android.util.TypedValue;
import kotlin.Unit;

public abstract class DimenUtils {

    public static final float dpToPx(float $this$dpToPx) {
        // Unit 1 is COMPLEX_UNIT_DIP. System metrics ignore any per-context display overrides.
        return TypedValue.applyDimension(1, $this$dpToPx, Resources.getSystem().getDisplayMetrics());

    }

    public static final int dpToPxInt(int $this$dpToPxInt2) {
        // The result truncates toward zero: 1 dp at density 2.75 gives 2.75, returned as 2.
        return (int) TypedValue.applyDimension(1, $this$dpToPxInt2, Resources.getSystem().getDisplayMetrics());

    }



    public static final float spToPx(float $this$spToPx) {
        // Unit 2 is COMPLEX_UNIT_SP, so the system font scale applies.
        return TypedValue.applyDimension(2, $this$spToPx, Resources.getSystem().getDisplayMetrics());

    }
}
