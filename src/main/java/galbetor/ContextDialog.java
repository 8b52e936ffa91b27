/*
 * Presenter over a non-null Context that passes null as the base's second argument.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

public final class ContextDialog extends BaseContextPresenter {
    public ContextDialog(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super(context, null);
    }
}
