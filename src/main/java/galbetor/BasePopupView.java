package galbetor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the full-screen popups laid over the inner desktop (the group popup): a frame that its
 * subclass fills with its own layout.
 */
public class BasePopupView extends FrameLayout {
    public BasePopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
