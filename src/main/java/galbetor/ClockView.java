/*
 * Abstract View base that holds shared pixel sizes and 12- and 24-hour time patterns, adding
 * nothing beyond View's constructor.
 */
package galbetor;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.android.launcher3.Utilities;

public abstract class ClockView extends View {
    private static final int AMPM_TEXT_SIZE;
    /**
     * The 12-hour pattern keeps a trailing space after the minutes, which the 24-hour pattern
     * lacks.
     */
    public static final CharSequence TIME_FORMAT_12 = "h:mm ";
    public static final CharSequence TIME_FORMAT_24 = "H:mm";
    /**
     * Sizes are converted once, at class load, from Resources.getSystem() metrics, so they follow
     * the system display and not any one context's configuration.
     */
    private static final int PADDING = Utilities.pxFromDp(10.0f, Resources.getSystem().getDisplayMetrics());
    private static final int STROKE_WIDTH = Utilities.pxFromDp(2.0f, Resources.getSystem().getDisplayMetrics());
    private static final int TEXT_SIZE_LARGE = Utilities.pxFromSp(42.0f, Resources.getSystem().getDisplayMetrics());
    private static final int TEXT_SIZE_SMALL = Utilities.pxFromSp(14.0f, Resources.getSystem().getDisplayMetrics());

    static {
        AMPM_TEXT_SIZE = Utilities.pxFromSp(14.0f, Resources.getSystem().getDisplayMetrics());
    }

    protected ClockView(Context context) {
        super(context);
    }
}
