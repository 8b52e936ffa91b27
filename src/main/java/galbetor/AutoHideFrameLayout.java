/*
 * Provides a frame layout whose subclasses decide through shouldStayVisible whether it stays
 * shown, and hideIfIdle hides it when they say no.
 */
package galbetor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Base FrameLayout that hides itself when it should not stay visible.
 */
public abstract class AutoHideFrameLayout extends FrameLayout {
    public AutoHideFrameLayout(Context ctx, AttributeSet attrs, int style) {
        super(ctx, attrs, style);
    }

    public abstract boolean shouldStayVisible();

    public void hideIfIdle() {
        // Only a view that is currently VISIBLE is changed; INVISIBLE or GONE views keep their
        // state.
        if (!shouldStayVisible() && getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
        }
    }
}
