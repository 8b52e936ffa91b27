package galbetor;

import android.content.Context;

public final class ContextDialog extends BaseContextPresenter {
    /**
     * context must be non-null. The second base argument is always null.
     */
    public ContextDialog(Context context) {
        yl1.OooO0oO(context, "context");
        super(context, null);
    }
}
