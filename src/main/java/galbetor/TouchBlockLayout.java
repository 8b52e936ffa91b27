package galbetor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Children are still drawn and laid out, but every touch stops at this layout.
 */
public final class TouchBlockLayout extends FrameLayout {
    // Intercept every touch so child views never receive it.
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return true;
    }

    // Default-argument bridge: bit 2 of the mask drops the attribute set.
    public TouchBlockLayout(Context context, AttributeSet attributeSet, int i, DefaultConstructorMarker marker) {
        this(context, (i & 2) != 0 ? null : attributeSet);
    }

    public TouchBlockLayout(Context context, AttributeSet attributeSet) {
        // No style-attribute overload exists, so the default style always applies.
        super(context, attributeSet);
    }
}
